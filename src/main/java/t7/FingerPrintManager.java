package t7;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.fingerprint.FingerPrintState;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.bankinglibrary.utils.PreferenceUtils;
import com.banking.bankinglibrary.utils.SecurePreferenceUtils;
import com.banking.bankinglibrary.utils.Utils;

import demo.DemoModeManager;
import prefs.PreferenceKeys;
import session.AppSession;

/**
 * Biometric sign-in of this device. Enrolment asks the system's biometric prompt for a strong
 * biometric of the signed-in user; only a match turns biometric sign-in on. A demo user cannot
 * enrol. The listener hears each step (FingerPrintEvent).
 */
public final class FingerPrintManager {

    public interface FingerPrintListener {
        void onFingerPrintEvent(FingerPrintEvent event);
    }

    /** Hears a biometric check (startAuthentication): its steps and, on a match, the credential it released. */
    public interface FingerprintCallback {
        void onFingerprintStatus(FingerprintStatus status);
    }

    private static final FingerPrintManager INSTANCE = new FingerPrintManager();

    private BiometricPrompt prompt;

    private FingerPrintManager() {
    }

    public static FingerPrintManager getInstance() {
        return INSTANCE;
    }

    private static boolean isBmaUser() {
        return ServiceManager.getInstance().isBmaUser();
    }

    /** Whether biometric sign-in is on for this device's kind of user. */
    public boolean isEnrolled() {
        return PreferenceUtils.contains(PreferenceKeys.biometricLoginKey(isBmaUser()));
    }

    public boolean isFingerPrintLoginEnabled() {
        return isEnrolled();
    }

    public boolean hasFingerprintSensor() {
        return Utils.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    /** Turns biometric sign-in off: the next sign-in asks for the password. */
    public void disable() {
        boolean bma = isBmaUser();
        PreferenceUtils.remove(PreferenceKeys.biometricLoginKey(bma));
        LoginPreferences.putBoolean(FingerPrintPrefs.getEnabledKey(AppSession.getInstance().getUserId(), bma), false);
    }

    /** Stops the prompt now shown; the listener hears a canceled error. */
    public void cancel() {
        if (prompt != null) {
            prompt.cancelAuthentication();
            prompt = null;
        }
    }

    /** Asks the user for their biometric in the fragment; a match turns biometric sign-in on. */
    public void enroll(Fragment fragment, Context context, FingerPrintListener listener) {
        if (DemoModeManager.isDemo()) {
            listener.onFingerPrintEvent(new FingerPrintEvent(FingerPrintState.DEMO_USER_FINGERPRINT_ENROLLMENT_ERROR, -1, null));
            return;
        }
        if (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                != BiometricManager.BIOMETRIC_SUCCESS) {
            listener.onFingerPrintEvent(new FingerPrintEvent(FingerPrintState.SYSTEM_ERROR, -1, null));
            return;
        }
        prompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(context), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                prompt = null;
                boolean bma = isBmaUser();
                PreferenceUtils.putBoolean(PreferenceKeys.biometricLoginKey(bma), true);
                LoginPreferences.putBoolean(FingerPrintPrefs.getEnabledKey(AppSession.getInstance().getUserId(), bma), true);
                keepCredential();
                listener.onFingerPrintEvent(new FingerPrintEvent(FingerPrintState.ENROLLMENT_SUCCESS, -1, null));
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                prompt = null;
                listener.onFingerPrintEvent(new FingerPrintEvent(FingerPrintState.AUTHENTICATION_ERROR, errorCode, errString.toString()));
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onFingerPrintEvent(new FingerPrintEvent(FingerPrintState.AUTHENTICATION_FAILED, -1, null));
            }
        });
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.fingerprint_dialog_enroll_title))
                .setNegativeButtonText(context.getString(R.string.fingerprint_dialog_button_cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build());
    }

    /**
     * A new credential that only a biometric check releases (kept in the secure store); its hash
     * is kept in the sign-in preferences, where the check's result is verified.
     */
    private static void keepCredential() {
        byte[] bytes = new byte[32];
        new java.security.SecureRandom().nextBytes(bytes);
        String credential = app.login.vault.VaultUtils.toHex(bytes);
        SecurePreferenceUtils.setStringForKey(FingerprintKeys.getCredentialKey(), credential);
        LoginPreferences.putString(FingerprintKeys.getStoredCredentialKey(), app.login.vault.VaultUtils.sha256Hex(credential));
    }

    /** Whether the device reads fingerprints and the user has set a strong biometric up in the system. */
    public boolean isFingerprintEnabled() {
        return hasFingerprintSensor() && com.banking.bankinglibrary.epoxylogin.BiometricUtils.isAvailable(Utils.getAppContext());
    }

    /** The signed-in user, whose biometric a check asks for. */
    public String getCurrentUserName() {
        return AppSession.getInstance().getUserId();
    }

    /**
     * Asks the system's biometric prompt for the signed-in user's strong biometric; a match
     * releases the credential kept when biometric sign-in was turned on. The callback hears each
     * step as a FingerprintStatus.
     */
    public void startAuthentication(Fragment fragment, Context context, FingerprintCallback callback) {
        if (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                != BiometricManager.BIOMETRIC_SUCCESS) {
            callback.onFingerprintStatus(new FingerprintStatus(FingerPrintState.SYSTEM_ERROR, -1, null));
            return;
        }
        prompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(context), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                prompt = null;
                String credential = SecurePreferenceUtils.getStringForKey(FingerprintKeys.getCredentialKey());
                FingerPrintState state = credential == null || credential.isEmpty()
                        ? FingerPrintState.AUTHENTICATION_KEY_INVALIDATED : FingerPrintState.VERIFICATION_SUCCESS;
                callback.onFingerprintStatus(new FingerprintStatus(credential, getCurrentUserName(), null, state,
                        result.getCryptoObject(), -1));
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                prompt = null;
                callback.onFingerprintStatus(new FingerprintStatus(FingerPrintState.AUTHENTICATION_ERROR, errorCode, errString.toString()));
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onFingerprintStatus(new FingerprintStatus(FingerPrintState.AUTHENTICATION_FAILED, -1, null));
            }
        });
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.fingerprint_dialog_verify_title))
                .setNegativeButtonText(context.getString(R.string.fingerprint_dialog_button_cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build());
    }

    public void cancelAuthentication() {
        cancel();
    }

    /** Drops the credential the checks release: biometric checks give none until biometric sign-in is turned on again. */
    public void resetKeys() {
        SecurePreferenceUtils.setStringForKey(FingerprintKeys.getCredentialKey(), "");
        LoginPreferences.putString(FingerprintKeys.getStoredCredentialKey(), "");
        disable();
    }
}
