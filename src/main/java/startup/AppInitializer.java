package startup;

import android.app.Application;

import com.banking.bankinglibrary.utils.Utils;

/** What the program sets up for a new session's profile (after a switch): the bank's helpers. */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void initialize(Application application) {
        Utils.init(application);
    }
}
