package com.beltera.mcs.sdk.exception;

/** A card app configuration is missing a value or holds one it cannot use. */
public class ValidationException extends Exception {
    private ValidationException(String message) {
        super(message);
    }

    public static ValidationException create(String message) {
        return new ValidationException(message);
    }
}
