package vault;

import com.banking.bankinglibrary.utils.PreferenceUtils;

/** Clears the signed-in user's stored tokens. */
public final class VaultCleaner {

    private VaultCleaner() {
    }

    public static void clear() {
        PreferenceUtils.remove("vault_refresh_token");
    }
}
