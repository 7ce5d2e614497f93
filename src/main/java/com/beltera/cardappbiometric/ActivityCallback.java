package com.beltera.cardappbiometric;

/**
 * The answer of a biometric prompt shown by {@link BiometricAuthenticator}: success, or an error
 * code with its message.
 */
public interface ActivityCallback {

    void onBiometricSuccess();

    void onBiometricError(int errorCode, CharSequence errorMessage);
}
