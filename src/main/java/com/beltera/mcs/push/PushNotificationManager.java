/*
 * Routes an incoming Firebase data message either to a silent-push router, a system notification
 * or an in-app dialog, and reports through CardAppNotificationResult whether it was handled.
 * handleNotificationResponse is the entry point: it stores the context, hands the message to
 * DynamicLinkManager, rejects empty payloads, diverts silent pushes, and otherwise delegates to
 * handleDataMessage. That method picks a system notification when the app is in the background or
 * the message is a silent app action, and an in-app dialog otherwise. Each branch chooses the HTML
 * view or the plain view by the presence of one payload key, and dialogs are posted to the current
 * activity's UI thread.
 */
package com.beltera.mcs.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.push.config.PushFlowConfiguration;
import com.beltera.mcs.push.delegates.PushFlowNotificationInstance;
import com.beltera.mcs.push.router.SilentPushRouter;
import com.beltera.mcs.push.view.PushNotificationHtmlView;
import com.beltera.mcs.push.view.PushNotificationView;
import com.beltera.mcs.sdk.CardAppNotificationResult;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

import java.util.Map;

public class PushNotificationManager {

    /**
     * Lazily created by the synchronized getInstance, so every caller shares one manager and its
     * context and delegate fields.
     */
    private static PushNotificationManager instance;
    /**
     * Compares the value under a decoded key with a decoded flag, ignoring case; used by
     * isSilentPushNotification to exclude flagged messages.
     */
    private static boolean isSilentFlagSet(RemoteMessage remoteMessage) {
        return remoteMessage.getData().get(StringDecoder.replace("", 3))
                .equalsIgnoreCase(StringDecoder.replace("", 2301));
    }

    private PushNotificationManager() {
        logger = new MCSLogger();
    }
    public static synchronized PushNotificationManager getInstance() {
        if (instance == null) {
            instance = new PushNotificationManager();
        }

        return instance;
    }
    private Context context;
    private PushFlowNotificationInstance pushFlowNotificationInstance;
    private MCSLogger logger;

    // Silent when the marker key is present without the flag, otherwise decided by the value's prefix
    public static boolean isSilentPushNotification(RemoteMessage remoteMessage) {
        // Since && binds tighter than ||, this evaluates as (key present and flag not set) or
        // (value under the second key starts with the prefix). So a message with the flag set is
        // still silent if its prefixed value matches, and a missing second key defaults to "",
        // which only matches an empty prefix.
        return remoteMessage.getData().containsKey(StringDecoder.substring(4, ""))
                && !isSilentFlagSet(remoteMessage)
                || remoteMessage.getData().getOrDefault(StringDecoder.substring(6, ""), "")
                .startsWith(StringDecoder.substring(2257, ""));
    }

    public Context getContext() {
        return context;
    }
    public PushFlowNotificationInstance getPushFlowNotificationInstance() {
        return pushFlowNotificationInstance;
    }

    /**
     * Returns false only for a null or empty data map; a silent push or any data message that
     * reaches handleDataMessage yields true.
     */
    public CardAppNotificationResult handleNotificationResponse(Context context,
                                                                Intent intent, RemoteMessage remoteMessage,
                                                                PushNotificationDialogButtonListener listener) {
        logger.debug(StringDecoder.replace("", 87), StringDecoder.replace("", 4));
        // Overwrites the shared context on each call, so getContext reflects the most recent
        // response rather than a fixed application context.
        this.context = context;
        DynamicLinkManager.getInstance().setRemoteMessage(remoteMessage);
        if (remoteMessage.getData() == null || remoteMessage.getData().isEmpty()) {
            logger.debug(StringDecoder.replace("", 5), StringDecoder.replace("", 2209));
            return CardAppNotificationResult.create(false);
        } else {
            if (isSilentPushNotification(remoteMessage)) {
                logger.debug(StringDecoder.replace("", 57), StringDecoder.replace("", -66));
                SilentPushRouter silentPushRouter = new SilentPushRouter();
                silentPushRouter.navigateSilentPush(context, remoteMessage);

                return CardAppNotificationResult.create(true);
            }
            logger.debug(StringDecoder.replace("", 6), StringDecoder.replace("", 2091));
            return handleDataMessage(context, remoteMessage, intent, listener);
        }
    }

    /**
     * Only the delegate is stored; the configuration argument is not read here.
     */
    public void init(PushFlowConfiguration configuration,
                     PushFlowNotificationInstance pushFlowNotificationInstance) {
        try {

            this.pushFlowNotificationInstance = pushFlowNotificationInstance;
        } catch (Exception exception) {
        }
    }
    private CardAppNotificationResult showInAppNotification(Context context,
                                                            RemoteMessage remoteMessage,
                                                            Intent intent,
                                                            PushNotificationDialogButtonListener listener) {
        PushNotificationView pushNotificationView = null;
        PushNotificationHtmlView pushNotificationHtmlView = null;
        // The presence of this key alone, regardless of its value, selects the HTML card over the
        // plain view.
        boolean isHtmlCard = remoteMessage.getData().containsKey(StringDecoder.replace("", -14));
        if (isHtmlCard) {
            logger.debug(StringDecoder.replace("", 615), StringDecoder.replace("", 103));
            pushNotificationHtmlView = new PushNotificationHtmlView(context, remoteMessage, intent);
            showHtmlDialogOnUiThread(pushNotificationHtmlView, listener);

        } else {
            logger.debug(StringDecoder.replace("", 106), StringDecoder.replace("", 1431));
            pushNotificationView = new PushNotificationView(context, remoteMessage, intent);
            // If no activity is current, no dialog is posted, yet the method still reports true
            // below.
            Activity currentActivity = MCSApplicationInstance.getCurrentActivity();
            if (currentActivity != null) {
                // A final copy is needed because pushNotificationView was first set to null and is
                // not effectively final, so the lambda cannot capture it directly.
                PushNotificationView finalPushNotificationView = pushNotificationView;
                currentActivity.runOnUiThread(() -> createInAppDialog(finalPushNotificationView, currentActivity, listener));
            }

        }
        return CardAppNotificationResult.create(true);
    }
    private CardAppNotificationResult handleDataMessage(Context context, RemoteMessage remoteMessage,
                                                        Intent intent, PushNotificationDialogButtonListener listener) {
        // A silent app action needs both a non-empty app action value and a second field equal to
        // a decoded marker, compared case-insensitively.
        String appAction = remoteMessage.getData().get(StringDecoder.replace("", 4));
        boolean silentAppActionNotification = !TextUtils.isEmpty(appAction)
                && remoteMessage.getData().get(StringDecoder.replace("", 5))
                .equalsIgnoreCase(StringDecoder.replace("", 56));

        // A backgrounded app cannot show a dialog, so the message becomes a system notification
        // whether or not it is a silent app action.
        if (MCSApplicationInstance.isAppInBackground()) {
            logger.debug(StringDecoder.replace("", 315), StringDecoder.replace("", 1219));
            // Removes the key that isSilentFlagSet reads before the views receive the message, so
            // they no longer see that flag.
            remoteMessage.getData().remove(StringDecoder.replace("", 3));

            showPushNotification(context, remoteMessage, intent);
            return CardAppNotificationResult.create(true);
        }

        logger.debug(StringDecoder.replace("", 5),
                StringDecoder.replace("", 6) + silentAppActionNotification);
        if (silentAppActionNotification) {
            showPushNotification(context, remoteMessage, intent);
            return CardAppNotificationResult.create(true);
        } else {
            Activity activity = MCSApplicationInstance.getCurrentActivity();
            // Foreground messages that are not silent app actions go to the in-app dialog path
            // with the current activity as their context.
            return showInAppNotification(activity, remoteMessage, intent, listener);
        }

    }

    /**
     * Static and self-contained so the UI-thread runnable holds no manager state; any exception
     * from the view is absorbed inside the runnable rather than raised on the UI thread.
     */
    private static void createInAppDialog(PushNotificationView pushNotificationView, Activity currentActivity,
                                          PushNotificationDialogButtonListener listener) {
        try {
            pushNotificationView.createInAppNotificationDialog(currentActivity, listener);
        } catch(Exception exception) {
            // error creating dialog
        }
    }

    /**
     * Looks up the current activity at posting time; with no activity the HTML dialog is dropped.
     */
    private void showHtmlDialogOnUiThread(PushNotificationHtmlView pushNotificationView,
                                          PushNotificationDialogButtonListener listener) {
        Activity currentActivity = MCSApplicationInstance.getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(() -> createHtmlInAppDialog(pushNotificationView, currentActivity, listener));
        }
    }

    private static void createHtmlInAppDialog(PushNotificationHtmlView pushNotificationView, Activity currentActivity,
                                          PushNotificationDialogButtonListener listener) {
        try {
            pushNotificationView.createInAppNotificationDialog(currentActivity, listener);
        } catch(Exception exception) {
            // error creating dialog
        }
    }

    /**
     * Uses the same HTML-versus-plain choice as the in-app path, but builds a system notification
     * from the given context instead of a dialog.
     */
    private void showPushNotification(Context context, RemoteMessage remoteMessage, Intent intent) {
        if (remoteMessage.getData().containsKey(StringDecoder.substring(1953, ""))) {
            logger.debug(StringDecoder.substring(78, ""), StringDecoder.substring(54, ""));
            PushNotificationHtmlView pushNotificationHtmlView = new PushNotificationHtmlView(context, remoteMessage, intent);
            pushNotificationHtmlView.createPushNotification();
        } else {
            logger.debug(StringDecoder.substring(4, ""), StringDecoder.substring(93, ""));
            PushNotificationView pushNotificationView = new PushNotificationView(context, remoteMessage, intent);
            pushNotificationView.createPushNotification(false);
        }
    }
}
