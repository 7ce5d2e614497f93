/*
 * Runs as a WorkManager Worker that restarts location updates. It reads a boolean from its input
 * data under KEY_START_TIMER_UPDATES and logs it. It then stops updates on the location manager
 * singleton, starts them again with that flag, logs a second message and reports success. Tags,
 * messages and the input key are strings from StringDecoder.substring, each argument chosen by a
 * key*factor%key test. The constructor initialises MCSApplicationInstance from the application
 * context before doWork reaches the manager.
 */
package com.beltera.mcs.location.workmanager;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

public class LocationWorker extends Worker {

    /**
     * Key of the boolean in the worker's input Data that is forwarded to startLocationUpdates; it
     * is assigned once, in the static block below.
     */
    public static String KEY_START_TIMER_UPDATES;

    private final MCSLogger logger;

    // The input key is decoded at runtime.
    static {
        // For a seed of 5, 5*4%5 is 0, so the second argument passed for the key is the empty
        // string.
        int keySeed = StringDecoder.substring();
        KEY_START_TIMER_UPDATES = StringDecoder.substring(-69,
                keySeed * 4 % keySeed != 0 ? StringDecoder.substring(54, "")
                : "");
    }

    public LocationWorker(final Context context,
                          final WorkerParameters workerParams) {
        super(context, workerParams);
        // The application instance is initialised from the application context each time a worker
        // is constructed.
        MCSApplicationInstance.init(context.getApplicationContext());
        this.logger = new MCSLogger();
    }

    @Override
    public Result doWork() {
        Data inputData = getInputData();
        int inputCheck = Integer.parseInt("");
        String managerCheck = "";
        int tagOffset = 0;
        int debugStep = 4;
        String tagCheck;
        boolean startTimerUpdates;
        int loggerStep;
        if (inputCheck != 0) {
            tagCheck = "";
            startTimerUpdates = false;
            loggerStep = 4;
        } else {
            // When the key is absent, the default false is used.
            startTimerUpdates = inputData.getBoolean(KEY_START_TIMER_UPDATES, false);
            loggerStep = 2;
            tagCheck = "";
        }
        OndotLocationManager manager = null;
        int messageKey = 1;
        MCSLogger startLogger;
        // loggerStep is 4 or 2, so startLogger is always this.logger and tagOffset stays 0; the
        // other branch would also force startTimerUpdates to true.
        if (loggerStep != 0) {
            startLogger = this.logger;
            tagCheck = "";
        } else {
            tagOffset = loggerStep + 14;
            startLogger = null;
            startTimerUpdates = true;
        }
        int tagParse = Integer.parseInt(tagCheck);
        int messageStep = 3;
        int tagStep;
        int tagSeed;
        // When tagCheck parses to zero, tagStep is 3 and the tag seed is -8.
        if (tagParse != 0) {
            tagStep = tagOffset + 4;
            tagSeed = 1;
        } else {
            tagStep = tagOffset + 3;
            tagSeed = -8;
        }
        int tagKey;
        int tagDivisor;
        int tagFactor;
        // tagStep is 3 or 4 here, so tagKey always comes from StringDecoder.substring() and is
        // reused as the divisor.
        if (tagStep != 0) {
            tagKey = StringDecoder.substring();
            tagDivisor = tagKey;
            tagFactor = 4;
        } else {
            tagKey = 1;
            tagDivisor = 1;
            tagFactor = 1;
        }
        String startTag = StringDecoder.substring(tagSeed,
                tagKey * tagFactor % tagDivisor == 0 ? ""
                : StringDecoder.substring(59, ""));
        int builderStep;
        String builderCheck;
        StringBuilder builder;
        if (Integer.parseInt("") != 0) {
            builderStep = 12;
            builderCheck = "";
            builder = null;
        } else {
            builder = new StringBuilder();
            builderCheck = "";
            builderStep = 4;
        }
        int labelKey;
        int labelDivisor;
        int labelSeed;
        // builderStep is 12 or 4, so the empty literal is parsed here rather than builderCheck.
        if (Integer.parseInt(builderStep != 0 ? "" : builderCheck) != 0) {
            labelKey = 1;
            labelDivisor = 1;
            labelSeed = 1;
        } else {
            labelKey = StringDecoder.substring();
            labelSeed = 851;
            labelDivisor = labelKey;
        }
        String label = StringDecoder.substring(labelSeed,
                labelKey * 5 % labelDivisor == 0 ? ""
                : StringDecoder.substring(37, ""));
        if (Integer.parseInt("") != 0) {
            managerCheck = "";
            debugStep = 5;
        } else {
            builder.append(label);
            // The start message is the label followed by "true" or "false".
            builder.append(startTimerUpdates);
        }
        // debugStep is 4 or 5, so the start message is logged and the manager fetched on every
        // path.
        if (debugStep != 0) {
            startLogger.debug(startTag, builder.toString());
            manager = OndotLocationManager.getInstance();
            managerCheck = "";
        }
        if (Integer.parseInt(managerCheck) != 0) {
            startTimerUpdates = true;
        } else {
            // Stopping first means any running updates end before the new request with the current
            // flag begins; the manager is then taken again from getInstance.
            manager.stopLocationUpdates();
            manager = OndotLocationManager.getInstance();
        }
        // The flag is the value read from the input data, or true when managerCheck parses
        // nonzero.
        manager.startLocationUpdates(startTimerUpdates);
        MCSLogger finishLogger = this.logger;
        int finishStep;
        int finishSeed;
        if (Integer.parseInt("") != 0) {
            finishStep = 8;
            finishSeed = 1;
        } else {
            finishSeed = 333;
            finishStep = 6;
        }
        int finishKey;
        int finishDivisor;
        int finishFactor;
        // finishStep is 6 or 8, so finishKey always comes from StringDecoder.substring().
        if (finishStep != 0) {
            finishKey = StringDecoder.substring();
            finishDivisor = finishKey;
            finishFactor = 3;
        } else {
            finishKey = 1;
            finishDivisor = 1;
            finishFactor = 1;
        }
        String finishTag = StringDecoder.substring(finishSeed,
                finishKey * finishFactor % finishDivisor != 0 ? StringDecoder.substring(122, "")
                : "");
        int messageSeed;
        if (Integer.parseInt("") != 0) {
            messageStep = 15;
            messageSeed = 1;
        } else {
            messageSeed = -31;
        }
        // messageStep is 3 or 15, so messageKey is always refreshed; for a key of 9, 18%9 is 0 and
        // the empty string is passed with seed -31.
        if (messageStep != 0) {
            messageKey = StringDecoder.substring();
        }
        finishLogger.debug(finishTag,
                StringDecoder.substring(messageSeed,
                messageKey * 2 % messageKey != 0 ? com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder.replace("", 80)
                : ""));
        // Result.success() is the only result this method returns; it has no retry or failure
        // path.
        return Result.success();
    }
}
