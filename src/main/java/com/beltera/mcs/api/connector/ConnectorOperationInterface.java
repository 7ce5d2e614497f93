package com.beltera.mcs.api.connector;

import android.content.Context;

/** One way of carrying out a request (over HTTP, from stub data ...). */
public interface ConnectorOperationInterface {
    void performRequest(Context context, ConnectorResponseListener listener);
}
