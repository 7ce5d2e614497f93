package com.banking.bankinglibrary.notifications.ns;

/** The notification service of the signed-in user; nothing runs before sign-in. */
public final class NSCoordinator {

    private static boolean started;

    private NSCoordinator() {
    }

    public static void start() {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    private static String fcmToken;

    /** The device's push token once the messaging service has given one, else null. */
    public static String getFcmToken() {
        return fcmToken;
    }

    public static void setFcmToken(String token) {
        fcmToken = token;
    }

    public static void reset() {
        started = false;
    }

    /** The session ends: notifications stop until the next sign-in starts them. */
    public static void stop() {
        reset();
    }
}
