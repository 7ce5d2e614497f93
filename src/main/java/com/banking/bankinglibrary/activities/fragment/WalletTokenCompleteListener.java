package com.banking.bankinglibrary.activities.fragment;

import com.banking.bankinglibrary.utils.SecurePreferenceUtils;

import java.io.Serializable;

import prefs.PreferenceKeys;

/**
 * What the approval's out-of-band screen (ApprovalOOBInitiateFragment) keeps across its
 * instances: the one event it could not post while paused, its log tag, the label of its
 * fingerprint choice, and the user remembered on this device.
 */
public final class WalletTokenCompleteListener {

    private static Serializable unsentEvent;
    private static String fingerprintLabel;

    private WalletTokenCompleteListener() {
    }

    public static Serializable getUnsentEvent() {
        return unsentEvent;
    }

    public static void setUnsentEvent(Serializable event) {
        unsentEvent = event;
    }

    public static String getLogTag() {
        return "ApprovalOOBInitiate";
    }

    public static void setFingerprintLabel(String label) {
        fingerprintLabel = label;
    }

    /** The user name remembered on this device (the one who signs in with biometrics here). */
    public static String getStoredUserName() {
        return SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey(ServiceManager.getInstance().isBmaUser()));
    }
}
