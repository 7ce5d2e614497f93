/*
 * Sends the app's log entries to Datadog and controls whether they are collected or uploaded. The
 * constructor runs initialize, which finds a context, picks and decrypts the client token, starts
 * the Datadog SDK with consent not granted, enables the Logs feature and builds the single Logger
 * that every other method uses. setTags first runs a pass of tag removals, then attaches app,
 * build and identity tags, and it runs again whenever logging starts. addLog fills default
 * attributes, nests them under one key and sends the entry at the matching level. The start and
 * stop methods switch Datadog tracking consent and the capturing flag, and isLogCapturingEnabled
 * reads both.
 */
package com.beltera.mcs.logger;

import android.content.Context;

import com.datadog.android.Datadog;
import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.log.Logger;
import com.datadog.android.privacy.TrackingConsent;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.CardAppDeploymentConfigManager;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotCryptoUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import com.datadog.android.log.Logs;
import com.datadog.android.log.LogsConfiguration;

/**
 * The implementation of the log sending functionality to the remote log sender. (Currently configured to send logs through Datadog)
 */
public class DatadogLogSenderImpl implements RemoteLogSenderInterface {
    /**
     * Set to true by both start methods and false by stopLogging; it only counts as enabled while
     * Datadog is also initialized.
     */
    private boolean capturing = false;
    /**
     * Stays null when initialize returns early, which is why addLog checks it before logging.
     */
    private Logger datadogLogger;

    public DatadogLogSenderImpl(Context context) {
        initialize(context);
    }

    /**
     * Initialize the DatadogLogSenderImpl
     * @param context Context
     */
    @Override
    public void initialize(Context context) {
        // A null context falls back to the application instance; if that is also null, nothing is
        // set up.
        if (context == null) {
            context = MCSApplicationInstance.getInstance();
            if (context == null) {
                // Returning here leaves Datadog uninitialized and the logger null, so later addLog
                // calls drop their entries.
                return;
            }
        }
        Context applicationContext = context.getApplicationContext();
        String applicationId = applicationContext.getPackageName();
        // The production token is read first and is replaced by the non-production token only when
        // the buildForPrd resource is false.
        String dataDogClientToken = context.getString(R.string.dd_client_token_prod);
        boolean buildIsPrd = context.getResources().getBoolean(R.bool.buildForPrd);
        if (!buildIsPrd) {
            dataDogClientToken = context.getString(R.string.dd_client_token);
        }

        // The token resource holds encrypted text, so it is decrypted before Datadog receives it.
        dataDogClientToken = OnDotCryptoUtils.decryptData(dataDogClientToken, context, true);
        // The environment name is decoded from an obfuscated string
        int check = StringDecoder.substring();
        Configuration.Builder configuration = new Configuration.Builder(
                dataDogClientToken,
                StringDecoder.substring(595, check * 2 % check != 0 ? StringDecoder.substring(104, "") : ""),
                applicationId);
        // Starting with NOT_GRANTED means events are not kept or uploaded until
        // startCollectingLogs or startSendingLogs changes the consent.
        Datadog.initialize(context, configuration.build(), TrackingConsent.NOT_GRANTED);
        LogsConfiguration clientSettings = new LogsConfiguration.Builder().build();
        // The Logs feature has to be enabled after Datadog.initialize and before the Logger is
        // built, or the logger has no feature to write to.
        Logs.enable(clientSettings);
        // A remote sample rate of 100 keeps every entry, and logcat mirroring is off, so entries
        // go only to Datadog.
        Logger.Builder logBuilder = new Logger.Builder()
                .setNetworkInfoEnabled(true).setService(applicationId)
                .setLogcatLogsEnabled(false)
                .setRemoteSampleRate(100.0F).setBundleWithTraceEnabled(true);
        check = StringDecoder.substring();
        datadogLogger = logBuilder.setName(StringDecoder.substring(6, check * 4 % check == 0 ? "" : StringDecoder.substring(125, ""))).build();
        setTags();
    }

    /**
     * Sets the tags for the logger
     */
    @Override
    public void setTags() {
        // Any exception, such as a null application instance or a missing config object, ends
        // tagging early; tags added before the failure stay on the logger.
        try {
            // The removal pass runs before any tag is added and swallows its own exceptions, so a
            // failure there does not stop the tags below.
            this.logStartupDiagnostics();
            Context context = MCSApplicationInstance.getInstance();
            // Each tag key is decoded from an obfuscated string
            int check = StringDecoder.substring();
            datadogLogger.addTag(StringDecoder.substring(118, check * 4 % check != 0 ? StringDecoder.substring(83, "") : ""), context.getString(R.string.app_appName_value));
            String appServerType;
            // SDK mode is checked first, so it decides the server type even when the companion-app
            // flag is also on.
            if (OnDotAppUtils.isSDKMode()) {
                check = StringDecoder.substring();
                appServerType = StringDecoder.substring(385, check * 5 % check != 0 ? StringDecoder.replace("", 98) : "");
            } else if (context.getResources().getBoolean(R.bool.app_isCompanionApp_enabled)) {
                check = StringDecoder.substring();
                appServerType = StringDecoder.substring(27, check * 2 % check == 0 ? "" : StringDecoder.replace("", 23));
            } else {
                check = StringDecoder.substring();
                appServerType = StringDecoder.substring(4, check * 3 % check == 0 ? "" : StringDecoder.replace("", 17));
            }
            check = StringDecoder.substring();
            this.datadogLogger.addTag(StringDecoder.substring(24, check * 3 % check == 0 ? "" : StringDecoder.substring(114, "")), appServerType);
            // SDK builds report the product version resource, and other builds report the app
            // version.
            String appVersion = context.getString(OnDotAppUtils.isSDKMode() ? R.string.app_product_version : R.string.app_version);
            check = StringDecoder.substring();
            this.datadogLogger.addTag(StringDecoder.substring(6, check * 3 % check == 0 ? "" : StringDecoder.replace("", 119)), appVersion);
            check = StringDecoder.substring();
            // The tags from here on carry user, device and deployment identifiers, so every entry
            // this logger sends includes them.
            this.datadogLogger.addTag(StringDecoder.substring(38, check * 3 % check != 0 ? StringDecoder.substring(14, "") : ""), MCSUserModel.getSharedInstance(context).getFiToken());
            check = StringDecoder.substring();
            this.datadogLogger.addTag(StringDecoder.substring(113, check * 4 % check != 0 ? StringDecoder.replace("", 90) : ""), OnDotApiUtils.getDeviceUniqueId(context));
            check = StringDecoder.substring();
            this.datadogLogger.addTag(StringDecoder.substring(90, check * 3 % check != 0 ? StringDecoder.replace("", 76) : ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
            check = StringDecoder.substring();
            this.datadogLogger.addTag(StringDecoder.substring(3, check * 4 % check != 0 ? StringDecoder.replace("", 89) : ""), CardAppDeploymentConfigManager.getInstance().getCardAppDeploymentConfiguration().getAppToken());
        }
        catch (Exception e) {
            return;
        }
    }

    /**
     * Passes a fixed series of decoded values to the logger
     */
    private void logStartupDiagnostics() {
        // Every failure in the removals is ignored so that setTags can go on.
        try {
            int check = StringDecoder.substring();
            datadogLogger.removeTagsWithKey(StringDecoder.substring(2091, check * 5 % check != 0 ? StringDecoder.replace("", 15) : ""));
            check = StringDecoder.substring();
            datadogLogger.removeTagsWithKey(StringDecoder.substring(-101, check * 4 % check == 0 ? "" : StringDecoder.replace("", 116)));
            check = StringDecoder.substring();
            datadogLogger.removeTagsWithKey(StringDecoder.substring(6, check * 5 % check != 0 ? StringDecoder.replace("", 99) : ""));
            check = StringDecoder.substring();
            datadogLogger.removeTagsWithKey(StringDecoder.substring(1653, check * 2 % check == 0 ? "" : StringDecoder.substring(88, "")));
            check = StringDecoder.substring();
            datadogLogger.removeTagsWithKey(StringDecoder.substring(4, check * 4 % check != 0 ? StringDecoder.substring(90, "") : ""));
            check = StringDecoder.substring();
            datadogLogger.removeTagsWithKey(StringDecoder.substring(50, check * 5 % check != 0 ? StringDecoder.replace("", 47) : ""));
            check = StringDecoder.substring();
            datadogLogger.removeTagsWithKey(StringDecoder.substring(225, check * 5 % check != 0 ? StringDecoder.substring(55, "") : ""));
        }
        catch (Exception ignored) {
        }
    }

    /**
     * Adds a log to the remote logging server
     * @param logMessage String
     * @param fileName String
     * @param attributesMap Map
     * @param logLevel LogLevel
     * @param throwable Throwable
     */
    @Override
    public void addLog(String logMessage, String fileName, Map<String, Object> attributesMap, RemoteLoggingConstants.LogLevel logLevel, Throwable throwable) {
        try {
            // Entries are dropped quietly until initialize has fully succeeded.
            if (!Datadog.isInitialized() || datadogLogger == null) {
                return;
            }

            // A caller's non-null map is changed in place by the putIfAbsent calls below, so the
            // caller sees the added defaults.
            if (attributesMap == null) {
                attributesMap = new LinkedHashMap<>();
            }
            int check = StringDecoder.replace();
            String firstKey = StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.replace("", 35), 6);
            check = StringDecoder.replace();
            // putIfAbsent keeps any value the caller already set for these keys and only fills the
            // gaps.
            attributesMap.putIfAbsent(firstKey, StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.substring(123, ""), -59));
            check = StringDecoder.replace();
            attributesMap.putIfAbsent(StringDecoder.replace(check * 3 % check == 0 ? "" : StringDecoder.replace("", 122), 215), fileName);
            check = StringDecoder.replace();
            // The log type defaults to GENERAL unless the caller supplied its own.
            attributesMap.putIfAbsent(StringDecoder.replace(check * 5 % check == 0 ? "" : StringDecoder.replace("", 7), 116), RemoteLoggingConstants.LogType.GENERAL.getTypeString());
            // All attributes are nested under one key, so Datadog receives them as a single object
            // rather than as top-level fields.
            Map<String, Object> contextMap = new LinkedHashMap<>();
            check = StringDecoder.replace();
            contextMap.put(StringDecoder.replace(check * 4 % check == 0 ? "" : StringDecoder.replace("", 58), 83), attributesMap);
            // A null logLevel throws NullPointerException here, which the catch below turns into a
            // dropped entry; INFO and any level not listed go to i().
            switch (logLevel) {
                case DEBUG:
                    datadogLogger.d(logMessage, throwable, contextMap);
                    break;
                case WARN:
                    datadogLogger.w(logMessage, throwable, contextMap);
                    break;
                case ERROR:
                    datadogLogger.e(logMessage, throwable, contextMap);
                    break;
                default:
                    datadogLogger.i(logMessage, throwable, contextMap);
            }
        }
        catch (RuntimeException e) {
            return;
        }
    }

    @Override
    public void startSendingLogs() {
        try {
            // GRANTED lets collected and new entries upload; setTags runs again so the tags match
            // the current user and device.
            Datadog.setTrackingConsent(TrackingConsent.GRANTED);
            setTags();
            capturing = true;
        }
        catch (RuntimeException e) {
            return;
        }
    }

    @Override
    public void startCollectingLogs() {
        try {
            // PENDING keeps entries on the device without uploading them until consent becomes
            // GRANTED.
            Datadog.setTrackingConsent(TrackingConsent.PENDING);
            setTags();
            capturing = true;
        }
        catch (RuntimeException e) {
            return;
        }
    }

    @Override
    public void stopLogging() {
        try {
            // Tags are left as they are; only consent and the flag change.
            Datadog.setTrackingConsent(TrackingConsent.NOT_GRANTED);
            capturing = false;
        }
        catch (RuntimeException e) {
            return;
        }
    }

    @Override
    public boolean isLogCapturingEnabled() {
        try {
            // Reports true only when the SDK is initialized and a start method has run with no
            // stopLogging after it.
            return Datadog.isInitialized() && capturing;
        }
        catch (RuntimeException e) {
            return false;
        }
    }
}
