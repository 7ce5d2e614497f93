package storage;

import android.content.Context;

import com.banking.bankinglibrary.utils.PreferenceUtils;

/** Clears what a signed-in user leaves on the device at logout. */
public final class DataCleaner {

    private DataCleaner() {
    }

    public static void clear(Context context) {
        context.deleteDatabase("session_cache.db");
        PreferenceUtils.remove("FORCE_LOGOUT");
    }
}
