package app.login.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.banking.bankinglibrary.utils.AppPreferences;
import com.banking.bankinglibrary.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferenceKeys;
import session.AppSession;

/**
 * The sign-in vault's rules: a user's vault is made once; saved credentials are good only with
 * the vault's password and a key the sign-in service or remember-me kept for that password;
 * a user's salt is reused once stored.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultUtilsTest {

    @Test
    public void aVaultIsMadeOnceAndCredentialsNeedItsPasswordAndARememberedKey() throws Exception {
        AppSession.getInstance().setUserId("alice");
        String user = VaultUtils.getHashedUserId();
        assertEquals(VaultUtils.sha256Hex("alice"), user);
        assertEquals(64, user.length());

        assertTrue(VaultUtils.createVault(user, "Password1", "alice's vault"));
        assertFalse(VaultUtils.createVault(user, "Other", "again"));

        String salt = VaultUtils.getOrCreateSalt(user);
        assertEquals(128, salt.length());
        AppPreferences prefs = new AppPreferences(user);
        prefs.putString("salt_for_hash", salt);
        assertEquals(salt, VaultUtils.getOrCreateSalt(user));

        // The vault opens, but no key was remembered yet.
        assertFalse(VaultUtils.verifyCredentials(user, "Password1"));

        prefs.putString("api_key_hash", VaultUtils.hashWithSalt("Password1", salt));
        assertTrue(VaultUtils.verifyCredentials(user, "Password1"));
        assertFalse(VaultUtils.verifyCredentials(user, "Password2"));
        assertFalse(VaultUtils.verifyCredentials("", "Password1"));

        // Clearing the session keys empties the vault only when remember-me is on.
        assertFalse(VaultUtils.clearSessionKeys(user));
        assertTrue(VaultUtils.verifyCredentials(user, "Password1"));
        PreferenceUtils.putBoolean(PreferenceKeys.rememberMeKey(), true);
        assertTrue(VaultUtils.clearSessionKeys(user));
        assertFalse(VaultUtils.verifyCredentials(user, "Password1"));
    }
}
