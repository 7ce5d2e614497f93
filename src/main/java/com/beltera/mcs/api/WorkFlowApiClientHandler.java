package com.beltera.mcs.api;

import android.content.Context;

import com.beltera.mcs.api.connector.ConnectorResponseListener;
import com.beltera.mcs.api.connector.HttpConnector;
import com.beltera.mcs.dynamicworkflow.core.model.WorkFlowConfig;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Map;

/**
 * Sends a workflow's state machine requests to the card server, through the SDK's HTTP
 * connector, and hands the answer (or the failure) back.
 */
public class WorkFlowApiClientHandler {

    /**
     * Hears the answer of one state machine request.
     */
    public interface ResponseCallback {

        void onResponse(Map<String, Object> response);

        void onError(int errorCode, String errorMessage);
    }

    private final Context context;
    private final MCSApiHandler mcsApiHandler;

    public WorkFlowApiClientHandler(Context context, MCSApiHandler mcsApiHandler) {
        this.context = context;
        this.mcsApiHandler = mcsApiHandler;
    }

    /**
     * Posts the request body of the workflow's operation to the card server.
     */
    public void requestNextState(WorkFlowConfig config, Map<String, Object> body, ResponseCallback callback) {
        new HttpConnector(body, config.getOpId(), OnDotAppUtils.getBaseUrl(context), config.getAppToken(),
                config.getFiToken()).performRequest(context, new ConnectorResponseListener() {
            @Override
            public void onResponse(Map<String, Object> params, Map<String, Object> response) {
                callback.onResponse(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onOperationComplete(String operation) {
            }
        });
    }
}
