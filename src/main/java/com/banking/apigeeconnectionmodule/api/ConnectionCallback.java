package com.banking.apigeeconnectionmodule.api;

/** Told the access token a gateway call got, or why it failed. */
public interface ConnectionCallback {

    void onSuccess(String accessToken);

    void onError(ApigeeConnection.ErrorType errorType);
}
