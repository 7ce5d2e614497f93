/*
 * Shows a confirmation dialog for calling the stored phone number and, once the user confirms,
 * checks a runtime permission before launching an intent whose action and URI prefix are produced
 * by StringDecoder. The Activity, number and listener are set once in the constructor and shared
 * by all three methods. Control runs from showCallToPhoneDialog through the first dialog button to
 * checkCallPhonePermission, which either hands off to the listener's requestCallPhonePermission or
 * calls doPhoneCall. doPhoneCall checks the same permission again and starts the activity only
 * when it is granted.
 */
package com.beltera.mcs.views.clicktocall;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.utils.OnDotDialogUtils;

public class CallToPhoneHelper {

    public static final int REQUEST_CALL_PHONE_PERMISSION = 1;
    private Activity activity;
    private String phoneNumber;
    /**
     * May be null; in that case a missing permission is never requested and control falls through
     * to doPhoneCall.
     */
    private ClickToCallManager.ClickToCallListener listener;

    public CallToPhoneHelper(Activity activity, String phoneNumber, ClickToCallManager.ClickToCallListener listener) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.listener = listener;
    }

    /**
     * Asks the listener for a permission request when the permission is not held, otherwise places
     * the call directly; the permission name is built by StringDecoder from an offset chosen in
     * the branch below.
     */
    public void checkCallPhonePermission() {
        Activity currentActivity = activity;
        int parseInt = Integer.parseInt("");
        int key = 1;
        int step;
        int offset;
        if (parseInt != 0) {
            step = 11;
            offset = 1;
        } else {
            offset = 6;
            step = 7;
        }
        if (step != 0) {
            key = StringDecoder.substring();
        }
        // ContextCompat.checkSelfPermission returns 0 (PERMISSION_GRANTED) when held, so any
        // non-zero result means the permission is missing.
        if (ContextCompat.checkSelfPermission(currentActivity,
                StringDecoder.substring(offset,
                        key * 4 % key != 0
                                ? StringDecoder.substring(112, "")
                                : "")) != 0) {
            // The early return happens only with a listener; without one, execution reaches
            // doPhoneCall, whose own check then makes it a no-op.
            if (listener != null) {
                listener.requestCallPhonePermission();
                return;
            }
        }
        doPhoneCall();
    }

    /**
     * Does nothing for a null number; otherwise builds the call intent and starts it only if the
     * permission check passes.
     */
    public void doPhoneCall() {
        if (phoneNumber != null) {
            int actionKey;
            int schemeKey;
            // The number is appended to the decoded prefix as-is, with no URI encoding, before
            // Uri.parse.
            Intent callIntent = new Intent(StringDecoder.replace((actionKey = StringDecoder.replace()) * 5
                    % actionKey == 0 ? "" : StringDecoder.replace("", 37), 6),
                    Uri.parse(new StringBuilder()
                            .append(StringDecoder.replace((schemeKey = StringDecoder.replace()) * 4 % schemeKey != 0
                                    ? StringDecoder.substring(66, "") : "", 5))
                            .append(phoneNumber).toString()));
            String numberText = "";
            int parseInt = Integer.parseInt("");
            Activity callingActivity = null;
            int step;
            String pendingText;
            if (parseInt != 0) {
                step = 7;
                pendingText = "";
                callIntent = null;
            } else {
                // Starts the target activity in a new task.
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pendingText = "";
                step = 4;
            }
            if (step != 0) {
                callingActivity = activity;
            } else {
                numberText = pendingText;
            }
            int factor;
            int multiplier;
            int key;
            if (Integer.parseInt(numberText) != 0) {
                factor = 1;
                multiplier = 1;
                key = 1;
            } else {
                key = StringDecoder.replace();
                multiplier = 5;
                factor = key;
            }
            // Rechecked here because doPhoneCall is public and can be reached without going
            // through checkCallPhonePermission.
            if (ContextCompat.checkSelfPermission(callingActivity,
                    StringDecoder.replace(factor * multiplier % key == 0 ? ""
                            : StringDecoder.substring(53, ""), 154)) == 0) {

                // There is no else branch, so a denied permission gives the user no feedback.
                activity.startActivity(callIntent);
            }
        }
    }

    /**
     * Generates an click to call to phone dialog
     *
     * @param title           The title of the dialog
     * @param message         The message for the dialog
     * @param btnPositiveText The dialogs action text
     */
    public void showCallToPhoneDialog(String title, String message, String btnPositiveText) {
        // Any exception, including from getString or the dialog utility, is swallowed and no
        // dialog appears.
        try {
            if (phoneNumber == null) {
                return;
            }

            if (btnPositiveText == null) {
                // Falls back to the app's call label when the caller supplies none.
                btnPositiveText = activity.getString(R.string.app_string_call);
            }

            Activity dialogActivity;
            DialogClickListener clickListener;
            if (Integer.parseInt("") != 0) {
                dialogActivity = null;
                clickListener = null;
            } else {
                dialogActivity = activity;
                // Only the first button acts, running the permission check and call; exceptions
                // there are swallowed too.
                clickListener = new DialogClickListener() {
                    @Override
                    public void onButton1Click() {
                        try {
                            checkCallPhonePermission();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onButton2Click() {

                    }

                    @Override
                    public void onButton3Click() {

                    }
                };
            }

            // The cancel label fills the second button slot and null the third.
            OnDotDialogUtils.showBlockingMessage(dialogActivity, clickListener, title, message, btnPositiveText,
                    activity.getString(R.string.app_global_cancel_text), null);
        } catch (Exception e) {

        }
    }


}
