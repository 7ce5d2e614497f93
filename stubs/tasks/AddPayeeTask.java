/*
 * Stand-in for the add-payee SDK's task (not served by any Maven registry): written from
 * BillPayAddPayeeFragment, its only caller, with only the members it calls. It sends the payee
 * (a factor 2, 3 or 6 payee tag, as JSON) to the service its ServiceRequest names, with the given
 * headers, off the main thread, and posts the outcome on the event bus on the main thread: an
 * AddPayeeBridgeEvent, an AddPayeeErrorEvent (the service refused it), a ParserBridgeError (an answer it
 * cannot read) or a BridgeError (TIMEOUT_ERROR_EVENT: no answer). The service answers as the bank's
 * services do: {"status": "OK", "data": {...}} or {"status": "ERROR", "errorCode", "errorMessage",
 * "validationErrors": [{"errorMessage"}]}.
 */
package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.di.mobilesdk.bp.addpayee.dataobjs.ErrorType;
import com.di.mobilesdk.bp.addpayee.dataobjs.Factor2PayeeTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.Factor3PayeeTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.Factor6PayeeTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.PayeeResponseTag;
import com.di.mobilesdk.bp.addpayee.dataobjs.ServiceRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import bridge.AddPayeeErrorEvent;
import bridge.AddPayeeBridgeEvent;
import bridge.BridgeError;
import bridge.BridgeEvent;
import bridge.ParserBridgeError;

public class AddPayeeTask {

    /** Requests sent and not answered yet; cancelPending drops their answers. */
    private static final Set<AddPayeeTask> PENDING = ConcurrentHashMap.newKeySet();

    private final Bus eventBus;
    private final Map<String, String> headers;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private ServiceRequest serviceRequest;

    public AddPayeeTask(Activity activity, Bus eventBus, Map<String, String> headers) {
        this.eventBus = eventBus;
        this.headers = headers;
    }

    public void setServiceRequest(ServiceRequest serviceRequest) {
        this.serviceRequest = serviceRequest;
    }

    /** Answers of the requests still out are not posted. */
    public static void cancelPending() {
        PENDING.clear();
    }

    public void addPayee(Factor2PayeeTag payee) {
        send(payee);
    }

    public void addPayee(Factor3PayeeTag payee) {
        send(payee);
    }

    public void addPayee(Factor6PayeeTag payee) {
        send(payee);
    }

    private void send(Object payee) {
        if (serviceRequest == null || payee == null) {
            post(new BridgeError(BridgeEvent.EventType.CROSSTALK_ERROR_EVENT, ErrorType.ADD_PAYEE_INPUT,
                    new IllegalStateException("No service request or payee")));
            return;
        }
        String body = new Gson().toJson(payee);
        PENDING.add(this);
        new Thread(() -> {
            BridgeEvent event = exchange(body);
            if (PENDING.remove(this)) {
                post(event);
            }
        }, "AddPayeeTask").start();
    }

    private BridgeEvent exchange(String body) {
        String answer;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serviceRequest.getEndPointId()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(30_000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            answer = com.banking.bankinglibrary.services.NetworkService.read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
        } catch (IOException | RuntimeException e) {
            return new BridgeError(BridgeEvent.EventType.TIMEOUT_ERROR_EVENT, ErrorType.ADD_PAYEE_ERROR, e);
        }
        try {
            JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
            Gson gson = new Gson();
            if ("OK".equals(json.get("status").getAsString())) {
                PayeeResponseTag payee = gson.fromJson(json.get("data"), PayeeResponseTag.class);
                return new AddPayeeBridgeEvent(payee);
            }
            return new AddPayeeErrorEvent(gson.fromJson(json, AddPayeeErrorEvent.ErrorTag.class));
        } catch (RuntimeException e) {
            return new ParserBridgeError(ErrorType.ADD_PAYEE_RESPONSE, e);
        }
    }

    private void post(BridgeEvent event) {
        mainThread.post(() -> eventBus.post(event));
    }
}
