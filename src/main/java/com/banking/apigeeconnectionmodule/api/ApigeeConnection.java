package com.banking.apigeeconnectionmodule.api;

/** The connection to the bank's API gateway used by the watch companion: how a call can fail. */
public final class ApigeeConnection {

    /** Why a gateway call failed. */
    public enum ErrorType {
        GENERIC_ERROR, TIMEOUT_ERROR, DELAYED_RESPONSE, SERVER_DOWN, FORBIDDEN_ACCESS,
        UNAUTHORIZED_ACCESS, NO_TRANSACTIONS,
        /** Not a failure: the call succeeded. */
        SUCCESS,
        /** The user has no accounts quick balance can show. */
        NO_ACCOUNTS
    }

    /** Whether a call was sent (its answer comes to the callback) or failed at once (none comes). */
    public enum ReturnType {
        SUCCESS, FAILURE
    }

    private ApigeeConnection() {
    }
}
