package com.beltera.mcs.sdk;

import java.io.Serializable;

/**
 * A notification the user tapped: its id and its data (JSON text), handed back to the card app
 * when the host starts it for the notification (launchForNotification).
 */
public final class CardAppNotificationData implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int notificationId;
    private final String notificationData;

    public CardAppNotificationData(int notificationId, String notificationData) {
        this.notificationId = notificationId;
        this.notificationData = notificationData;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getNotificationData() {
        return notificationData;
    }
}
