package com.beltera.mcs.interfaces;

/** The answer of a cloud API call, by the call's tag. */
public interface CloudApiResponseListener {
    void onResponse(String tag, Object response);

    void onError(String tag, String error);
}
