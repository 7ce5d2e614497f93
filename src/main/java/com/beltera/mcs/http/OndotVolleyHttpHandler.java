/*
 * Sends the app's HTTP traffic through three Volley request queues held by one shared handler. The
 * main queue has a 1 MB disk cache and five network threads and carries JSON posts and image
 * downloads. The cloud queue carries string POST calls, and the DCS queue carries body, string and
 * multipart requests. Each queue's HTTP stack is built from the configured SSL mode and, in
 * public-key pinning mode, the decrypted pinned keys. Public methods pair each request with nested
 * listeners that convert the reply and call the caller's callback, and some of them also send
 * broadcasts or write files.
 */
package com.beltera.mcs.http;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.HurlStack;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.R;
import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.volley.DcsMultipartRequest;
import com.beltera.mcs.dcs.api.volley.DcsVolleyRequestBody;
import com.beltera.mcs.dcs.api.volley.DcsVolleyRequestHandlerModel;
import com.beltera.mcs.dcs.api.volley.DcsVolleyRequestString;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.hurlstack.HurlStackFactory;
import com.beltera.mcs.interfaces.CloudApiResponseListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.sdk.internal.CardAppServerConfigManager;
import com.beltera.mcs.utils.OndotJSONUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.beltera.mcs.utils.ParamsEncoder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;

public class OndotVolleyHttpHandler {
    /**
     * Static so every caller shares the same queues. Each queue is null until its getter first
     * builds it. After that its SSL settings stay fixed, and only the DCS queue can be dropped and
     * rebuilt.
     */
    private static OndotVolleyHttpHandler sharedInstance = null;
    private static RequestQueue requestQueue = null;
    private static RequestQueue cloudRequestQueue = null;
    private static RequestQueue dcsRequestQueue = null;
    private static MCSLogger logger;

    static {
        try {
            logger = new MCSLogger();
        } catch (Exception e) {
        }
    }

    /**
     * Returns true for every request, so cancelAllRequests cancels everything queued on the main
     * queue.
     */
    private static boolean acceptRequest(Request request) {
        return true;
    }

    public static MCSLogger getLogger() {
        return logger;
    }

    /**
     * Passes the SSL mode and the decrypted keys to the factory, which decides how connections are
     * secured. Any exception from the factory falls through to the fallback stack below.
     */
    private static HurlStack createHurlStack(Context context, int sslMode, String[] keyArr) {
        try {
            return new HurlStackFactory().getHurlStack(context, sslMode, keyArr);
        } catch (Exception e) {
            // Volley would make a stack without the pinning for null: this one refuses every request.
            return new HurlStack(url -> null);
        }
    }

    /**
     * Builds the main queue on first use. initRequestQueue has no try block, so a failure while
     * building it reaches the caller.
     */
    private RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            initRequestQueue(context);
        }
        return requestQueue;
    }

    private RequestQueue getCloudRequestQueue(Context context) {
        if (cloudRequestQueue == null) {
            initCloudRequestQueue(context);
        }
        return cloudRequestQueue;
    }

    /**
     * Returns keys only when the configured SSL mode equals public-key pinning and keys are
     * configured. Each key is decrypted with the data identifier for the application context, so
     * two encrypted keys give a two-element array in the same order. In any other mode, or when no
     * keys are set, it returns an empty array.
     */
    private static String[] getDecryptedPublicKeys(Context context) {
        logger.debug("", StringDecoder.replace("", 106));
        if (CardAppServerConfigManager.getInstance().getSSLMode().getValue() == HttpAuthModeEnum.AUTH_PUBLIC_KEY_PINNING.getValue()) {
            String[] encryptedPublicKeys = CardAppServerConfigManager.getInstance().getPublicKeys();
            if (encryptedPublicKeys != null) {
                String[] decryptedPublicKeys = new String[encryptedPublicKeys.length];
                for (int i = 0; i < encryptedPublicKeys.length; i++) {
                    decryptedPublicKeys[i] = MCSApplicationInitializer.getInstance().getDataIdentifier(context.getApplicationContext()).decrypt(encryptedPublicKeys[i]);
                }
                return decryptedPublicKeys;
            }
        }
        return new String[0];
    }

    /**
     * OndotVolleyHttpHandler constructor
     */
    private OndotVolleyHttpHandler() {
    }

    /**
     * Builds the DCS queue on first use. If building fails, this returns null, and executeRequest
     * catches and logs the resulting exception.
     */
    private RequestQueue getDcsRequestQueue(Context context) {
        if (dcsRequestQueue == null) {
            initDcsRequestQueue(context);
        }
        return dcsRequestQueue;
    }

    /**
     * Method that creates instance if its not initializated and return it
     *
     * @return OndotVolleyHttpHandler
     */
    public static OndotVolleyHttpHandler getSharedInstance() {
        // Creates the single instance lazily on the first call. Later calls return that same
        // object.
        if (sharedInstance == null) {
            sharedInstance = new OndotVolleyHttpHandler();
        }
        return sharedInstance;
    }

    /**
     * Method that initialize request queue
     *
     * @param context
     */
    private static void initCloudRequestQueue(Context context) {
        // Volley.newRequestQueue starts the queue itself. An exception is swallowed and leaves the
        // field null, so the next getter call tries again.
        try {
            cloudRequestQueue = Volley.newRequestQueue(context, createHurlStack(context, CardAppServerConfigManager.getInstance().getSSLMode().getValue(), getDecryptedPublicKeys(context)));
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same construction as the cloud queue but keeps a separate queue, so DCS traffic
     * does not share threads with cloud calls.
     */
    private static void initDcsRequestQueue(Context context) {
        try {
            dcsRequestQueue = Volley.newRequestQueue(context, createHurlStack(context, CardAppServerConfigManager.getInstance().getSSLMode().getValue(), getDecryptedPublicKeys(context)));
        } catch (Exception e) {
        }
    }

    /**
     * Clears the reference so the next DCS request builds a new queue with the SSL mode and keys
     * in effect at that time. The old queue is not stopped or cancelled here.
     */
    public static void resetDcsRequestQueue() {
        dcsRequestQueue = null;
    }

    /**
     * Builds the queue by hand instead of through Volley.newRequestQueue, to get a 1 MB disk cache
     * and a pool of 5 network dispatcher threads. For that reason start() must be called
     * explicitly, or queued requests would never run.
     */
    private static void initRequestQueue(Context context) {
        HurlStack hurlStack = createHurlStack(context, CardAppServerConfigManager.getInstance().getSSLMode().getValue(), getDecryptedPublicKeys(context));
        File file = new File(context.getCacheDir(), StringDecoder.replace("", -16));
        // 1 MB disk cache
        DiskBasedCache diskBasedCache = new DiskBasedCache(file, 1048576);
        BasicNetwork basicNetwork = new BasicNetwork(hurlStack);
        requestQueue = new RequestQueue(diskBasedCache, basicNetwork, 5);
        requestQueue.start();
    }

    /**
     * Method that allows cance all current requests
     */
    public void cancelAllRequests() {
        // Applies only to the main queue. If that queue has not been created yet, the exception
        // from the null reference is swallowed.
        try {
            requestQueue.cancelAll(request -> acceptRequest(request));
        } catch (Exception e) {
        }
    }

    /**
     * Cancels only main-queue requests whose tag equals TAG, which is the tag set in
     * httpPostJsonData.
     */
    public void cancellAll(String TAG) {
        try {
            requestQueue.cancelAll(TAG);
        } catch (Exception e) {
        }
    }

    /**
     * The method and URL come from the model, and its listener receives both outcomes. On success
     * the body is parsed by Gson into responseType. On failure the listener gets a NETWORK error.
     */
    public <T> void dcsHttpBodyRequestHandler(
            Context context, Class<T> responseType,
            String jsonEncodedBody, Map<String, String> headersParams, DcsVolleyRequestHandlerModel volleyHandlerModel) {

        executeRequest(
                context,
                new DcsVolleyRequestBody(
                        volleyHandlerModel.getMethod(),
                        jsonEncodedBody,
                        volleyHandlerModel.getUrl(),
                        headersParams,
                        new DcsHttpResponseListener(
                                responseType,
                                volleyHandlerModel.getListener()),
                        new DcsErrorListener(volleyHandlerModel.getListener()))
        );
    }

    /**
     * Works like the body variant, except that the request also gets query parameters and takes
     * the body as a plain string.
     */
    public <T> void dcsHttpStringRequestHandler(
            Context context,
            Class<T> responseType,
            String stringEncodedBody,
            Map<String, String> headersParams,
            Map<String, String> queryParams,
            DcsVolleyRequestHandlerModel volleyHandlerModel
    ) {
        executeRequest(
                context,
                new DcsVolleyRequestString(
                        volleyHandlerModel.getMethod(),
                        stringEncodedBody,
                        headersParams,
                        volleyHandlerModel.getUrl(),
                        queryParams,
                        new DcsHttpResponseListener(
                                responseType,
                                volleyHandlerModel.getListener()),
                        new DcsErrorListener(volleyHandlerModel.getListener()))
        );
    }

    /**
     * Each map in dataList holds the named parts to upload. The reply is read as a raw
     * NetworkResponse and not as a string, which is why it uses DcsMultipartResponseListener.
     */
    public <T> void dcsMultipartRequestHandler(
            Context context,
            Class<T> responseType,
            List<Map<String, DcsMultipartRequest.DataPart>> dataList,
            Map<String, String> headersParams,
            Map<String, String> queryParams,
            DcsVolleyRequestHandlerModel volleyRequestHandlerModel) {

        executeRequest(
                context,
                new DcsMultipartRequest(
                        volleyRequestHandlerModel.getMethod(),
                        volleyRequestHandlerModel.getUrl(),
                        dataList,
                        headersParams,
                        queryParams,
                        new DcsMultipartResponseListener(
                                responseType,
                                volleyRequestHandlerModel.getListener()),
                        new DcsErrorListener(volleyRequestHandlerModel.getListener()))
        );
    }

    /**
     * Shared by all three DCS methods. It sets a 30000 ms timeout with 0 retries and backoff
     * multiplier 1, so each request gets one attempt, and it turns caching off before queueing.
     * Any exception, including a null queue, is logged and not rethrown, and then the callback is
     * never called.
     */
    private void executeRequest(Context context, Request request) {
        try {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
            request.setShouldCache(false);
            getDcsRequestQueue(context).add(request);
        } catch (Exception e) {
            logger.error(StringDecoder.replace("", 112), e.getMessage());
        }
    }

    /**
     * Method that makes a json post request
     *
     * @param context
     * @param requestPostMap
     * @param URL
     * @param TAG
     * @param pushIntentFilterReceiverPath
     */
    public void httpPostJsonData(
            Context context,
            Map<String, Object> requestPostMap,
            String URL,
            String TAG,
            String pushIntentFilterReceiverPath,
            ConnectorResponseListener responseListener
    ) {
        // The response listener keeps the original requestPostMap, so the callback receives the
        // request parameters together with the parsed reply.
        OndotVolleyJsonRequest jsonRequest;
        JsonResponseListener jsonResponseListener = new JsonResponseListener(context, pushIntentFilterReceiverPath, responseListener, requestPostMap);
        ConnectorErrorListener errorListener = new ConnectorErrorListener(context, pushIntentFilterReceiverPath, responseListener);
        // The map is serialized once, and the same string is both sent as the body and logged.
        String requestPostString = ParamsEncoder.toJson(requestPostMap);

        jsonRequest = new OndotVolleyJsonRequest(requestPostString, URL, context, jsonResponseListener, errorListener);
        // This tag is what cancellAll(TAG) matches on.
        jsonRequest.setTag(TAG);

        // Same single-attempt, 30 s, uncached policy as the DCS requests, even though this request
        // goes on the main queue, which has a disk cache.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        jsonRequest.setShouldCache(false);

        logger.debug(StringDecoder.replace("", 357), StringDecoder.replace("", 3) + TAG + StringDecoder.replace("", 19) + requestPostString);
        //getting request queue
        getRequestQueue(context).add(jsonRequest);
    }

    /**
     * Method that makes image data http request
     *
     * @param context
     * @param requestPostMap
     * @param URL
     * @param pushIntentFilterReceiverPath
     */
    public void httpImageData(
            Context context,
            Map<String, Object> requestPostMap,
            String URL,
            String pushIntentFilterReceiverPath,
            ConnectorResponseListener responseListener
    ) {
        // The URL doubles as the cache key that decides the saved file's name and whether
        // broadcasts are sent. No retry policy or cache flag is set here, so the request keeps
        // whatever InputStreamVolleyRequest sets.
        InputStreamVolleyRequest request;
        ImageDataListener imageDataListener = new ImageDataListener(context, URL, requestPostMap);

        ConnectorErrorListener errorListener = new ConnectorErrorListener(
                context,
                pushIntentFilterReceiverPath,
                responseListener
        );
        request = new InputStreamVolleyRequest(
                Request.Method.GET,
                URL,
                context,
                null,
                imageDataListener,
                errorListener
        );

        getRequestQueue(context).add(request);


    }


    /**
     * Method that makes json cloud api post request
     *
     * @param context
     * @param url
     * @param params
     * @param listener
     */
    public void httpCloudApiCall(Context context, String url, String params, CloudApiResponseListener listener) {
        // The params string is passed to both listeners as their tag, so the callback tells calls
        // apart by that string and not by the URL.
        CloudApiStringListener responseListener = new CloudApiStringListener(context, url, params, listener);
        CloudApiErrorListener errorListener = new CloudApiErrorListener(context, url, params, listener);
        logger.debug(StringDecoder.replace("", 3), StringDecoder.replace("", -51) + url + StringDecoder.replace("", 4) + params);
        CloudVolleyStringRequest jsObjRequest;
        // Sent as a POST on the cloud queue with params as the body argument, with no retry policy
        // or cache change set here.
        jsObjRequest = new CloudVolleyStringRequest(Request.Method.POST, url, context, params, responseListener, errorListener);
        getCloudRequestQueue(context).add(jsObjRequest);

    }

    /**
     * Raw Response.Listener that receives the reply as an Object. Any exception, whether from the
     * String cast, Gson parsing or the caller's listener, is swallowed, and the caller then gets
     * no callback.
     */
    public class DcsHttpResponseListener implements Response.Listener {
        private DcsApiResListener.Listener listener;
        private Class responseType;

        public DcsHttpResponseListener(Class responseType, DcsApiResListener.Listener listener) {
            this.listener = listener;
            this.responseType = responseType;
        }

        @Override
        public void onResponse(Object response) {
            try {
                onResponse((String) response);
            } catch (Exception e) {
            }
        }

        public void onResponse(String response) {
            GsonBuilder jsonConverter = new GsonBuilder();
            Gson gson = jsonConverter.create();
            // A new Gson is built for each response. Gson returns null for a null or empty string,
            // so the listener can receive null.
            listener.onResponse(gson.fromJson(response, responseType));
        }
    }

    /**
     * Reports every Volley failure, including timeouts and HTTP error statuses, as
     * ErrorType.NETWORK. A null message is passed on as an empty string.
     */
    public class DcsErrorListener implements Response.ErrorListener {
        private DcsApiResListener.Listener listener;

        public DcsErrorListener(DcsApiResListener.Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            listener.onErrorResponse(ErrorType.NETWORK, error.getMessage() != null ? error.getMessage() : "");
        }
    }

    /**
     * Reads the raw NetworkResponse so the multipart reply body can be decoded from bytes.
     */
    public class DcsMultipartResponseListener implements Response.Listener {
        private DcsApiResListener.Listener listener;
        private Class responseType;

        public DcsMultipartResponseListener(Class responseType, DcsApiResListener.Listener listener) {
            this.listener = listener;
            this.responseType = responseType;
        }

        @Override
        public void onResponse(Object response) {
            try {
                onResponse((NetworkResponse) response);
            } catch (Exception e) {
            }
        }

        public void onResponse(NetworkResponse response) {
            if (response != null) {
                // Decodes with the platform default charset, which is UTF-8 on Android. A null
                // response skips the callback.
                String resp = new String(response.data);
                GsonBuilder jsonConverter = new GsonBuilder();
                Gson gson = jsonConverter.create();
                listener.onResponse(gson.fromJson(resp, responseType));
            }
        }
    }

    /**
     * Reports a failure twice: first through the callback with code 440, then as a broadcast on
     * the caller-supplied action.
     */
    public static class ConnectorErrorListener implements Response.ErrorListener {
        private Context context;
        private ConnectorResponseListener listener;
        private String action;

        public ConnectorErrorListener(Context context, String action, ConnectorResponseListener listener) {
            this.context = context;
            this.listener = listener;
            this.action = action;
        }

        @Override
        public void onErrorResponse(VolleyError error) {

            logger.debug(StringDecoder.replace("", 24), StringDecoder.replace("", 18) + error, error);

            // The same JSON string goes to both the callback and the broadcast. org.json's put
            // with a null value removes the key, so a null error message leaves the second key
            // absent.
            JSONObject keyJSONObject = new JSONObject();
            try {
                keyJSONObject.put(StringDecoder.replace("", 86), "");
                keyJSONObject.put(StringDecoder.replace("", 561), error.getMessage());
                listener.onError(440, keyJSONObject.toString());
            } catch (JSONException e) {
                logger.error(StringDecoder.replace("", 54), StringDecoder.replace("", 3) + error.getMessage(), e);

            }

            // Restricted to this app's package and to receivers holding a permission named from
            // the package name plus a suffix.
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());

            intent.putExtra(StringDecoder.replace("", 144), keyJSONObject.toString());
            context.sendBroadcast(intent, context.getPackageName() + StringDecoder.replace("", -18));

        }
    }

    /**
     * cacheKey is the request URL from httpImageData. params is stored but not read in the code
     * shown.
     */
    public static class ImageDataListener implements Response.Listener {
        String cacheKey;
        private Context context;
        Map params;

        public ImageDataListener(Context context, String cacheKey, Map params) {
            this.context = context;
            this.params = params;
            this.cacheKey = cacheKey;
        }

        @Override
        public void onResponse(Object response) {
            try {
                byte[] video = (byte[]) response;

                saveImage(video);
            } catch (Exception e) {
            }

        }

        /**
         * Saves the downloaded image into the app's files directory and,
         * for card images, broadcasts the cache key.
         */
        public void saveImage(byte[] image) {
            if (image != null) {
                try (InputStream inputStream = new ByteArrayInputStream(image)) {
                    //Save the incoming inputStream image to disk

                    //Create the folder if doesn't exist
                    File imagesFolder = new File(context.getFilesDir(), context.getResources().getString(R.string.app_appName_value));
                    // The folder name comes from the app-name string resource under the app's
                    // files directory, and mkdirs also creates missing parents.
                    if (!imagesFolder.exists()) {
                        //Also creates parent folders if necessary.
                        imagesFolder.mkdirs();
                    }
                    // The file is written before any broadcast, so receivers that react to the
                    // cache key can already find the file.
                    writeStreamToFile(inputStream, imagesFolder);
                    // Broadcasts only when the URL contains one of two card-image resource
                    // strings. Other images are saved silently.
                    if (cacheKey.contains((null == null
                            ? (context).getResources() : null).getString(R.string.app_cards_cardImageFront_value)
                    ) || cacheKey.contains((null == null ? (context).getResources() : null).getString(R.string.app_cards_cardImageFront_bin_type_prefix_value))) {
                        Intent intent = new Intent(StringDecoder.replace("", 7));
                        intent.setPackage(context.getPackageName());

                        intent.putExtra(StringDecoder.replace("", 851), cacheKey);
                        context.sendBroadcast(intent, context.getPackageName() + StringDecoder.replace("", 3));
                        // The second broadcast uses LocalBroadcastManager, so it reaches only
                        // receivers registered in this process, and it carries the same cache key.
                        Intent intent2 = new Intent(StringDecoder.replace("", 41));
                        intent2.putExtra(StringDecoder.replace("", -98), cacheKey);
                        LocalBroadcastManager.getInstance(null == null ? (context) : null).sendBroadcast(intent2);

                    }
                } catch (Exception e) {
                    // the failure is ignored
                    StringDecoder.replace("", -41);
                    e.getMessage();
                }
            }
        }

        /**
         * Copies the stream in 1024-byte chunks into the file named by getCacheFile and overwrites
         * any earlier file with that name. A null file makes FileOutputStream throw
         * NullPointerException, which is not an IOException, so it goes up to saveImage's handler.
         */
        private void writeStreamToFile(InputStream inputStream, File imagesFolder) {

            try {
                try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                        new FileOutputStream(getCacheFile(imagesFolder, cacheKey)))) {
                    byte[] buffer = new byte[1024];
                    int length;

                    while ((length = inputStream.read(buffer)) != -1) {
                        bufferedOutputStream.write(buffer, 0, length);
                    }
                    bufferedOutputStream.flush();
                }
            } catch (IOException e) {
                // the failure is ignored
                StringDecoder.substring(3, "");
                e.getMessage();
            } finally {
                // Closes the stream even when the copy fails. Closing a ByteArrayInputStream has
                // no effect, so the second close from saveImage's try-with-resources changes
                // nothing.
                closeStream(inputStream);
            }
        }

        private void closeStream(InputStream inputStream) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // the failure is ignored
                    StringDecoder.substring(-37, "");
                    e.getMessage();
                }
            }
        }

        /**
         * Returns null when the folder or the key is null.
         */
        private File getCacheFile(File cacheDirectory, String downloadUrl) {
            if (cacheDirectory != null && downloadUrl != null) {
                try {
                    // The file name is the hash of the cache key.
                    final String cacheFileHash = String.valueOf(downloadUrl.hashCode());
                    return new File(cacheDirectory, cacheFileHash);
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * tag holds the params string from httpCloudApiCall. A null listener means failures are
     * silently ignored.
     */
    public static class CloudApiErrorListener implements Response.ErrorListener {
        Context context;
        CloudApiResponseListener listener;
        String url;
        String tag;

        public CloudApiErrorListener(Context context, String url, String tag, CloudApiResponseListener listener) {
            this.context = context;
            this.url = url;
            this.tag = tag;
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (listener != null) {
                // The message can be null, for example for a timeout without detail, and it is
                // passed on as it is.
                listener.onError(tag, error.getMessage());
            }
        }
    }

    public static class CloudApiStringListener implements Response.Listener {
        Context context;
        CloudApiResponseListener listener;
        String url;
        String tag;

        public CloudApiStringListener(Context context, String url, String tag, CloudApiResponseListener listener) {
            this.context = context;
            this.url = url;
            this.tag = tag;
            this.listener = listener;
        }

        /**
         * Maps the JSON root to the matching Gson type: an array gives JsonArray, an object gives
         * JsonObject, and a primitive gives a Boolean, String or Number. For example "true" gives
         * Boolean true and "42" gives a Number. A JSON null leaves the value null, and the
         * listener still gets it. Malformed JSON throws, the exception is swallowed, and the
         * listener is not called.
         */
        public void parseResponse(String response) {
            try {
                OndotVolleyHttpHandler.getLogger().debug(StringDecoder.substring(6, ""), response);
                Object keyResponse = null;
                JsonParser jsonParser = new JsonParser();
                JsonElement element = jsonParser.parse(response);
                if (element.isJsonArray()) {
                    keyResponse = element.getAsJsonArray();
                } else if (element.isJsonObject()) {
                    keyResponse = element.getAsJsonObject();
                } else if (element.isJsonPrimitive()) {
                    if (element.getAsJsonPrimitive().isBoolean()) {
                        keyResponse = element.getAsJsonPrimitive().getAsBoolean();
                    } else if (element.getAsJsonPrimitive().isString()) {
                        keyResponse = element.getAsJsonPrimitive().getAsString();
                    } else if (element.getAsJsonPrimitive().isNumber()) {
                        keyResponse = element.getAsJsonPrimitive().getAsNumber();
                    }
                }
                if (null != listener)
                    listener.onResponse(tag, keyResponse);
            } catch (Exception e) {
            }
        }

        @Override
        public void onResponse(Object response) {
            try {
                // The cloud queue delivers String responses. A failed cast is swallowed like a
                // parse error.
                parseResponse((String) response);
            } catch (Exception e) {
            }
        }
    }

    public static class JsonResponseListener implements Response.Listener {
        private Context context;
        private String action;
        private ConnectorResponseListener listener;
        /**
         * The empty HashMap is always replaced by the constructor argument, which may be null.
         */
        private Map params = new HashMap();

        public JsonResponseListener(Context context, String action, ConnectorResponseListener listener, Map params) {
            this.context = context;
            this.action = action;
            this.listener = listener;
            this.params = params;
        }

        /**
         * Sends a package-limited, permission-protected broadcast on the caller's action before
         * the callback. The broadcast goes out even if converting the reply fails.
         */
        public void handleJsonResponse(JsonNode response) {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra(StringDecoder.substring(70, ""), "");
            context.sendBroadcast(intent, context.getPackageName() + StringDecoder.substring(427, ""));


            try {
                // The JsonNode is turned back into text and converted to a Map. The callback
                // receives the original request parameters alongside that map. Failures from the
                // conversion or the callback are only logged.
                listener.onResponse(params, OndotJSONUtils.toMap(response.toString()));
                logger.debug(StringDecoder.substring(2451, ""), StringDecoder.substring(44, "") + response.toString());
            } catch (Exception e) {
                logger.debug(StringDecoder.substring(3, "")
                        , e.toString());
            }
        }

        @Override
        public void onResponse(Object response) {
            try {
                handleJsonResponse((JsonNode) response);
            } catch (Exception e) {
            }
        }

    }
}
