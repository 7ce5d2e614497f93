/*
 * Answers the page's "getImage" request with the bytes behind a content URI, base-64 encoded
 * without line breaks, under the key "image". It refuses other methods, any URI whose scheme is
 * not content, and content URIs served by a provider of the host app's own package. Read, encoding
 * and permission failures all come back as a BridgeException carrying the cause's message.
 */
package com.zenrador.digitalpayments.sdk.imaging;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.util.Base64;

import com.zenrador.digitalpayments.sdk.core.Bridge;
import com.zenrador.digitalpayments.sdk.core.BridgeException;
import com.zenrador.digitalpayments.sdk.core.BridgeRequest;
import com.zenrador.digitalpayments.sdk.core.BridgeResponse;
import com.zenrador.digitalpayments.sdk.core.ResponseSink;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The "imaging" bridge: "getImage" reads the image at the content URI the page names and
 * answers with it in base 64.
 */
public class ImageBridge implements Bridge {
    @Override
    public String getBridgeName() {
        return "imaging";
    }

    @Override
    public void handleRequest(BridgeRequest request, ResponseSink responder, Context context) throws BridgeException {
        if (!"getImage".equals(request.getMethodName())) {
            throw new BridgeException("Unsupported method " + request.getMethodName());
        }
        // A missing "uri" parameter parses to an empty URI with no scheme, which the check below
        // refuses.
        Uri uri = Uri.parse(request.getParams().optString("uri"));
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || isOwnProvider(uri, context)) {
            throw new BridgeException("Unsupported image URI " + uri);
        }
        // The whole stream is buffered in memory before encoding, so the answer's size grows with
        // the image.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new BridgeException("No image at " + uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop stops at the first read that returns 0 or -1, and the buffer holds at most
            // 8192 bytes per pass.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            JSONObject data = new JSONObject().put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            responder.sendResponse(new BridgeResponse(request.getRequestId(), data, null, request.getMethodName(), true, null));
        } catch (IOException | JSONException | SecurityException e) {
            throw new BridgeException(e.getMessage());
        }
    }

    /**
     * True when the URI's authority resolves to a content provider declared by this app's package.
     * A URI with no authority is not treated as the app's own.
     */
    private static boolean isOwnProvider(Uri uri, Context context) {
        String authority = uri.getAuthority();
        if (authority == null) return false;
        authority = authority.substring(authority.lastIndexOf('@') + 1);
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, 0);
        return info != null && context.getPackageName().equals(info.packageName);
    }
}
