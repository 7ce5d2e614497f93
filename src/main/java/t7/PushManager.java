package t7;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.epoxylogin.BiometricUtils;
import com.banking.bankinglibrary.utils.LoginPreferences;

/**
 * The prompts after sign-in: once, on a device that can sign in by fingerprint or face, it asks
 * whether to turn that on; the answer goes to the listener.
 */
public final class PushManager {

    /** Hears the answer to the fingerprint prompt. */
    public interface Listener {
        void onFingerprintPromptResult(Boolean value);
    }

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Shows the prompt when it is due; false when nothing was shown. */
    public boolean showPromptIfNeeded(Context context, Listener listener) {
        if (LoginPreferences.getBoolean("FINGERPRINT_PROMPT_SHOWN") || !BiometricUtils.isAvailable(context)
                || BiometricUtils.isBiometricEnabled(context)) {
            return false;
        }
        LoginPreferences.putBoolean("FINGERPRINT_PROMPT_SHOWN", true);
        new AlertDialog.Builder(context)
                .setMessage(BiometricUtils.getBiometricTitle(context))
                .setPositiveButton(R.string.AlertButton_OK, (d, w) -> listener.onFingerprintPromptResult(true))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onFingerprintPromptResult(false))
                .show();
        return true;
    }
}
