/*
 * Builds the card app's dialogs through showBlockingMessage, which every other show method funnels
 * into. It makes the dialog non-cancelable and wires up to three buttons, each of which dismisses
 * the dialog before telling a DialogClickListener. It shows the dialog only when the context is
 * not a finishing activity. The message and alert helpers supply default texts and listeners,
 * while the notification helpers parse a push payload with Gson and turn each button press into a
 * DialogButtonType for a PushNotificationDialogButtonListener. emptyDialog stands apart: it
 * returns a plain Dialog without showing it.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogClickListener;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.widgets.MCSCustomDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** The card app's dialogs: blocking messages, notices and in-app notifications. */
public final class OnDotDialogUtils {
    /** The keys of a notification's title and text. */
    static final String KEY_TITLE = "title";
    static final String KEY_MESSAGE = "message";

    /**
     * Tells a notification listener which button position was pressed, not its label, so BUTTON1
     * means View in one helper and OK in another.
     */
    public enum DialogButtonType {
        BUTTON1,
        BUTTON2,
        BUTTON3
    }

    private OnDotDialogUtils() {
    }

    private static boolean canShow(Context context) {
        // A context that is not an activity always counts as showable; only a finishing activity
        // blocks the show.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /**
     * A dialog the user must answer: title, message and up to three buttons (empty ones are
     * not shown); each button closes it and tells the listener.
     */
    public static MCSCustomDialog showBlockingMessage(Context context, DialogClickListener listener, String title,
                                                     String message, String button1, String button2, String button3) {
        MCSCustomDialog dialog = new MCSCustomDialog(context, button1, button2, button3);
        // Back press and outside touches cannot close it, so closing normally goes through a
        // button and its listener.
        dialog.setCancelable(false);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton1(button1, v -> {
            // Dismissing first lets the listener open another dialog or finish the activity
            // without this one still on screen.
            dialog.dismiss();
            if (listener != null) {
                listener.onButton1Click();
            }
        });
        dialog.setButton2(button2, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onButton2Click();
            }
        });
        dialog.setButton3(button3, v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onButton3Click();
            }
        });
        // For a finishing activity the dialog is still built and returned, just never shown, so
        // callers get a dialog either way.
        if (canShow(context)) {
            dialog.show();
        }
        return dialog;
    }

    public static MCSCustomDialog showMessageDialog(Context context, String title, String message) {
        // OK-only dialog with no listener; its single button just closes it.
        return showBlockingMessage(context, null, title, message, context.getString(R.string.app_global_ok_text), null, null);
    }

    public static MCSCustomDialog showMessageDialog(Context context, String title, String message, String buttonText) {
        return showBlockingMessage(context, null, title, message, buttonText, null, null);
    }

    public static MCSCustomDialog showMessageDialog(Context context, String title, String message, DialogClickListener listener) {
        return showBlockingMessage(context, listener, title, message, context.getString(R.string.app_global_ok_text), null, null);
    }

    public static MCSCustomDialog showNetworkConnectivityDialog(Context context) {
        return showMessageDialog(context, context.getString(R.string.app_appName_value),
                context.getString(R.string.app_global_serverUnreachable_text));
    }

    /** A notice; when finishActivity is set, closing it closes the activity too. */
    public static MCSCustomDialog showAlertDialog(Activity activity, String title, String message, boolean finishActivity,
                                                 DeniedTransactionAlertModel alertModel, String fromActivity) {
        // Only button1 gets a label here, so the other two listener methods stay empty.
        return showBlockingMessage(activity, new DialogClickListener() {
            @Override
            public void onButton1Click() {
                if (finishActivity) {
                    activity.finish();
                }
            }

            @Override
            public void onButton2Click() {
            }

            @Override
            public void onButton3Click() {
            }
        }, title, message, activity.getString(R.string.app_global_ok_text), null, null);
    }

    /** A bare dialog showing the given layout. */
    public static Dialog emptyDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        return dialog;
    }

    private static MCSCustomDialog showNotification(Context context, PushNotificationDialogButtonListener listener,
                                                    JSONObject payload, String button1, String button2) {
        // The whole payload is parsed once, and the same data object goes to the listener
        // whichever button is pressed.
        InAppNotificationData data = new Gson().fromJson(payload.toString(), InAppNotificationData.class);
        // The title falls back to the app name when the payload has no title key, and a missing
        // message becomes an empty string through optString. The third button is always absent.
        return showBlockingMessage(context, new DialogClickListener() {
            @Override
            public void onButton1Click() {
                if (listener != null) {
                    listener.onButtonClicked(DialogButtonType.BUTTON1, data);
                }
            }

            @Override
            public void onButton2Click() {
                if (listener != null) {
                    listener.onButtonClicked(DialogButtonType.BUTTON2, data);
                }
            }

            @Override
            public void onButton3Click() {
                if (listener != null) {
                    listener.onButtonClicked(DialogButtonType.BUTTON3, data);
                }
            }
        }, payload.optString(KEY_TITLE, context.getString(R.string.app_appName_value)),
                payload.optString(KEY_MESSAGE), button1, button2, null);
    }

    /** An in-app notification the user can act on (view) or dismiss; before registration is
     * complete it only offers dismissal. */
    public static MCSCustomDialog showPushNotificationDialog(Context context, PushNotificationDialogButtonListener listener,
                                                            JSONObject payload, boolean registrationCompleted) throws JSONException {
        // Example: registrationCompleted false gives button1 null and button2 Dismiss, so the only
        // press reaches the listener as BUTTON2; true adds View as BUTTON1.
        return showNotification(context, listener, payload,
                registrationCompleted ? context.getString(R.string.app_global_view_text) : null,
                context.getString(R.string.app_global_dismiss_text));
    }

    /** An in-app notification to read: one button, which dismisses it. */
    public static MCSCustomDialog showNormalPushNotificationDialog(Context context, PushNotificationDialogButtonListener listener,
                                                                  JSONObject payload, boolean registrationCompleted) throws JSONException {
        // registrationCompleted does not change this variant; its single OK press reaches the
        // listener as BUTTON1.
        return showNotification(context, listener, payload, context.getString(R.string.app_global_ok_text), null);
    }

    /** A denied-transaction notification: its category and merchant class as the message. */
    public static MCSCustomDialog showActionablePushNotificationDialog(Context context, DeniedTransactionAlertModel model) {
        // The merchant class is preferred; the category is shown only when the merchant class is
        // null or empty.
        String message = TextUtils.isEmpty(model.getMerchantClass()) ? model.getCategory() : model.getMerchantClass();
        return showMessageDialog(context, context.getString(R.string.app_appName_value), message);
    }
}
