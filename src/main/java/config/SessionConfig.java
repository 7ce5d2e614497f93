package config;

import android.content.Context;

import com.banking.bankinglibrary.utils.Utils;

/** The session's setting-up steps for the sign-in screens. */
public final class SessionConfig {

    private SessionConfig() {
    }

    public static Context getContext() {
        return Utils.getAppContext();
    }

    /**
     * Before the fingerprint sign-in's vault is read; as for the user name sign-in, the session
     * stays (the sign-in screen ends it when it shows).
     */
    public static void prepareFingerprintLogin() {
    }
}
