package biocatch;

import android.app.Activity;
import android.app.Application;

/** Behavioural monitoring during sign-in; it is off unless the FI configures it. */
public final class BioCatchManager {

    private static boolean initialized;
    private static boolean monitoring;

    private BioCatchManager() {
    }

    public static void initialize(String wupUrl, String orgId, Application application, String sessionId, Activity activity) {
        initialized = true;
    }

    public static void startMonitoring() {
        monitoring = initialized;
    }

    public static void stopMonitoring() {
        monitoring = false;
    }

    public static boolean isMonitoring() {
        return monitoring;
    }
}
