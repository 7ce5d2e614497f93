/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens for the app. Incoming
 * messages are logged, then handed to PushNotificationManager together with the landing page
 * intent and a callback that runs when the user taps a button on an in-app dialog. A new token
 * goes first to any registered push flow delegate, and then, outside SDK mode, is stored in
 * private preferences and announced by broadcast.
 */
package com.beltera.mcs.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.push.delegates.PushFlowNotificationInstance;
import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;

public class CardAppMessagingService extends FirebaseMessagingService {

    public CardAppMessagingService() {
    }

    /**
     * commit() writes synchronously, so the token is on disk before onNewToken sends its
     * broadcast.
     */
    private void saveRegistrationId(String registrationId){
        getSharedPreferences("globalpref_keep_onlogout", Context.MODE_PRIVATE).edit().putString("GCM_REGISTRATION_ID", registrationId).commit();
    }


    /**
     * Only the primary button acts; any other button type just closes the dialog. A message with
     * an empty push type has nothing to open, so it is skipped.
     */
    private static void handleDialogButtonResult(OnDotDialogUtils.DialogButtonType buttonType, InAppNotificationData notificationData) {
        if(buttonType == OnDotDialogUtils.DialogButtonType.BUTTON1) {
            //primary button, open nav tab / action
            if (!TextUtils.isEmpty(notificationData.getPushType())) {
                InAppNotificationNavigator.showPushNotificationPendingIntent(MCSApplicationInstance.getCurrentActivity(),
                        notificationData);
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MCSLogger MCSLogger = new MCSLogger();
        MCSLogger.debug("CardAppMessagingService onMessageReceived","CardAppMessagingService on remoteMessage received "+remoteMessage.getFrom() + " " + remoteMessage.getCollapseKey() + " " + remoteMessage.getMessageId() + " " + remoteMessage.getData());

        // Drop visible notifications when the user has disabled them; silent pushes still go through
        if(!NotificationManagerCompat.from(this).areNotificationsEnabled() && !PushNotificationManager.isSilentPushNotification(remoteMessage)){
            MCSLogger.debug("CardAppMessagingService onMessageReceived","CardAppMessagingService on remoteMessage NotificationsEnabled OFF");
            return;
        }

        // The lambda adapts handleDialogButtonResult to the manager's callback, so a dialog tap
        // can open the screen for that message.
        PushNotificationManager.getInstance().handleNotificationResponse(getApplicationContext(),
                OnDotAppUtils.getLandingPageIntent(CardAppMessagingService.this), remoteMessage,((OnDotDialogUtils.DialogButtonType buttonType, InAppNotificationData notificationData) -> handleDialogButtonResult(buttonType,notificationData)));
    }


    @Override
    public void onNewToken(String registrationId) {
        PushFlowNotificationInstance pushFlowNotificationInstance = PushNotificationManager.getInstance().getPushFlowNotificationInstance();
        // The delegate may not be set; the token is still saved and broadcast below.
        if(pushFlowNotificationInstance != null){
            pushFlowNotificationInstance.onTokenReceived(registrationId);
        }

        // SDK mode skips storage and broadcast, as do null or empty tokens.
        if(!OnDotAppUtils.isSDKMode() && !TextUtils.isEmpty(registrationId)){
            saveRegistrationId(registrationId);
            Intent intent = new Intent("GCM_REGISTERATION_RECEIVED");
            intent.putExtra("registrationId",registrationId);
            sendBroadcast(intent);
        }
    }
}
