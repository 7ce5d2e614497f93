package com.beltera.mcs.model;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Whether the screen on show was opened from a notification, and the word that it is up. */
public final class PushActionHandler {
    /** Sent when a screen opened from a notification is up. */
    public static final String ACTION_PUSH_SCREEN_READY = "com.beltera.mcs.PUSH_SCREEN_READY";
    private static final PushActionHandler sharedInstance = new PushActionHandler();

    private boolean navigatingViaPush;

    private PushActionHandler() {
    }

    public static PushActionHandler getSharedInstance() {
        return sharedInstance;
    }

    public boolean isNavigatingViaPush() {
        return navigatingViaPush;
    }

    public void setNavigatingViaPush(boolean navigatingViaPush) {
        this.navigatingViaPush = navigatingViaPush;
    }

    /** Tells the card app the notification's screen is up; the navigation via push is over. */
    public void sendBroadCast(Context context) {
        navigatingViaPush = false;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_PUSH_SCREEN_READY));
    }
}
