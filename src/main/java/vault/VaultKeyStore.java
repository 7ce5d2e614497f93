package vault;

import com.banking.bankinglibrary.utils.SecurePreferenceUtils;

/**
 * The keys sign-in keeps for one way of signing in (its login screen): each stored encrypted
 * under the screen's name and the key's name.
 */
public final class VaultKeyStore {

    private final String owner;

    private VaultKeyStore(String owner) {
        this.owner = owner;
    }

    public static VaultKeyStore forActivity(Class<?> loginActivity) {
        return new VaultKeyStore(loginActivity != null ? loginActivity.getName() : "");
    }

    /** The stored value, or null when none is kept. */
    public String getKey(String name) {
        String value = SecurePreferenceUtils.getStringForKey(owner + "." + name);
        return value == null || value.isEmpty() ? null : value;
    }

    public void putKey(String name, String value) {
        SecurePreferenceUtils.setStringForKey(owner + "." + name, value);
    }

    public void removeKey(String name) {
        SecurePreferenceUtils.setStringForKey(owner + "." + name, "");
    }
}
