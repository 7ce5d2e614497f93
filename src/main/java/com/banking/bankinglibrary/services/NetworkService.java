/*
 * Runs each queued request off the main thread. onStartCommand takes the request from AppSession
 * by the intent's request id. send posts the request's JSON body to the service URL and sorts the
 * reply into a Message. deliver then hands that message, on the main thread, to the listener
 * registered under the same id, and the start is stopped. On success, the request's own onResponse
 * stores the parsed data before the listener hears about it.
 */
package com.banking.bankinglibrary.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.ClientCredentialDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import session.AppSession;

/**
 * Sends the request that the AppSession holds under the intent's "requestId" to the bank's
 * server (getServiceUrl) and tells the request's listener on the main thread:
 * arg1 2002 on success, 2008 when the server reported an error (ServiceManager keeps it under
 * the request type, which is arg2), 2007 when the server could not be reached, 2016 when it
 * answered with a server failure.
 */
public class NetworkService extends Service {

    /**
     * These status codes go into Message.arg1, while arg2 carries the request type.
     */
    public static final int SUCCESS = 2002;
    public static final int NETWORK_ERROR = 2007;
    public static final int SERVER_ERROR = 2008;
    public static final int SERVICE_UNAVAILABLE = 2016;

    /**
     * One worker thread is shared by all starts, so requests are sent one after another in the
     * order they are queued, and a slow request delays the next.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long requestId = intent != null ? intent.getLongExtra("requestId", 0) : 0;
        BaseInfoObj request = AppSession.getInstance().takeRequest(requestId);
        // A missing intent or extra gives id 0. If the session holds no request under the id, the
        // start ends without any network call.
        if (request == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The URL is read on the main thread, before the work is queued, using this service as the
        // context.
        String baseUrl = getServiceUrl(this);
        EXECUTOR.execute(() -> {
            Message msg = send(baseUrl, request);
            // The listener is called on the main thread. stopSelf(startId) stops the service only
            // if this is the most recent start.
            mainHandler.post(() -> {
                deliver(requestId, msg);
                stopSelf(startId);
            });
        });
        return START_NOT_STICKY;
    }

    /**
     * The service URL: the "bank_service_url" setting when one is stored, else
     * R.string.bank_service_url (this machine).
     */
    public static String getServiceUrl(android.content.Context context) {
        String url = com.banking.bankinglibrary.utils.PreferenceUtils.getString("bank_service_url");
        return url != null ? url : context.getString(R.string.bank_service_url);
    }

    /** Sends the request and reads the answer; runs off the main thread. */
    public static Message send(String baseUrl, BaseInfoObj request) {
        // arg2 is set before any I/O, so even a failed call names its request type.
        Message msg = Message.obtain();
        msg.arg2 = request.getRequestType();
        try {
            // The base URL and the path are joined as they are, and the paths have no leading
            // slash; for example, base + "p2p/user".
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + request.getPath()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(30_000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            String token = request.getAccessToken();
            // The bearer header is added only for secured requests that have a token. Any other
            // request goes out without an Authorization header.
            if (request.isSecured() && token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toJson().toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Replies with status 400 and up are read from the error stream, so a 4xx JSON error
            // body still reaches the parser below.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = read(in);
            connection.disconnect();
            // A 5xx reply, or any reply with no body, becomes SERVICE_UNAVAILABLE without parsing;
            // a 503 and an empty 200 both land here.
            if (status >= 500 || body.isEmpty()) {
                msg.arg1 = SERVICE_UNAVAILABLE;
                return msg;
            }
            // A body that is not a JSON object, or that lacks "status", throws a runtime
            // exception. That exception is caught below and reported as NETWORK_ERROR.
            JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
            // The request type is recorded as the last response for every reply that parses,
            // whether it succeeded or not.
            ServiceManager.getInstance().setLastResponseCode(request.getRequestType());
            if ("OK".equals(answer.get("status").getAsString())) {
                // An OK reply without "data" yields an empty object, so onResponse and the
                // listener's msg.obj never get null.
                JsonObject data = answer.has("data") ? answer.getAsJsonObject("data") : new JsonObject();
                request.onResponse(data);
                msg.obj = data;
                msg.arg1 = SUCCESS;
            } else {
                // A refused client credential of a second-factor check also tells its attempts and status.
                ServiceManager.getInstance().putErrorDataContainer(request.getRequestType(), answer.has("mfaStatus")
                        ? new ClientCredentialDataContainer(text(answer, "errorType"), text(answer, "errorCode"),
                                text(answer, "errorMessage"), answer.get("attemptCount").getAsInt(), text(answer, "mfaStatus"))
                        : new ErrorDataContainer(text(answer, "errorType"), text(answer, "errorCode"),
                                text(answer, "errorMessage")));
                // The error was stored under the request type before the listener runs, so the
                // listener can look it up by msg.arg2.
                msg.arg1 = SERVER_ERROR;
            }
        } catch (IOException | RuntimeException e) {
            // Any I/O failure, and any runtime failure while parsing or inside onResponse, ends as
            // NETWORK_ERROR.
            msg.arg1 = NETWORK_ERROR;
        }
        return msg;
    }

    private static void deliver(long requestId, Message msg) {
        // The listener is removed before it is called, so it hears a given request only once. If
        // no listener is registered, the message is dropped.
        NetworkEventListener listener = AppSession.getInstance().getListener(requestId);
        if (listener != null) {
            AppSession.getInstance().removeListener(requestId);
            listener.handleMessage(msg);
        }
    }

    private static String text(JsonObject answer, String name) {
        // Absent fields and JSON-null fields both give null; for example, {"errorCode":null}
        // yields null, not the text "null".
        return answer.has(name) && !answer.get(name).isJsonNull() ? answer.get(name).getAsString() : null;
    }

    /** The whole body of an answer, as UTF-8 text (empty when there is none). */
    public static String read(InputStream in) throws IOException {
        // A null stream, such as a 4xx reply without an error stream, reads as empty, which send
        // then treats as SERVICE_UNAVAILABLE.
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the stream in chunks of up to 8192 bytes until read reports the end.
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded once, at the end, so a multi-byte character split across two
            // chunks stays whole.
            return out.toString("UTF-8");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
