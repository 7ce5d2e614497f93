package com.banking.bankinglibrary.notifications.mais;

/** The in-app message service of the signed-in user. */
public final class MAISCoordinator {

    private static boolean running;

    private MAISCoordinator() {
    }

    public static void start() {
        running = true;
    }

    public static boolean isRunning() {
        return running;
    }

    public static void shutdown() {
        running = false;
    }
}
