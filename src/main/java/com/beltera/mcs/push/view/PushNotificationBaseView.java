/*
 * Holds the context and message a push notification view works on, tells whether the card app is
 * in the foreground, and gives the channel id to post on. Each of the three channel helpers goes
 * through createChannel. createChannel registers the channel once, on Android 8.0 and later, and
 * returns its id on every version, so callers can use the id without checking the SDK level.
 */
package com.beltera.mcs.push.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.logger.MCSLogger;
import com.google.firebase.messaging.RemoteMessage;

/**
 * What the push notification views share: the message, the context they post in, and the
 * notification channels (a quiet one while the card app is on screen, else an alerting one).
 */
public class PushNotificationBaseView {
    /**
     * Channel ids. Once a channel with an id exists, createChannel leaves it as it is, so changing
     * an importance here does not reach devices that already have that channel.
     */
    static final String CHANNEL_ALERTS = "card_app_alerts";
    static final String CHANNEL_DEFAULT = "card_app_default";
    static final String CHANNEL_SILENT = "card_app_silent";

    protected final Context context;
    protected final RemoteMessage remoteMessage;
    protected final MCSLogger logger = new MCSLogger();

    public PushNotificationBaseView(Context context, RemoteMessage remoteMessage) {
        this.context = context;
        this.remoteMessage = remoteMessage;
    }

    /** A notification that comes while the user is in the card app goes without sound. */
    protected boolean needToSuppressPushNotification() {
        return MCSApplicationInstance.isAppRunning() && !MCSApplicationInstance.isAppInBackground();
    }

    protected String createNotificationChannel(Context context, NotificationManager manager) {
        return createChannel(context, manager, CHANNEL_ALERTS, NotificationManager.IMPORTANCE_HIGH);
    }

    protected String createDefaultNotificationChannel(Context context, NotificationManager manager) {
        return createChannel(context, manager, CHANNEL_DEFAULT, NotificationManager.IMPORTANCE_DEFAULT);
    }

    protected String createSilentNotificationChannel(Context context, NotificationManager manager) {
        return createChannel(context, manager, CHANNEL_SILENT, NotificationManager.IMPORTANCE_LOW);
    }

    private String createChannel(Context context, NotificationManager manager, String id, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(id) == null) {
            NotificationChannel channel = new NotificationChannel(id, context.getString(R.string.app_appName_value), importance);
            // Only the silent channel (IMPORTANCE_LOW) is below default, so only it has sound and
            // vibration turned off; the alerts and default channels keep the system's settings.
            if (importance < NotificationManager.IMPORTANCE_DEFAULT) {
                channel.setSound(null, null);
                channel.enableVibration(false);
            }
            manager.createNotificationChannel(channel);
        }
        return id;
    }
}
