/*
 * Turns a Firebase push message into an in-app dialog or a system notification. For a system
 * notification, the ID is 0 for deep links and is derived from the current time otherwise. The
 * launch intent gets extras added or is replaced, depending on deep-link and SDK mode, and is
 * wrapped in a PendingIntent keyed by that ID. The notification is posted on a silent or a normal
 * channel. The message is then saved as JSON in private SharedPreferences under the same ID, so it
 * can be looked up later by notification ID.
 */
package com.beltera.mcs.push.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.push.utils.SerializableRemoteMessage;
import com.beltera.mcs.push.viewmodel.NotificationIntentValidater;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.utils.LocationHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Push notification view.
 */
public class PushNotificationView extends PushNotificationBaseView {

    /**
     * Supplied by the caller and changed in place by putExtra, so the caller's Intent object also
     * gains those extras. In the non-deep-link, non-SDK path it is replaced by a newly built
     * intent, and that replacement is what later calls see.
     */
    private Intent launchIntent;

    /**
     * Instantiates a new Push notification view.
     *
     * @param context       the context
     * @param remoteMessage the remote message
     * @param launchIntent  the launch intent
     */
    public PushNotificationView(Context context, RemoteMessage remoteMessage, Intent launchIntent) {
        // The context and remoteMessage fields read throughout this class are held by the base
        // class.
        super(context, remoteMessage);
        this.launchIntent = launchIntent;
    }

    /**
     * Returns the message body shown as the notification text, or an empty string when the data
     * map is null or lacks the checked key.
     */
    private String getPayloadValue() {
        if (remoteMessage.getData() != null) {
            if (remoteMessage.getData().containsKey(StringDecoder.replace("", 6))) {
                return remoteMessage.getData().get(StringDecoder.replace("", -119));
            }
        }
        return "";
    }

    /**
     * Starts from the resource name and takes a name from the message data only when two keys are
     * present and a third entry matches the expected value, ignoring case. equalsIgnoreCase
     * returns false for a null entry, so the default then stays.
     */
    private String getAppName() {
        String appName = context.getString(R.string.app_appName_value);
        Map<String, String> notificationData = remoteMessage != null ? remoteMessage.getData() : null;
        if (notificationData != null &&
                notificationData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(159, "")) &&
                notificationData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(219, ""))) {
            String expectedValue = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "");
            if (expectedValue.equalsIgnoreCase(notificationData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(59, "")))) {
                appName = notificationData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(12, ""));
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so a present but empty override still falls
        // back to the resource name.
        return TextUtils.isEmpty(appName) ? context.getString(R.string.app_appName_value) : appName;
    }

    /**
     * Returns the deep-link target, or "" when the data map is null or the key is absent; for deep
     * links this value becomes the notification title.
     */
    private String getActionUrl() {
        if (remoteMessage.getData() != null) {
            if (remoteMessage.getData().containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(935, ""))) {
                return remoteMessage.getData().get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(799, ""));
            }
        }
        return "";
    }

    /**
     * Create in app notification dialog.
     *
     * @param activity                       the activity
     * @param pushNotificationDialogListener the dialog button listener
     */
    public void createInAppNotificationDialog(Activity activity, PushNotificationDialogButtonListener pushNotificationDialogListener) {
        // The whole data map becomes the dialog's JSON payload; on a JSONException the error is
        // only logged at debug level and no dialog is shown.
        try {
            JSONObject showPushNotificationObject = new JSONObject(remoteMessage.getData());
            OnDotDialogUtils.showNormalPushNotificationDialog(activity, pushNotificationDialogListener, showPushNotificationObject, false);
        } catch (JSONException e) {
            logger.debug(StringDecoder.replace("", 5), e.getMessage());
        }
    }

    /**
     * Create push notification.
     *
     * @param isDeepLink the is deep link
     */
    public void createPushNotification(boolean isDeepLink) {
        logger.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(48, ""), com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(61, ""));
        // Without a NotificationManager nothing is posted or stored.
        NotificationManager manager = (NotificationManager) context.getSystemService(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, ""));
        if (manager == null) {
            return;
        }
        String appName = getAppName();
        // Deep links keep ID 0, so each new deep-link notification replaces the previous one and
        // reuses the same PendingIntent request code.
        int notificationCode = 0;

        if (!isDeepLink) {
            // The cast keeps only the low 32 bits of the millisecond time, so the ID can be
            // negative, and two messages in the same millisecond share an ID.
            notificationCode = (int) Calendar.getInstance().getTimeInMillis();
        }

        if (OnDotAppUtils.isSDKMode()) {
            // Carries the notification ID together with the message data, so the launched screen
            // can tie itself back to this notification.
            CardAppNotificationData notificationData = new CardAppNotificationData(notificationCode, PushUtility.getNotificationData(remoteMessage));
            launchIntent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1419, ""), notificationData);
        }

        if (isDeepLink) {
            // The title becomes the action URL, which is "" when the message has none.
            appName = getActionUrl();
            if (LocationHelper.isApplicationLaunchesFromBackground(context)) {
                launchIntent.putExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, ""), true);
            }
        } else if (!OnDotAppUtils.isSDKMode()) {
            // A non-deep-link in SDK mode keeps the caller's intent with its added extra; only
            // this path discards it.
            launchIntent = new NotificationIntentValidater().getNotificationIntent(context, notificationCode, remoteMessage, true);
        }
        logger.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(15, ""), new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(549, "")).append(PushUtility.getNotificationData(remoteMessage)).toString());
        // Using the notification ID as the request code keeps time-based notifications from
        // sharing one PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when the ID repeats,
        // and FLAG_IMMUTABLE satisfies the mutability-flag requirement on newer Android.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        boolean suppressNotification = needToSuppressPushNotification();
        String channelId = suppressNotification ? createSilentNotificationChannel(context, manager) : createNotificationChannel(context, manager);
        String payload = getPayloadValue();
        logger.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-86, ""), new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(637, "")).append(payload).toString());
        // If the icon drawable cannot be loaded, bitmap stays null and the notification gets no
        // large icon.
        Drawable appDrawableIcon = ResourcesCompat.getDrawable(context.getResources(), PushUtility.getAppIcon(), context.getTheme());
        Bitmap bitmap = null;
        if (appDrawableIcon != null) {
            bitmap = PushUtility.drawableToBitmap(appDrawableIcon);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        // The SDK branch skips setOnlyAlertOnce and does not copy the intent's extras into the
        // notification.
        if (OnDotAppUtils.isSDKMode()) {
            mBuilder.setSmallIcon(R.drawable.app_notification_lollipop_icon)
                    .setContentTitle(appName)
                    .setContentText(payload).setContentIntent(pendingIntent)
                    .setAutoCancel(true).setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigTextStyle());
        } else {
            mBuilder.setSmallIcon(R.drawable.app_notification_lollipop_icon)
                    .setContentTitle(appName)
                    .setContentText(payload).setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setOnlyAlertOnce(true)
                    .addExtras(launchIntent.getExtras());
        }
        // Silent notifications clear sound and vibration and take the lower priority literal. The
        // normal branch sets default flags and a higher priority.
        if (suppressNotification) {
            mBuilder.setSound(null).setVibrate(null).setPriority(1);
        } else {
            mBuilder.setDefaults(3).setPriority(4);
        }
        // Posting with an ID already in use replaces the visible notification.
        manager.notify(notificationCode, mBuilder.build());

        // Saving runs after posting, so a serialization or storage failure is only logged and the
        // shown notification is unaffected. apply writes asynchronously. Entries with the same ID
        // overwrite each other; for example, every deep link stores under the key "0".
        try {
            logger.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1475, ""), new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, "")).append(notificationCode).toString());
            Gson gson = new Gson();
            SerializableRemoteMessage pushNotificationData = new SerializableRemoteMessage(remoteMessage);
            String message = gson.toJson(pushNotificationData);
            SharedPreferences sharedPref = context.getSharedPreferences(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(String.valueOf(notificationCode), message);
            editor.apply();
        } catch (Exception error) {
            logger.debug(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, ""), new StringBuilder().append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(109, "")).append(error.getMessage()).toString());
        }
    }
}
