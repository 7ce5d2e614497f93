package com.beltera.mcs.interfaces;

import java.util.Map;

/** The outcome of an MCSApiHandler request. */
public interface MCSApiResponseListener {
    void onResponse(Map<String, Object> response);

    void onError(int errorCode, String errorMessage);

    void onOperationComplete(String operation);
}
