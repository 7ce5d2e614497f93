/*
 * Background service that records whether it is alive in a static flag and clears the user's
 * card-app state when the app's task is removed. onCreate and onDestroy set the flag that
 * isServiceRunning reports, and onDestroy also clears the application-wide running state.
 * onTaskRemoved performs these steps in order: logs out and clears the session, updates
 * notification pending intents, restarts periodic work if a stored preference is true, resets
 * hybrid mode, and stops the service. Binding is not supported.
 */
package com.beltera.mcs.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.hybrid.HybridManager;
import com.beltera.mcs.location.workmanager.OndotWorkManager;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.push.utils.PushUtility;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;

public class MCSAppService extends Service {

    /**
     * Static, so it is shared by every instance and can be read without a reference to the
     * service; it is set true in onCreate and false in onDestroy.
     */
    private static boolean running =
            false;

    private static void setRunning(boolean running) {
        MCSAppService.running = running;
    }

    /**
     * Is service running boolean.
     *
     * @return the boolean
     */
    public static boolean isServiceRunning() {
        return running;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public void onCreate() {
        try {
            // If the superclass call throws a RuntimeException, setRunning is skipped and the flag
            // keeps its old value.
            super.onCreate();
            setRunning(true);
        } catch (RuntimeException e) {

        }
    }

    @Override
    public void onDestroy() {
        try {
            // The application-wide flag is cleared first, then this service's flag, then the
            // superclass teardown runs.
            MCSApplicationInstance.setAppRunning(false);
            setRunning(false);
            super.onDestroy();
        } catch (RuntimeException e) {

        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // All cleanup steps share one try block, so a failure in any step skips the rest,
        // including stopSelf, and is only logged.
        super.onTaskRemoved(rootIntent);
        MCSLogger logger= new MCSLogger();
        try {
            int startKey = StringDecoder.substring();
            logger.debug("", StringDecoder.substring(4, startKey * 3 % startKey == 0 ? "" : StringDecoder.replace("", 8)));
            // Logout is called first, and only then is the session cleared.
            CardAppSessionHelper.getInstance().logout(this);
            CardAppSessionHelper.getInstance().clearSession();
            int clearedKey = StringDecoder.substring();
            logger.debug("", StringDecoder.substring(3, clearedKey * 5 % clearedKey != 0 ? StringDecoder.substring(62, "") : ""));
            int pushStep;
            String numberText;
            if (Integer.parseInt("") != 0) {
                pushStep = 10;
                numberText = "";
            } else {
                // Notification pending intents are updated here, while the service context is
                // still valid and before stopSelf.
                PushUtility.changeNotificationPendingIntents(this);
                numberText = "";
                pushStep = 13;
            }
            SharedPreferences prefs = null;
            Context context;
            if (pushStep != 0) {
                // Marks the app as not running now, without waiting for onDestroy.
                MCSApplicationInstance.setAppRunning(false);
                context = this;
                numberText = "";
            } else {
                context = null;
            }
            int flag = Integer.parseInt(numberText);
            int flagKey = 1;
            int nameKey;
            int nameOffset;
            if (flag != 0) {
                nameKey = 1;
                nameOffset = 1;
            } else {
                nameKey = StringDecoder.substring();
                nameOffset = 4;
            }
            String prefsName = StringDecoder.substring(nameOffset, nameKey * 3 % nameKey == 0 ? "" : StringDecoder.replace("", 11));
            int prefsStep;
            int baseOffset;
            if (Integer.parseInt("") != 0) {
                prefsStep = 9;
                baseOffset = 0;
            } else {
                // The preferences are opened in MODE_PRIVATE under a decoded name, with this
                // service as the context on the branch that reaches this line.
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                baseOffset = -57;
                prefsStep = 12;
            }
            int flagOffset;
            if (prefsStep != 0) {
                flagKey = StringDecoder.substring();
                flagOffset = baseOffset - 30;
            } else {
                flagOffset = 1;
            }
            // The decoded key is read with a default of false, so a missing entry never restarts
            // the periodic work.
            if (prefs.getBoolean(StringDecoder.substring(flagOffset, flagKey * 2 % flagKey == 0 ? "" : StringDecoder.substring(27, "")), false)) {
                OndotWorkManager.getInstance().startPeriodicWork(900000, 0, false);
            }
            HybridManager.getInstance().resetHybridMode();
            int stopKey = StringDecoder.substring();
            logger.debug("", StringDecoder.substring(4, stopKey * 3 % stopKey != 0 ? StringDecoder.substring(71, "") : ""));
            // stopSelf ends the service, which leads to onDestroy clearing the running flag.
            stopSelf();
        } catch (Exception e) {
            // Any Exception is caught here, and only a decoded prefix plus the exception message
            // is logged.
            StringBuilder builder = new StringBuilder();
            int errorKey = StringDecoder.substring();
            logger.debug("", builder.append(StringDecoder.substring(-68, errorKey * 2 % errorKey == 0 ? "" : StringDecoder.replace(""
                    , 22))).append(e.getMessage()).toString());
        }

    }
}
