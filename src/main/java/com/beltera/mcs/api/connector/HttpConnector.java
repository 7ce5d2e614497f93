/*
 * Sends a connector request over HTTP. The constructor stores the request params, operation name,
 * endpoint URL, app id and session id, and performRequest later hands them with the listener to
 * the shared OndotVolleyHttpHandler's httpPostJsonData. The post happens only when operation is
 * non-null and equals a name decoded at runtime; any other operation does nothing and leaves the
 * listener uncalled.
 */
package com.beltera.mcs.api.connector;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotVolleyHttpHandler;
import com.beltera.mcs.logger.MCSLogger;

import java.util.Map;

public class HttpConnector implements ConnectorOperationInterface {

    /**
     * Raw Map, stored as given and passed unchanged to httpPostJsonData.
     */
    private Map params;
    private String operation;
    private String endpointUrl;
    private String appId;
    private String sessionId;
    /**
     * Per-instance logger, used only by the catch path in performRequest.
     */
    private MCSLogger logger = new MCSLogger();

    public HttpConnector(Map<String, Object> params, String operation, String endpointUrl, String appId, String sessionId) {
        this.params = params;
        this.operation = operation;
        this.appId = appId;
        this.sessionId = sessionId;
        this.endpointUrl = endpointUrl;
    }

    @Override
    public void performRequest(Context context, final ConnectorResponseListener listener) {
        if(operation != null) {
            // The expected operation name is decoded at runtime.
            int keyIndex = Integer.parseInt("") != 0 ? 1 : 97;
            int check = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            if(operation.equals(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(keyIndex, check * 5 % check != 0 ? StringDecoder.replace("", 97) : ""))) {
                try {
                    OndotVolleyHttpHandler.getSharedInstance().httpPostJsonData(context, params, endpointUrl, sessionId, appId, listener);
                } catch (Exception e) {
                    MCSLogger errorLogger;
                    int tagIndex;
                    if(Integer.parseInt("") != 0) {
                        errorLogger = null;
                        tagIndex = 0;
                    } else {
                        errorLogger = logger;
                        tagIndex = 235;
                    }
                    int tagCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                    String tag = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(tagIndex, tagCheck * 4 % tagCheck == 0 ? "" : StringDecoder.replace("", 49));
                    StringBuilder builder = Integer.parseInt("") != 0 ? null : new StringBuilder();
                    int messageCheck;
                    int multiplier;
                    if(Integer.parseInt("") != 0) {
                        messageCheck = 1;
                        multiplier = 1;
                    } else {
                        messageCheck = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
                        multiplier = 4;
                    }
                    // The message is a decoded prefix followed by e.getMessage(), with the
                    // exception itself attached.
                    errorLogger.error(tag, builder.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, messageCheck * multiplier % messageCheck != 0 ? StringDecoder.replace("", 27) : "")).append(e.getMessage()).toString(), e);
                }
            }
        }
    }
}
