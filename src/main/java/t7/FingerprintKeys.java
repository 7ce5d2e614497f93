package t7;

import app.login.vault.VaultUtils;
import login.LoginKeyProvider;
import session.AppSession;

/** Names of what biometric checks keep for the signed-in user. */
public final class FingerprintKeys {

    private FingerprintKeys() {
    }

    /** The sign-in preference holding the hash of the credential a biometric check releases. */
    public static String getStoredCredentialKey() {
        return "fingerprintCredentialHash_" + VaultUtils.getHashedUserId();
    }

    /** The secure store key of that credential itself. */
    public static String getCredentialKey() {
        return "fingerprintCredential_" + VaultUtils.getHashedUserId();
    }

    /** The vault key of the signed-in profile's device key. */
    public static String getConsumerKeyName() {
        return LoginKeyProvider.getKeyForType(AppSession.getInstance().isBusinessProfile(), false);
    }

    /** The vault key of the signed-in profile's device secret. */
    public static String getAlternateCredentialKey() {
        return LoginKeyProvider.getKeyForType(AppSession.getInstance().isBusinessProfile(), true);
    }
}
