/*
 * Native bridge named "contacts" whose only method, "getContacts", reads the phone contacts.
 * handleRequest rejects any other method with a BridgeException, then asks RestrictedExecutor for
 * READ_CONTACTS, passing the disclosure flag given at construction. The grant callback queries the
 * phone rows and sends a successful response, while the deny callback sends a failed one with
 * PERMISSION_DENIED. The answer goes out later through the ResponseSink rather than as a return
 * value.
 */
package com.zenrador.digitalpayments.sdk.contacts;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zenrador.digitalpayments.sdk.core.Bridge;
import com.zenrador.digitalpayments.sdk.core.BridgeError;
import com.zenrador.digitalpayments.sdk.core.BridgeException;
import com.zenrador.digitalpayments.sdk.core.BridgeMessageCode;
import com.zenrador.digitalpayments.sdk.core.BridgeRequest;
import com.zenrador.digitalpayments.sdk.core.BridgeResponse;
import com.zenrador.digitalpayments.sdk.core.PermissionCallback;
import com.zenrador.digitalpayments.sdk.core.ResponseSink;
import com.zenrador.digitalpayments.sdk.core.RestrictedExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "contacts" bridge: "getContacts" asks for the contacts permission (with a disclosure first
 * when the host wants one) and answers with each contact's name and phone number.
 */
public class ContactBridge implements Bridge {
    /**
     * Forwarded to RestrictedExecutor.requestPermission with every request.
     */
    private final boolean useDialog;

    public ContactBridge(boolean useDialog) {
        this.useDialog = useDialog;
    }

    @Override
    public String getBridgeName() {
        return "contacts";
    }

    @Override
    public void handleRequest(final BridgeRequest request, final ResponseSink responder, final Context context) throws BridgeException {
        // Any other method, including the empty name of a malformed message, fails at once, before
        // any permission is requested.
        if (!"getContacts".equals(request.getMethodName())) {
            throw new BridgeException("Unsupported method " + request.getMethodName());
        }
        RestrictedExecutor.requestPermission(Manifest.permission.READ_CONTACTS, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The response repeats the request id and method name so the page can match it;
                // the data is the object readContacts builds.
                responder.sendResponse(new BridgeResponse(request.getRequestId(), readContacts(context), null,
                        request.getMethodName(), true, null));
            }

            @Override
            public void onDenied() {
                responder.sendResponse(new BridgeResponse(request.getRequestId(), null, null, request.getMethodName(),
                        false, BridgeError.create(BridgeMessageCode.PERMISSION_DENIED, "Contacts permission denied")));
            }

            // Nothing is sent when the disclosure is shown; the page waits for the grant or deny
            // callback.
            @Override
            public void onDisclosureShown() {
            }
        }, context, useDialog);
    }

    /**
     * Builds {"contacts":[{"name":...,"phone":...}, ...]} with one entry per phone-number row, so
     * a contact with two numbers appears twice.
     */
    private static JSONObject readContacts(Context context) {
        JSONArray contacts = new JSONArray();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            // A null cursor skips the loop and yields an empty contacts array rather than an
            // error.
            while (cursor != null && cursor.moveToNext()) {
                contacts.put(new JSONObject().put("name", cursor.getString(0)).put("phone", cursor.getString(1)));
            }
            return new JSONObject().put("contacts", contacts);
        } catch (JSONException | RuntimeException e) {
            // Any JSON or runtime failure, such as a security exception from the query, becomes an
            // empty object, which onGranted still sends as a success.
            return new JSONObject();
        }
    }
}
