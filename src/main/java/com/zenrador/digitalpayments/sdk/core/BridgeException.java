package com.zenrador.digitalpayments.sdk.core;

/** A bridge handler could not process a request. */
public class BridgeException extends Exception {
    public BridgeException(String message) {
        super(message);
    }
}
