package prefs;

import com.banking.bankinglibrary.utils.PreferenceUtils;

/** The saved user's kind and validity on this device. */
public final class UserSessionState {

    private static final UserSessionState INSTANCE = new UserSessionState();

    public static UserSessionState getInstance() {
        return INSTANCE;
    }

    /** The saved user now is a business (BMA) user or a retail one. */
    public void updateUserType(boolean isBmaUser) {
        PreferenceUtils.putBoolean("BmaCurrentUser", isBmaUser);
    }

    /** The device may not sign in (it failed the risk check). */
    public void invalidate() {
        PreferenceUtils.putBoolean("deviceBlocked", true);
    }

    /** Another user replaced the saved one: its biometric sign-in goes. */
    public void onUserReplaced() {
        PreferenceUtils.remove(PreferenceKeys.biometricLoginKey(false));
        PreferenceUtils.remove(PreferenceKeys.biometricLoginKey(true));
    }
}
