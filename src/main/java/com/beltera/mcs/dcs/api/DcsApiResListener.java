package com.beltera.mcs.dcs.api;

/**
 * Callbacks of the card issuance server's requests.
 */
public class DcsApiResListener {

    /**
     * Hears the parsed answer of one request, or why it failed.
     */
    public interface Listener {

        void onResponse(Object response);

        void onErrorResponse(ErrorType errorType, String message);
    }
}
