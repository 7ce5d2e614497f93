package config;

import android.content.Context;

import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;

/** The session's setting-up steps for the sign-in screens. */
public final class SessionConfig {

    private SessionConfig() {
    }

    public static Context getContext() {
        return Utils.getAppContext();
    }

    /** Before the fingerprint sign-in opens: no one is signed in. */
    public static void prepareFingerprintLogin() {
        AppSession.getInstance().setLoggedIn(false);
    }
}
