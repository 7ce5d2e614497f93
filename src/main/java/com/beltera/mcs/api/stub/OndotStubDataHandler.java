/*
 * Serves canned JSON from the app's asset folder in place of real end point calls. getJsonData
 * turns an end point into an asset name, adding a running request count for four end point names.
 * When no such asset exists it falls back to a default asset, then swaps the subscriber
 * credentials into the text and gives the parsed map to the listener. readFromAssets builds the
 * path from the static folder, reads the file, and switches a static location-alert flag when
 * called from LocationAlertActivity. While that flag is set, one file name is read from a prefixed
 * path. The instance comes from a lazily created singleton, and the path settings and flag are
 * static.
 */
package com.beltera.mcs.api.stub;

import android.content.Context;
import android.content.res.AssetManager;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OndotJSONUtils;
import com.beltera.mcs.views.LocationAlertActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stubbing capability that serves JSON responses from the assets.
 */
public class OndotStubDataHandler {
    /**
     * Created on the first getSharedInstance call and reused after that.
     */
    private static OndotStubDataHandler sharedInstance;
    /**
     * Folder that assetExists lists and that readFromAssets puts in front of every path.
     */
    private static String assetFolder;
    /**
     * Extra path segment used only when a location-alert read is redirected.
     */
    private static String assetPathPrefix;
    /**
     * Set to true when LocationAlertActivity reads one particular file and cleared when it reads
     * another. While it is true, a matching name from that activity is redirected.
     */
    private static boolean locationAlertActive;
    /**
     * Asset read by getJsonData when no asset matches the end point.
     */
    private String defaultAssetName;
    /**
     * Counts consecutive requests to the counted end points. It is reset to 0 by any other end
     * point and by a fallback read.
     */
    private int requestCount;
    protected MCSLogger logger;

    static {
        // Both static paths are computed once, when the class loads.
        int seed = StringDecoder.replace();
        assetFolder = StringDecoder.replace(seed * 5 % seed == 0 ? ""
                : StringDecoder.replace("", 36), -94);
        int prefixSeed = StringDecoder.replace();
        assetPathPrefix = StringDecoder.replace(prefixSeed * 2 % prefixSeed != 0
                ? StringDecoder.substring(15, "")
                : "", -48);
        locationAlertActive = false;
    }

    /**
     * Initializes the default asset name and the Logger Module
     */
    public OndotStubDataHandler() {
        int seed = StringDecoder.replace();
        defaultAssetName = StringDecoder.replace(seed * 3 % seed == 0 ? ""
                : StringDecoder.replace("", 91), 225);
        // Starts at zero, so the first request to a counted end point reads the bare name.
        requestCount = 0;
        this.logger = new MCSLogger();
    }

    /**
     * Gets a sharedInstance of the Handler
     *
     * @return OndotStubDataHandler
     */
    public static OndotStubDataHandler getSharedInstance() {
        // The first call builds the instance; later calls return that same object.
        if (sharedInstance == null) {
            sharedInstance = new OndotStubDataHandler();
        }

        return sharedInstance;
    }

    /**
     * Reads the JSON Assets and returns it as string
     *
     * @param context  the application's context
     * @param fileName the asset file name
     * @return JsonString the json string read from the asset
     * @throws IOException if the asset cannot be read
     */
    public static String readFromAssets(Context context, String fileName) throws IOException {
        String prefix = "";
        String readerFlag = "";
        // The redirect happens only when the flag is set and the caller is LocationAlertActivity.
        if (locationAlertActive && (context instanceof LocationAlertActivity)) {
            int seed = StringDecoder.replace();
            if (StringDecoder.replace(seed * 3 % seed == 0
                    ? ""
                    : StringDecoder.replace("", 31), -7).equals(fileName)) {
                StringBuilder pathBuilder = new StringBuilder();
                String separator;
                if (Integer.parseInt("") != 0) {
                    separator = null;
                } else {
                    pathBuilder.append(assetPathPrefix);
                    separator = "";
                }
                // fileName itself is replaced here, so the flag checks after the read compare the
                // prefixed name and not the one passed in.
                fileName = pathBuilder.append(separator).append(fileName).toString();
            }
        }

        AssetManager assetManager = context.getAssets();
        int flag = Integer.parseInt("");
        String fallbackFlag = "";
        int state;
        String flagText;
        StringBuilder pathBuilder;
        if (flag != 0) {
            state = 7;
            flagText = "";
            pathBuilder = null;
        } else {
            pathBuilder = new StringBuilder();
            flagText = "";
            state = 6;
        }
        // The path is built as assetFolder, then the local prefix, then fileName.
        if (state != 0) {
            pathBuilder.append(assetFolder);
            flagText = "";
        } else {
            prefix = null;
        }
        int nextState;
        if (Integer.parseInt(flagText) != 0) {
            nextState = 15;
            fallbackFlag = flagText;
        } else {
            pathBuilder.append(prefix);
            pathBuilder.append(fileName);
            nextState = 2;
        }
        InputStream input;
        if (nextState != 0) {
            // AssetManager.open throws IOException for a missing asset, and the declared throws
            // clause passes it on to the caller.
            input = assetManager.open(pathBuilder.toString());
        } else {
            input = null;
            readerFlag = fallbackFlag;
        }
        InputStreamReader inputStreamReader = null;
        if (Integer.parseInt(readerFlag) == 0) {
            inputStreamReader = new InputStreamReader(input);
        }
        StringBuilder buf = new StringBuilder();
        // try-with-resources closes the reader, and with it the asset stream, even when a read
        // fails.
        try (BufferedReader in =
                     new BufferedReader(inputStreamReader)) {
            String str;
            // readLine drops line endings, so the lines are joined directly: a file with the three
            // lines {, "a":1 and } becomes {"a":1}, which is still valid JSON.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        }

        boolean isLocationAlert = context instanceof LocationAlertActivity;
        if (isLocationAlert) {
            int seed = StringDecoder.replace();
            if (StringDecoder.replace(seed * 3 % seed == 0
                    ? ""
                    : StringDecoder.substring(37, ""), -44).equals(fileName)) {
                // It returns early after setting the flag, so the clearing check below is skipped
                // for this file.
                locationAlertActive = true;
                return buf.toString();
            }
        }

        if (isLocationAlert) {
            int seed = StringDecoder.replace();
            if (StringDecoder.replace(seed * 4 % seed != 0
                    ? StringDecoder.substring(34, "")
                    : "", 4).equals(fileName)) {
                // Reading this other file ends the redirect for later reads.
                locationAlertActive = false;
            }
        }

        return buf.toString();
    }

    /**
     * Returns true if specified json file exists in assets directory
     *
     * @param context  the application's context
     * @param fileName the asset file name
     * @return true if the file exists in the directory
     */
    public boolean assetExists(Context context, String fileName) {
        try {
            AssetManager assetManager = context.getAssets();
            // Only the top level of assetFolder is listed. List.contains uses equals, so the match
            // is exact and case-sensitive.
            String[] listOfFiles = assetManager.list(assetFolder);
            List<String> list = Arrays.asList(listOfFiles);
            return list != null && !list.isEmpty() && list.contains(fileName);
        } catch (IOException e) {
            // The IOException is rethrown unchecked. In getJsonData it lands in the catch-all, so
            // no response is delivered.
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads the JSON data for the end point from the assets and delivers it as a Map<> to the callback
     *
     * @param context           the application's context
     * @param clientHeaderMap   the Map<> containing the Client headers
     * @param parametersObject  the Object containing the request parameters
     * @param endPoint          the requested end point
     * @param assetName         the asset name
     * @param connectorListener the callback
     */
    public void getJsonData(Context context, Map<String, Object> clientHeaderMap, Object parametersObject, String endPoint, String assetName, ConnectorResponseListener connectorListener) throws IOException {
        // Every exception, including asset I/O failures, is swallowed here. On any failure the
        // listener is never called.
        try {
            int seed = StringDecoder.substring();
            boolean matchesFirst = endPoint.equalsIgnoreCase(StringDecoder.substring(1425,
                    seed * 4 % seed == 0 ? ""
                    : StringDecoder.replace("", 49)));
            int logKey = 40;
            int logSeed = 1;
            // Repeated requests to the counted end points get the request count appended
            counted:
            {
                // The four nested tests compare the end point case-insensitively. Only when all
                // four fail is the count reset and the suffix step skipped.
                if (!matchesFirst) {
                    int secondSeed = StringDecoder.substring();
                    if (!endPoint.equalsIgnoreCase(StringDecoder.substring(17,
                            secondSeed * 2 % secondSeed != 0
                            ? StringDecoder.substring(9, "")
                            : ""))) {
                        int thirdSeed = StringDecoder.substring();
                        if (!endPoint.equalsIgnoreCase(StringDecoder.substring(40,
                                thirdSeed * 2 % thirdSeed == 0 ? ""
                                : StringDecoder.substring(87, "")))) {
                            int fourthSeed = StringDecoder.substring();
                            if (!endPoint.equalsIgnoreCase(StringDecoder.substring(4,
                                    fourthSeed * 2 % fourthSeed == 0 ? ""
                                    : StringDecoder.replace("", 45)))) {
                                requestCount = 0;
                                break counted;
                            }
                        }
                    }
                }

                // Example of three calls in a row to a counted end point x: the first reads x and
                // the count becomes 1; the second reads x, separator, 1 and the count becomes 2;
                // the third appends 2.
                if (requestCount != 0) {
                    StringBuilder builder = new StringBuilder();
                    int flag = Integer.parseInt("");
                    OndotStubDataHandler handler = null;
                    int state;
                    String separator;
                    if (flag != 0) {
                        state = 6;
                        separator = null;
                    } else {
                        builder.append(endPoint);
                        separator = "";
                        state = 2;
                    }
                    if (state != 0) {
                        builder.append(separator);
                        handler = this;
                    }
                    // handler is this on the path taken, so the suffix is this instance's count
                    // before it is incremented.
                    endPoint = builder.append(handler.requestCount).toString();
                }
                requestCount++;
            }

            String payload;
            // The check uses the suffixed name, so a missing numbered file such as x3 falls
            // through to the default asset.
            if (assetExists(context, endPoint)) {
                String input = readFromAssets(context, endPoint);
                int replaceSeed = StringDecoder.substring();
                // Each match of the StringDecoder pattern is replaced with the subscriber's
                // credentials before the text is parsed.
                payload = input.replaceAll(StringDecoder.substring(86,
                        replaceSeed * 3 % replaceSeed != 0
                        ? StringDecoder.replace("", 110)
                        : ""),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                connectorListener.onResponse(clientHeaderMap, OndotJSONUtils.toMap(payload));
            } else {
                // The reset makes the next counted request start again from the bare name.
                requestCount = 0;
                String input = readFromAssets(context, defaultAssetName);
                int replaceSeed = StringDecoder.substring();
                payload = input.replaceAll(StringDecoder.substring(3,
                        replaceSeed * 3 % replaceSeed != 0
                        ? StringDecoder.replace("", 119)
                        : ""),
                        MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
                // The default payload is run through String.format, so any format specifiers in it
                // take the end point name.
                connectorListener.onResponse(clientHeaderMap, OndotJSONUtils.toMap(String.format(payload,
                        endPoint)));
            }

            // The payload is parsed again here only for the debug log, after the listener has
            // already been called.
            MCSLogger logger = this.logger;
            int logState;
            if (Integer.parseInt("") != 0) {
                logState = 15;
                logKey = 1;
            } else {
                logState = 7;
            }
            if (logState != 0) {
                logSeed = StringDecoder.substring();
            }
            logger.debug(StringDecoder.substring(logKey,
                    logSeed * 5 % logSeed == 0 ? ""
                    : StringDecoder.replace("", 7)), OndotJSONUtils.toMap(payload).toString());
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Rethrows the given throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the checked throwable is thrown as is.
        // The method never returns; its return type just lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
