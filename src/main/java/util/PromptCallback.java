package util;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.beltera.cardappbiometric.ActivityCallback;

/** Hands the biometric prompt's answer to the card app's callback. */
public class PromptCallback extends BiometricPrompt.AuthenticationCallback {
    private final ActivityCallback callback;

    public PromptCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        callback.onBiometricSuccess();
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        callback.onBiometricError(errorCode, errString);
    }
}
