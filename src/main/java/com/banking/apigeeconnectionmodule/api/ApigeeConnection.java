package com.banking.apigeeconnectionmodule.api;

/** The connection to the bank's API gateway used by the watch companion: how a call can fail. */
public final class ApigeeConnection {

    /** Why a gateway call failed. */
    public enum ErrorType {
        GENERIC_ERROR, TIMEOUT_ERROR, DELAYED_RESPONSE, SERVER_DOWN, FORBIDDEN_ACCESS,
        UNAUTHORIZED_ACCESS, NO_TRANSACTIONS
    }

    private ApigeeConnection() {
    }
}
