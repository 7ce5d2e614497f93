package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.controller.IFSActivityController;

import session.AppSession;

/**
 * The session changed while a screen was away: a session that ended goes back to sign-in, one
 * that goes on shows the screen anew.
 */
public final class SessionRedirector {

    private SessionRedirector() {
    }

    public static void redirect(IFSActivityController activity) {
        if (!AppSession.getInstance().isLoggedIn()) {
            activity.performLogout();
        } else {
            activity.recreate();
        }
    }
}
