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

    public static void reset() {
        started = false;
    }
}
