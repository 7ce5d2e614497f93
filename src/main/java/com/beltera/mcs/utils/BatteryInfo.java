/*
 * Keeps one process-wide snapshot of the battery level and charging state, filled in by a
 * broadcast receiver that startMonitoring registers on a Context. When a broadcast arrives, the
 * receiver reads the level, scale and status extras, stores a percentage and a charging flag, logs
 * the snapshot through toString, calls stopMonitoring to unregister itself and then marks the data
 * as updated. Callers call startMonitoring and later read the getters on the object from
 * getInstance; until a broadcast arrives the getters return the field defaults 0.0 and false.
 */
package com.beltera.mcs.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

/**
 * One shared object created in the static initializer; the three state fields below are written
 * only inside the receiver's onReceive and read by the public getters.
 */
public class BatteryInfo {

    static {
        // The object is created eagerly when the class loads; a RuntimeException thrown during
        // construction is swallowed, leaving instance null, so getInstance would then return null.
        try {
            instance = new BatteryInfo();
        } catch (RuntimeException e) {
        }
    }

    /**
     * Assigned only by the static block above, which Java allows before the declaration; giving
     * this declaration an initializer would run after the static block and overwrite the created
     * object.
     */
    private static BatteryInfo instance;
    /**
     * Level as a percentage of the reported scale, from the last broadcast; stays 0.0 until the
     * first one is received.
     */
    private float batteryPercentage;
    /**
     * True when the last broadcast's status was charging or full, so a fully charged battery
     * counts as charging.
     */
    private boolean charging;
    /**
     * Set to true at the very end of onReceive, after the stopMonitoring call, so callers can tell
     * broadcast data from the defaults.
     */
    private boolean dataUpdatedWithBroadcast;
    private final MCSLogger logger = new MCSLogger();
    /**
     * Kept in a field so that stopMonitoring passes the same receiver object to unregisterReceiver
     * that startMonitoring registered.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int seed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            String levelKey = seed * 2 % seed == 0 ? ""
                    : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(71, "");
            int logState = 9;
            // A missing level extra yields -1, which becomes a negative percentage below.
            int level = intent.getIntExtra(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(9, levelKey), -1);
            int scaleSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // A missing scale extra also yields -1; the division below is a float division, so a
            // scale of 0 gives an infinite or NaN percentage instead of throwing.
            int scale = intent.getIntExtra(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1,
                            scaleSeed * 4 % scaleSeed != 0 ? StringDecoder.replace("", 118) : ""),
                    -1);
            String stopText = "";
            int guard = Integer.parseInt("");
            StringBuilder builder = null;
            int percentFlag;
            BatteryInfo target;
            // The percentage is (float)(level * 100) / scale: level 45 with scale 50 gives 4500 /
            // 50 = 90.0, and level 45 with scale 100 gives 45.0.
            if (guard != 0) {
                percentFlag = 9;
                scale = 1;
                target = null;
            } else {
                target = BatteryInfo.this;
                percentFlag = 2;
            }
            // Level relative to the scale, as a percentage
            target.batteryPercentage = (float) (percentFlag != 0 ? level * 100 : 1) / scale;
            int statusSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // Status defaults to -1, which matches neither BATTERY_STATUS_CHARGING nor
            // BATTERY_STATUS_FULL, so a missing extra leaves charging false.
            int status = intent.getIntExtra(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(189,
                            statusSeed * 3 % statusSeed != 0 ? StringDecoder.replace("", 74) : ""),
                    -1);
            BatteryInfo owner = BatteryInfo.this;
            int tagBase = 0;
            owner.charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;
            int tagState;
            MCSLogger log;
            if (Integer.parseInt("") != 0) {
                tagState = 12;
                log = null;
            } else {
                log = BatteryInfo.this.logger;
                tagBase = 23;
                tagState = 7;
            }
            int tagIndex;
            int tagSeed;
            if (tagState != 0) {
                tagIndex = tagBase * 55;
                tagSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            } else {
                tagSeed = 1;
                tagIndex = 1;
            }
            String tag = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(tagIndex,
                    tagSeed * 5 % tagSeed == 0 ? ""
                            : com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(72, ""));
            int builderGuard = Integer.parseInt("");
            String stopFallback = "";
            int builderState;
            String builderText;
            if (builderGuard != 0) {
                builderState = 10;
                builderText = "";
            } else {
                builder = new StringBuilder();
                builderState = 8;
                builderText = "";
            }
            int messageSeed;
            int messageDivisor;
            int messageFactor;
            if (Integer.parseInt(builderState != 0 ? "" : builderText) != 0) {
                messageSeed = 1;
                messageDivisor = 1;
                messageFactor = 1;
            } else {
                messageSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                messageFactor = 4;
                messageDivisor = messageSeed;
            }
            String message = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5,
                    messageSeed * messageFactor % messageDivisor == 0 ? "" : StringDecoder.replace("", 33));
            if (Integer.parseInt("") != 0) {
                stopFallback = "";
            } else {
                builder.append(message);
                // The logged text is the appended message followed by the shared object's
                // toString, taken after percentage and charging were updated but before
                // dataUpdatedWithBroadcast is set, so the logged updated value is the one from
                // before this broadcast.
                message = instance.toString();
                logState = 15;
            }
            if (logState != 0) {
                log.debug(tag, builder.append(message).toString());
            } else {
                stopText = stopFallback;
            }

            // Monitoring stops once the first update has been received
            if (Integer.parseInt(stopText) == 0) {
                BatteryInfo.this.stopMonitoring(context);
            }
            // Because this comes after stopMonitoring, a caller polling isDataUpdatedWithBroadcast
            // sees true only after the unregister attempt has been made.
            BatteryInfo.this.dataUpdatedWithBroadcast = true;
        }
    };

    public static BatteryInfo getInstance() {
        return instance;
    }

    public float getBatteryPercentage() {
        return batteryPercentage;
    }

    public boolean isCharging() {
        return charging;
    }

    public boolean isDataUpdatedWithBroadcast() {
        return dataUpdatedWithBroadcast;
    }

    /**
     * Only logs and registers the receiver; values arrive later in onReceive, so the getters keep
     * their previous values until a matching broadcast is delivered.
     */
    public void startMonitoring(Context context) {
        MCSLogger log = this.logger;
        int guard = Integer.parseInt("");
        int factor = 4;
        int seed = 1;
        int value;
        int divisor;
        int multiplier;
        if (guard != 0) {
            value = 1;
            divisor = 1;
            multiplier = 1;
        } else {
            value = StringDecoder.replace();
            divisor = value;
            multiplier = 4;
        }
        String tag;
        if (value * multiplier % divisor == 0) {
            tag = "";
        } else {
            tag = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(104, "");
        }
        int step;
        if (Integer.parseInt("") != 0) {
            step = 8;
        } else {
            tag = StringDecoder.replace(tag, 101);
            step = 6;
        }
        int seedDivisor;
        if (step != 0) {
            seed = StringDecoder.replace();
            seedDivisor = seed;
        } else {
            seedDivisor = 1;
            factor = 1;
        }
        log.debug(tag, StringDecoder.replace(seed * factor % seedDivisor != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(78, "")
                : "", -15));

        int key;
        // The IntentFilter action is built through StringDecoder; the receiver registered here is
        // the same object stopMonitoring later unregisters.
        context.registerReceiver(batteryReceiver, new IntentFilter(StringDecoder.replace((key = StringDecoder.replace()) * 5 % key != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(28, "")
                : "", 1305)));
    }

    /**
     * Called from onReceive after the first broadcast, and callable directly; a null context skips
     * unregistering but the debug log is still written.
     */
    public void stopMonitoring(Context context) {
        if (context != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered, for example on a
                // second stop; the exception is swallowed so repeated calls do not throw from
                // here.
                context.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
            }
        }

        MCSLogger log = this.logger;
        int guard = Integer.parseInt("");
        int seed = 1;
        int value;
        int divisor;
        int multiplier;
        if (guard != 0) {
            value = 1;
            divisor = 1;
            multiplier = 1;
        } else {
            value = StringDecoder.replace();
            multiplier = 3;
            divisor = value;
        }
        String tag;
        if (value * multiplier % divisor != 0) {
            tag = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(78, "");
        } else {
            tag = "";
        }
        int tagGuard = Integer.parseInt("");
        int factor = 4;
        int step;
        if (tagGuard != 0) {
            step = 4;
        } else {
            tag = StringDecoder.replace(tag, 1189);
            step = 10;
        }
        int seedDivisor;
        if (step != 0) {
            seed = StringDecoder.replace();
            seedDivisor = seed;
        } else {
            seedDivisor = 1;
            factor = 1;
        }
        log.debug(tag, StringDecoder.replace(seed * factor % seedDivisor != 0
                ? com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(110, "")
                : "", 475));
    }

    @Override
    public String toString() {
        // Builds a summary ending in a closing brace by appending a label and a value for
        // percentage, charging and the updated flag, in that order, each label obtained through
        // StringDecoder; any RuntimeException makes the method return null, which
        // StringBuilder.append in onReceive renders as the text null.
        try {
            StringBuilder builder = new StringBuilder();
            int guard = Integer.parseInt("");
            int chargingState = 11;
            int updatedSeed = 1;
            int labelState;
            int labelIndex;
            if (guard != 0) {
                labelState = 13;
                labelIndex = 1;
            } else {
                labelIndex = 139;
                labelState = 11;
            }
            int labelSeed;
            if (labelState != 0) {
                labelSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            } else {
                labelSeed = 1;
            }
            String percentageLabel = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(labelIndex,
                    labelSeed * 2 % labelSeed == 0 ? "" : StringDecoder.replace("", 116));
            int percentageGuard = Integer.parseInt("");
            String updatedText = "";
            int percentageState;
            float percentage;
            String chargingText;
            if (percentageGuard != 0) {
                percentageState = 6;
                percentage = 1.0F;
                chargingText = "";
            } else {
                builder.append(percentageLabel);
                percentage = batteryPercentage;
                percentageState = 8;
                chargingText = "";
            }
            int dividend;
            int divisor;
            if (percentageState != 0) {
                // The float is appended with Float.toString formatting, so a percentage of 90
                // appears as 90.0.
                builder.append(percentage);
                dividend = 1427;
                divisor = 254;
                chargingText = "";
            } else {
                dividend = 256;
                divisor = 256;
            }
            int chargingIndex;
            int chargingSeed;
            if (Integer.parseInt(chargingText) != 0) {
                chargingIndex = 1;
                chargingSeed = 1;
            } else {
                chargingIndex = dividend / divisor;
                chargingSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            }
            String chargingLabel = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(chargingIndex,
                    chargingSeed * 4 % chargingSeed != 0 ? StringDecoder.replace("", 2) : "");
            int chargingGuard = Integer.parseInt("");
            boolean updated = false;
            boolean isCharging;
            if (chargingGuard != 0) {
                updatedText = "";
                isCharging = false;
                chargingState = 4;
            } else {
                builder.append(chargingLabel);
                isCharging = charging;
            }
            int left;
            int right;
            if (chargingState != 0) {
                builder.append(isCharging);
                left = 51;
                right = 47;
                updatedText = "";
            } else {
                left = 0;
                right = 0;
            }
            int updatedIndex;
            if (Integer.parseInt(updatedText) != 0) {
                updatedIndex = 1;
            } else {
                updatedSeed = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                updatedIndex = right * left;
            }
            String updatedLabel = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(updatedIndex,
                    updatedSeed * 3 % updatedSeed != 0 ? StringDecoder.replace("", 112) : "");
            if (Integer.parseInt("") == 0) {
                builder.append(updatedLabel);
                // The updated flag is read last, so the summary shows its value at the moment
                // toString runs.
                updated = dataUpdatedWithBroadcast;
            }
            return builder.append(updated).append('}').toString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
