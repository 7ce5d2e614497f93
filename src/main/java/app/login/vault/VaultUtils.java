/*
 * Static helpers with no fields of their own that turn the session user id and password into the
 * keys and checks behind vault login. The user id is SHA-256 hashed to a hex string, which names
 * the user's vault entry and preference store. Salts and PBKDF2 password hashes are also rendered
 * as hex through toHex. Login checks combine the vault's own verification with two remember-me
 * sources, and a vault entry is created only when none exists for the hashed id.
 */
package app.login.vault;

import android.app.Activity;
import android.text.TextUtils;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.utils.AppPreferences;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.bankinglibrary.utils.Utils;
import com.intuit.security.SecureVaultChecker;
import com.intuit.security.SecureVaultCreator;
import com.intuit.security.SecureVaultException;
import com.intuit.security.SecureVaultUtility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import tracking.Analytics2;
import config.DeviceSecurity;
import config.SessionConfig;
import hashing.HashProvider;
import locator.ServiceLocator;
import session.AppSession;
import vaultstore.VaultStore;

public class VaultUtils {
    /**
     * Clears the vault entry for the hashed id when either the API side reports remember-me
     * eligibility or the device has remember-me on. The return value tells the caller whether
     * clearing ran; for example, eligible false and enabled true clears and returns true.
     */
    public static boolean clearSessionKeys(String hashedUserId) {
        boolean rememberMeEligibleApiState = ServiceLocator.get(BridgeError.class).isRememberMeEligible();
        boolean rememberMeAccountState = DeviceSecurity.getInstance().isRememberMeEnabled();
        boolean clearSessionKeys = rememberMeEligibleApiState || rememberMeAccountState;
        if (clearSessionKeys) {
            VaultStore.clear(hashedUserId);
        }
        VaultUtils.logVaultContents();
        return clearSessionKeys;
    }

    public static String sha256Hex(String stringToBeHashed) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // ISO-8859-1 encodes one byte per char, so the string length equals the byte count
            // given to update; chars outside that set become single replacement bytes.
            messageDigest.update(stringToBeHashed.getBytes("iso-8859-1"), 0, stringToBeHashed.length());
            return toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            Utils.log("SecurityException", "NoSuchAlgorithmException: Unable to SHAHash");
            Analytics2.track(IfsAppState.TRACK_SECURITY_NO_SHA_256);
            return hashWithFallback(stringToBeHashed, "NoSuchAlgorithmException: Unable to SHAHash and MD5Hash");

        } catch (Exception exception) {
            // Reached for any other exception, such as an unsupported encoding, and also falls
            // back to the MD5 path with its own message.
            Utils.log("SecurityException", "Exception: Unable to SHAHash or support iso-8859-1 encoding");
            return hashWithFallback(stringToBeHashed, "Exception: Unable to SHAHash or support iso-8859-1 encoding and MD5Hash");
        }
    }

    // Falls back to the MD5 hash; returns an empty string if that fails as well.
    public static String hashWithFallback(String stringToBeHashed, String errorString) {
        String md5Hash = "";
        try {
            md5Hash = HashProvider.md5Hash(stringToBeHashed);
        } catch (com.di.mobilesdk.exceptions.SecurityException e) {
            Utils.log("SecurityException", errorString);
        }
        return md5Hash;
    }

    public static String toHex(byte[] byteArr) {
        final char hexDigits[] = {
                '0', '1', '2', '3',
                '4', '5', '6', '7',
                '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'
        };
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < byteArr.length; j++) {
            // bt is sign-extended, so bytes above 0x7F are negative, but masking each nibble with
            // 0x0f still gives 0 to 15. For example, byte 0xFF gives bt = -1 and produces ff, and
            // byte 0x3A gives 3 then 10, producing 3a; n bytes always become 2n chars.
            int bt = byteArr[j];
            char nibble0 = hexDigits[(bt >>> 4) & 0x0f];
            char nibble1 = hexDigits[bt & 0x0f];
            stringBuffer.append(nibble0);
            stringBuffer.append(nibble1);
        }
        return stringBuffer.toString();
    }

    public static void migrateRememberDevice() {
        String oldStoreFileName = AppSession.getInstance().getOldStoreFileName();
        // Defaults to true when the old store has no clearKeys entry, so a user with no saved
        // choice is migrated as remembering the device.
        boolean oldRememberDevice = new AppPreferences(oldStoreFileName ).getBoolean("clearKeys", true);
        Utils.log("VaultUtils", "oldRememberDevice   " + oldRememberDevice);
        AppSession.getInstance().setRememberDevice(oldRememberDevice);
    }


    public static boolean verifyCredentials(String hashedUserId, String password) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(hashedUserId) && !TextUtils.isEmpty(password)) {
            CredentialStore hashProvider = ServiceLocator.get(CredentialStore.class);

            boolean isValidFromVault = hashProvider.verify(hashedUserId, password);
            // The salt is read from the credential store after its own check and is then fed to
            // both remember-me checks.
            String salt = hashProvider.getSalt();

            BridgeError bridgeState = ServiceLocator.get(BridgeError.class);
            boolean isValidFromApi = bridgeState.verify(hashedUserId, password, salt);

            DeviceSecurity rememberMeState = DeviceSecurity.getInstance();
            boolean isValidFromRememberMe = rememberMeState.verify(hashedUserId, password, salt);

            boolean isValidRememberMe = isValidFromApi || isValidFromRememberMe;

            VaultUtils.logVaultContents();
            // The vault check is required, and at least one remember-me source must agree. For
            // example, vault true, API false and device true gives true, while vault false gives
            // false whatever the others say.
            boolean isSessionKeyValid = isValidFromVault && isValidRememberMe;
            isValid = isSessionKeyValid;
        }
        return isValid;
    }


    /**
     * Synchronized on the class so the existence check and the creation run as one step for
     * concurrent callers of this method.
     */
    public static synchronized boolean createVault(String hashedUserId, String password, String description) throws SecureVaultException {
        try {
            SecureVaultUtility.Algos algo = SecureVaultUtility.Algos.AES128;
            long oversubscribedLimit = -1L;
            long withinQuotaLimit = -1L;
            boolean overwriteExisting = false;

            SecureVaultException.SecureVaultErrors vaultFound = SecureVaultChecker.check(hashedUserId);
            // Only an absent entry leads to creation; any other check result, including an
            // existing vault, returns false without touching it.
            if (vaultFound == SecureVaultException.SecureVaultErrors.NO_DATA_FOUND) {
                return SecureVaultCreator.create(hashedUserId, password, algo, oversubscribedLimit, withinQuotaLimit, description, null, overwriteExisting);
            } else {
                return false;
            }
        } catch (SecureVaultException e) {
            String newResponseMessage =  "SecureVaultException: Unable to create new vault as " + e.getMessage();
            e.getMessage();
            // Rethrown with a prefixed message but the original error code, so callers can still
            // branch on the code.
            throw new SecureVaultException(newResponseMessage, e.getErrorCode());
        }
    }

    public static void logVaultKeyNames() {
        String[] keysArr = VaultStore.getKeyNames(); // this gets the key names from secure storage
        if (keysArr != null) {
            String keysLogString = Arrays.toString(keysArr);
        }
    }

    public static void logVaultContents() {
        try {
            String[] keysArr = VaultStore.getKeyNames(); // this gets the key names from secure storage
            if (keysArr != null) {
                String keysLogString = Arrays.toString(keysArr).replace(", ", "\n");
                for (String key : keysArr) {
                    // this gets the value from secure storage
                    String printString = Arrays.deepToString(VaultStore.getEntry(key).getContents()).replace("], ","\n");
                }
            }
        } catch (SecureVaultException e) {
            e.getMessage();
        }
    }

    public static Class<? extends Activity> getLoginActivityClass() {
        String loginType = LoginPreferences.getLoginType(SessionConfig.getContext(), "username_login");
        Class<? extends Activity> loginActivityClass = null;
        // Both recognised types return LoginActivity and differ only in the setup run first; any
        // other stored type returns null, which callers must handle.
        if (loginType.equals("fingerprint_login")) {
            SessionConfig.prepareFingerprintLogin();
            loginActivityClass = LoginActivity.class;

        } else if (loginType.equals("username_login")) {
            loginActivityClass = LoginActivity.class;
            ServiceLocator.get(BridgeError.class).prepareLogin();
        }
        return loginActivityClass;
    }

    /** The signed-in user's own preference store: it is named by the hashed user id. */
    public static String getPreferencesName() {
        return getHashedUserId();
    }

    public static String getHashedUserId() {
        String userId = AppSession.getInstance().getUserId();
        String hashedUserId = VaultUtils.sha256Hex(userId);
        return hashedUserId;
    }

    public static String getOrCreateSalt(String hashedUserId) {
        String salt = null;
        // A stored salt is used only when preferences exist for this hashed id and hold a
        // non-empty salt_for_hash value.
        if (AppPreferences.exists(hashedUserId)) {
            AppPreferences prefUserObject = new AppPreferences(hashedUserId);
            salt = prefUserObject.getString("salt_for_hash");
        }
        if (TextUtils.isEmpty(salt)) {
            try {
                SecureRandom random = new SecureRandom();
                // 64 random bytes become a 128-char hex salt. It is returned but not written here,
                // so the caller must persist it to reproduce the same hash later.
                byte[] salt64Byte = new byte[64];
                random.nextBytes(salt64Byte);
                salt = toHex(salt64Byte);
            } catch (Exception e) {
                Utils.log("LoginUtil : getSalt()", e.getMessage());
                salt = null;
            }
        }
        return salt;
    }

    public static String hashWithSalt(String token, String salt) {
        // The salt's chars, not decoded hex bytes, serve as the PBKDF2 salt, so a 128-char hex
        // salt gives 128 bytes.
        return pbkdf2Hash(token, salt.getBytes());
    }

    public static String pbkdf2Hash(String token, byte[] hash) {
        String hashedKey = null;
        try {
            // 2000 iterations of PBKDF2 with HMAC-SHA1 derive a 256-bit key, which toHex turns
            // into 64 hex chars. An empty salt makes PBEKeySpec throw IllegalArgumentException,
            // which is not caught here.
            PBEKeySpec specs = new PBEKeySpec(token.toCharArray(), hash, 2000, 256);
            SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] secret = skf.generateSecret(specs).getEncoded();
            hashedKey = toHex(secret);
        } catch (NoSuchAlgorithmException e1) {
            String exceptionMsg = e1.getMessage();
            String tag = VaultUtils.class.getSimpleName();
            String msg = "hashString() : NoSuchAlgorithmException: " + exceptionMsg;
            Utils.log(tag, msg);
        } catch (InvalidKeySpecException ex) {
            String exceptionMsg = ex.getMessage();
            String tag = VaultUtils.class.getSimpleName();
            String msg = "hashString() : InvalidKeySpecException: " + exceptionMsg;
            Utils.log(tag, msg);
        }
        return hashedKey;
    }

    /**
     * Keeps the linked profile's device key and secret in this device's vault, where the switch to
     * that profile reads them; false when either is missing.
     */
    public static boolean saveCredentials(String consumerKey, String consumerSecret) {
        if (TextUtils.isEmpty(consumerKey) || TextUtils.isEmpty(consumerSecret)) {
            return false;
        }
        vault.VaultKeyStore store = vault.VaultKeyStore.forActivity(LoginActivity.class);
        // The flag is the negation of the session's current profile, so a non-business session
        // files the pair under the business key names, and the reverse.
        boolean business = !AppSession.getInstance().isBusinessProfile();
        // The second argument picks the slot: false for the consumer key, true for the secret.
        store.putKey(login.LoginKeyProvider.getKeyForType(business, false), consumerKey);
        store.putKey(login.LoginKeyProvider.getKeyForType(business, true), consumerSecret);
        return true;
    }
}
