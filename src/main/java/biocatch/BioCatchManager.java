/*
 * Tracks sign-in behavioural monitoring as two static flags: initialize sets the initialized flag,
 * startMonitoring turns monitoring on only once that is set, and stopMonitoring clears it. init
 * checks the FI switch first. If the switch is off, the listener gets a failure. Otherwise init
 * loads the configuration, makes a random session id, initializes, starts monitoring and hands the
 * id to the listener.
 */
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
        // Before any initialize call this leaves monitoring false.
        monitoring = initialized;
    }

    public static void stopMonitoring() {
        monitoring = false;
    }

    public static boolean isMonitoring() {
        return monitoring;
    }

    /** Starts monitoring for the session when the FI has it on; the listener hears the outcome. */
    public static void init(android.content.Context context, com.banking.core.commands.BioCatchCommand.Listener listener) {
        if (!com.banking.bankinglibrary.utils.Utils.isBioCatchEnabled()) {
            listener.onFailure(new com.banking.core.models.response.ErrorResponse(0, "BioCatch", null, "BioCatch is off"));
            return;
        }
        com.banking.bankinglibrary.model.JSON.fiConfiguration.BioCatchConfiguration configuration =
                config.ConfigLoader.getConfiguration(com.banking.bankinglibrary.model.JSON.fiConfiguration.BioCatchConfiguration.class);
        // A new random UUID on every call, so each init starts a fresh session id.
        String sessionId = java.util.UUID.randomUUID().toString();
        initialize(configuration.wupURL, configuration.vendorId, (Application) context.getApplicationContext(), sessionId, null);
        startMonitoring();
        listener.onSuccess(new com.banking.core.models.response.BioCatchResponseModel(sessionId));
    }
}
