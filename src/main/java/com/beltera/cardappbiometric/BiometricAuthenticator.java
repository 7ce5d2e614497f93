package com.beltera.cardappbiometric;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
import static androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
import static androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
import static androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;

import androidx.core.content.ContextCompat;
import util.BridgeRequest;
import util.PromptCallback;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

/**
 * This class is an enhanced version of the class {@see BiometricPrompt} - it can help
 * in showing and managing the biometric prompt supplied by the Android SDK.
 *
 */
public class BiometricAuthenticator {

    private final FragmentActivity activity;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String negativeButtonText;
    private BiometricManager biometricManager;
    private SharedPreferences preferences;
    private BiometricPrompt prompt;
    private BridgeRequest cryptoHelper;

    /**
     * Builder values are stored as given. Only an empty title or negative button text is caught,
     * and only later, in validateFields.
     */
    private BiometricAuthenticator(Builder fbuilder) {
        this.activity = fbuilder.activity;
        this.title = fbuilder.title;
        this.subtitle = fbuilder.subtitle;
        this.description = fbuilder.description;
        this.negativeButtonText = fbuilder.negativeButtonText;
        cryptoHelper = new BridgeRequest();
        biometricManager = BiometricManager.from(activity);
        // StringDecoder.replace() must not return 0, or the modulo below throws ArithmeticException.
        int key = StringDecoder.replace();
        String name = key * 2 % key != 0 ? StringDecoder.substring(86,
                "g4<j8b9os9uqtnp'~\u007feqs~}`w\u007fc0`g6m3fl:") : "s{|ypbeqzJiy{{meoaf";
        // MODE_PRIVATE limits the preferences file to this app's user ID.
        preferences = activity.getSharedPreferences(
                StringDecoder.replace(name, -111), Context.MODE_PRIVATE);
    }

    /* Trigger authentication - shows the biometric prompt to the user */
    public void authenticate(final ActivityCallback callback) {
        // The checks run in this order, and each returns early on failure. Field errors are
        // reported before device status, and the prompt appears only when both checks pass.
        if (!validateFields(callback)) return;
        if (!checkStatus(callback)) return;
        showPrompt(callback);
    }

    /**
     * An invalidated key counts as no cipher, so isCryptoAvailable returns false instead of
     * throwing.
     */
    private boolean hasCipher() {
        try {
            return cryptoHelper.getCipher() != null;
        } catch (InvalidKeyException e) {
            return false;
        }
    }

    /**
     * Maps three known statuses to codes 104, 102 and 103, reported through the callback. Any
     * other status returns false without calling the callback.
     */
    private boolean checkStatus(final ActivityCallback callback) {
        String message;
        int code;
        switch (biometricManager.canAuthenticate(BIOMETRIC_WEAK)) {
            case BIOMETRIC_SUCCESS:
                return true;
            case BIOMETRIC_ERROR_NO_HARDWARE:
                code = 104;
                message = activity.getString(R.string.biometric_error_no_hardware);
                break;
            case BIOMETRIC_ERROR_HW_UNAVAILABLE:
                code = 102;
                message = activity.getString(R.string.biometric_error_hw_unavailable);
                break;
            case BIOMETRIC_ERROR_NONE_ENROLLED:
                code = 103;
                message = activity.getString(R.string.biometric_error_none_enrolled);
                break;
            default:
                return false;
        }
        callback.onBiometricError(code, message);
        return false;
    }

    private void showPrompt(ActivityCallback callback) {
        PromptCallback promptCallback = new PromptCallback(callback);

        // PromptInfo.Builder.build() throws if the title or the negative button text is empty.
        // validateFields reports both beforehand.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setDescription(description)
                .setNegativeButtonText(negativeButtonText)
                .build();
        try {
            Cipher cipher = cryptoHelper.getCipher();
            // A null cipher ends the call with no prompt shown and no callback made.
            if (cipher == null) return;
            BiometricPrompt.CryptoObject crypto = new BiometricPrompt.CryptoObject(cipher);
            // A new prompt is created on every call and replaces the one held in prompt.
            prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), promptCallback);
            prompt.authenticate(promptInfo, crypto);
        } catch (InvalidKeyException e) {
            // Code 108 means the key behind the cipher is no longer valid.
            callback.onBiometricError(108, activity.getString(R.string.biometric_error_key_invalidated));
        }
    }

    /**
     * Checks if the device has a biometric hardware and also has biometrics added to it.
     */
    public boolean isBiometricAvailable() {
        boolean isBioMetricStatusSuccess = biometricManager.canAuthenticate(BIOMETRIC_WEAK) == BIOMETRIC_SUCCESS;
        return isBioMetricStatusSuccess && hasBiometricFeatures();
    }

    /**
     * Checks if the device has a biometric hardware.
     *
     * Note: if this method returns true, it is possible to authenticate using biometrics
     * but they may not be enrolled yet. You can use this to show something to the user
     * even if they have not enrolled yet.
     */
    public boolean hasBiometricHardware() {
        // Every status except NO_HARDWARE counts here, including none enrolled and hardware
        // unavailable.
        boolean hasHardware = biometricManager
                .canAuthenticate(BIOMETRIC_WEAK) != BIOMETRIC_ERROR_NO_HARDWARE;
        return hasHardware && hasBiometricFeatures();
    }

    /**
     * Checks the device for the required system features.
     * Note: If device has either of them then it is a supported device.
     */
    private boolean hasBiometricFeatures() {
        // Either system feature is enough. Both names are decoded before being passed to
        // hasSystemFeature.
        String firstFeature;
        String secondFeature;
        int key = StringDecoder.replace();
        // Same rule as in the constructor: a zero key makes this modulo throw.
        if (key * 4 % key != 0) {
            firstFeature = StringDecoder.substring(118, "g`jwhcrlfl.00:");
        } else {
            firstFeature = "&&-8$%)`'1#6$5'3y>04<9/.-)/6";
        }
        boolean hasFirstFeature = activity.getPackageManager().hasSystemFeature(StringDecoder.replace(firstFeature, 199));

        int key2 = StringDecoder.replace();
        if (key2 * 4 % key2 == 0) {
            secondFeature = "3=0'9><w2:.9)>2$l!-*+\"<;#(?c(.34";
        } else {
            secondFeature = StringDecoder.substring(84, "|wxuq");
        }
        String featureName = StringDecoder.replace(secondFeature, 82);
        return activity.getPackageManager().hasSystemFeature(featureName) || hasFirstFeature;
    }

    /**
     * Both errors use code 100. The title is checked first, so only its error is reported when
     * both values are empty.
     */
    private boolean validateFields(final ActivityCallback callback) {
        if (TextUtils.isEmpty(title)) {
            int code = 100;
            String message = activity.getString(R.string.title_error);
            callback.onBiometricError(code, message);
            return false;
        }
        if (TextUtils.isEmpty(negativeButtonText)) {
            int code = 100;
            String message = activity.getString(R.string.negative_btn_error);
            callback.onBiometricError(code, message);
            return false;
        }
        return true;
    }

    /*Check the device has supportive biometric feature, cipher algorithm exists in the system*/
    public boolean isCryptoAvailable() {
        // Uses BIOMETRIC_STRONG, unlike the other checks, because CryptoObject-based
        // authentication requires a strong biometric.
        boolean hasCredential = biometricManager
                .canAuthenticate(BIOMETRIC_STRONG) == BIOMETRIC_SUCCESS;
        return hasCredential && hasBiometricFeatures() && hasCipher();
    }

    /**
     * Checks if the device has biometric hardware, enrolled or not.
     */
    public boolean isHardwareDetected() {
        return hasBiometricHardware();
    }

    /**
     * Checks if the user has enrolled at least one biometric.
     */
    public boolean hasEnrolledBiometrics() {
        int status = biometricManager.canAuthenticate(BIOMETRIC_WEAK);
        return status != BIOMETRIC_ERROR_NONE_ENROLLED
                && status != BIOMETRIC_ERROR_NO_HARDWARE
                && status != BIOMETRIC_ERROR_HW_UNAVAILABLE;
    }

    /**
     * Checks if a biometric prompt can authenticate the user now.
     */
    public boolean canAuthenticate() {
        return biometricManager.canAuthenticate(BIOMETRIC_WEAK) == BIOMETRIC_SUCCESS;
    }

    /**
     * Builder class for BiometricAuthenticator
     */
    private static final String KEY_BIOMETRIC_ENABLED = "biometricEnabled";

    /** Whether the user turned sign-in with biometrics on (in the biometric settings). */
    public boolean isBiometricEnabled() {
        return preferences.getBoolean(KEY_BIOMETRIC_ENABLED, false);
    }

    public void setBiometricEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_BIOMETRIC_ENABLED, enabled).apply();
    }

    public static class Builder {
        private final FragmentActivity activity;
        private String title;
        private String subtitle;
        private String description;
        private String negativeButtonText;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        /**
         * Does no validation. Missing values surface as callback errors when authenticate is
         * called.
         */
        public BiometricAuthenticator build() {
            return new BiometricAuthenticator(this);
        }
    }
}
