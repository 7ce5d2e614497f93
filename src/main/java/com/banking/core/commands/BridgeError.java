package com.banking.core.commands;

import session.AppSession;

/** The command path's state of the signed-in user: reset when the user is signed out. */
public final class BridgeError {

    private BridgeError() {
    }

    public static void reset() {
        AppSession.getInstance().setCurrentCommandId(0);
    }
}
