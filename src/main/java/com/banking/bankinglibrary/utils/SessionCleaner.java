package com.banking.bankinglibrary.utils;

/** Clears what the session left after the server confirmed the logout. */
public final class SessionCleaner {

    private SessionCleaner() {
    }

    public static void clear() {
        AccessTokenHandler.clear();
        DepositSessionManager.getInstance().stop();
    }
}
