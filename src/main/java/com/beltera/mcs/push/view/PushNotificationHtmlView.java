/*
 * Builds and posts a system notification whose collapsed and expanded custom layouts show
 * HTML-formatted push text with an image, and can instead show the push as an in-app dialog. The
 * constructor keeps the caller's intent and builds a view model from the RemoteMessage.
 * createPushNotification reads the id, message, bitmap and action state from that view model,
 * picks a silent or default channel, chooses the tap intent by SDK mode and posts the result.
 * createInAppNotificationDialog uses the same view model to choose between a plain and an
 * actionable dialog.
 */
package com.beltera.mcs.push.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.push.viewmodel.PushNotificationHtmlViewModel;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationHtmlView extends PushNotificationBaseView {

    private PushNotificationHtmlViewModel viewModel;
    /**
     * Caller-supplied intent, used as the tap target only in SDK mode, where the notification data
     * is attached to it.
     */
    private Intent intent;

    public PushNotificationHtmlView(Context context, RemoteMessage remoteMessage, Intent intent) {
        super(context, remoteMessage);
        this.intent = intent;
        this.viewModel = new PushNotificationHtmlViewModel(context, remoteMessage);
    }

    public void createPushNotification(){
        this.logger.debug(StringDecoder.replace("", 225), StringDecoder.replace("", 49));
        // The system service is cast to NotificationManager; if it is null, nothing is built or
        // posted.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.replace("", 173));
        if(notificationManager == null){
            return;
        }

        int notificationId = viewModel.getNotificationId();
        // The same flag picks the channel here and the builder's sound and vibration settings
        // below, so both silent and default paths agree on Android versions with and without
        // channels.
        boolean suppressNotification = needToSuppressPushNotification();
        String channelId =
                suppressNotification
                        ? createSilentNotificationChannel(context, notificationManager)
                        : createDefaultNotificationChannel(context, notificationManager);

        NotificationCompat.Builder b = new NotificationCompat.Builder(context, channelId);
        String message = viewModel.getMessage();
        //Image for the custom layouts
        Bitmap myLogo = viewModel.getBitMap(context);

        //RemoteViews for the custom notification layouts
        RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.custom_push);
        // The expanded view fills the big and heads-up slots, while the contracted view fills the
        // collapsed slot; each layout uses its own text id.
        RemoteViews contractedView = new RemoteViews(context.getPackageName(), R.layout.custom_push_big);

        //Get HTML Text
        Spanned htmlText = OnDotApiUtils.getHtmlText(message);

        //Set the Text in the RemoteViews
        expandedView.setTextViewText(R.id.text, htmlText);
        contractedView.setTextViewText(R.id.text_html, htmlText);

        //Set the Image in the RemoteViews
        expandedView.setImageViewBitmap(R.id.image, myLogo);
        contractedView.setImageViewBitmap(R.id.image, myLogo);

        Intent intentToGo;

        // For action notifications the view model adds its action setup to the builder before the
        // shared setters run.
        if(viewModel.isActionNotification()) {
            viewModel.setActionIntent(context, b);
        }

        // In SDK mode the notification id and payload are wrapped in CardAppNotificationData and
        // put on the caller's intent; otherwise the view model supplies the intent.
        if(OnDotAppUtils.isSDKMode()){
            CardAppNotificationData cardAppNotificationData = new CardAppNotificationData(notificationId, PushUtility.getNotificationData(remoteMessage));
            logger.debug(StringDecoder.replace("", 5), StringDecoder.replace("", 92) + PushUtility.getNotificationData(remoteMessage));
            intent.putExtra(StringDecoder.replace("", 35), cardAppNotificationData);
            intentToGo = intent;
        } else {
            intentToGo = viewModel.getNotificationIntent();
        }

        Resources resources = context.getResources();
        int iconResId = PushUtility.getAppIcon();
        Drawable drawable1 = ResourcesCompat.getDrawable(resources, iconResId, context.getTheme());
        // Builds a debug line from the icon resource id, the resolved drawable and the small icon
        // id; it is only logged.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.replace("", 333)).append(PushUtility.getAppIcon());
        sb.append(StringDecoder.replace("", 81)).append(drawable1);
        sb.append(StringDecoder.replace("", 1147)).append(R.drawable.app_notification_lollipop_icon);
        this.logger.debug(StringDecoder.replace("", 48), sb.toString());
        Bitmap largeIcon = null;
        // largeIcon stays null when the app icon resource yields no drawable.
        if(drawable1 != null){
            largeIcon = PushUtility.drawableToBitmap(drawable1);
        }
        // Using notificationId as the request code keeps pending intents of different
        // notifications apart, and FLAG_UPDATE_CURRENT swaps in the new extras when one with the
        // same id already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intentToGo, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        try {
            if (OnDotAppUtils.isSDKMode()) {
                b = b
                        .setSmallIcon(R.drawable.app_notification_lollipop_icon)
                        .setCustomBigContentView(expandedView)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setCustomHeadsUpContentView(expandedView)
                        .setLargeIcon(largeIcon)
                        .setCustomContentView(contractedView)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            } else {
                // Outside SDK mode the builder also alerts only once per id and copies the tap
                // intent's extras into the notification.
                b
                        .setSmallIcon(R.drawable.app_notification_lollipop_icon)
                        .setCustomBigContentView(expandedView)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setCustomHeadsUpContentView(expandedView)
                        .setLargeIcon(largeIcon)
                        .setCustomContentView(contractedView)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setOnlyAlertOnce(true)
                        .addExtras(intentToGo.getExtras());
            }

            if(suppressNotification){
                b.setSound(null).setVibrate(null).setPriority(1);
            } else {
                // Defaults of 3 combine DEFAULT_SOUND (1) and DEFAULT_VIBRATE (2).
                b.setDefaults(3).setPriority(4);
            }
            // Posting with an id that is already shown replaces that notification.
            notificationManager.notify(notificationId, b.build());
        } catch (Exception e){
            // Any failure while building or posting is logged with its message and not rethrown,
            // so no notification appears.
            this.logger.error(StringDecoder.replace("", 149), StringDecoder.replace("", 2793) + e.getMessage());
        }
    }

    public void createInAppNotificationDialog(Activity activity, PushNotificationDialogButtonListener dialogButtonListener){
        // The payload JSON is built from the message's data map before the try block.
        JSONObject payloadJson = new JSONObject(remoteMessage.getData());
        try {
            if(!viewModel.isActionNotification())
                OnDotDialogUtils.showPushNotificationDialog(activity, dialogButtonListener, payloadJson, false);
            else {
                // Actionable pushes get a dialog only outside SDK mode, and it depends on the view
                // model's push model being a DeniedTransactionAlertModel; in SDK mode nothing is
                // shown.
                if (!OnDotAppUtils.isSDKMode()) {
                    OnDotDialogUtils.showActionablePushNotificationDialog(context, (DeniedTransactionAlertModel) viewModel.getPushNotificationModel());
                }
            }
        } catch (JSONException e) {
            // A JSONException is logged at debug level and not rethrown to the caller.
            this.logger.debug(StringDecoder.replace("", 6), e.getMessage());
        }
    }
}
