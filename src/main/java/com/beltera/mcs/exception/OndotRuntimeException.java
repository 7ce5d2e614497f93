package com.beltera.mcs.exception;

/** An error the card app cannot go on from. */
public class OndotRuntimeException extends RuntimeException {
    public OndotRuntimeException(String message) {
        super(message);
    }

    public OndotRuntimeException(Throwable cause) {
        super(cause);
    }
}
