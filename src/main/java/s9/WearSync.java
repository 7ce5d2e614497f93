package s9;

import com.banking.bankinglibrary.utils.AccountOrderManager;

/** Sends the accounts to the paired watch. */
public final class WearSync {

    private WearSync() {
    }

    public static void sync() {
        AccountOrderManager.getInstance().syncWear();
    }
}
