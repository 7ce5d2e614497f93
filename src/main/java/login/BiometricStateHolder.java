package login;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.epoxylogin.BiometricUtils;
import com.banking.bankinglibrary.utils.Utils;

/** Whether biometric sign-in is on for this device and user, as the settings screen shows it. */
public final class BiometricStateHolder {

    private static final BiometricStateHolder INSTANCE = new BiometricStateHolder();

    private BiometricStateHolder() {
    }

    public static BiometricStateHolder get() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return BiometricUtils.isBiometricEnabled(Utils.getAppContext());
    }

    /** "On" or "Off". */
    public String getStateLabel() {
        return Utils.getString(isEnabled() ? R.string.qb_state_on : R.string.qb_state_off);
    }
}
