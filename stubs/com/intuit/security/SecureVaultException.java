/*
 * Stand-in for the Intuit secure vault SDK (no registry serves it): the error it throws, with the
 * vault's error codes that the program reads.
 */
package com.intuit.security;

public class SecureVaultException extends Exception {

    public enum SecureVaultErrors {
        NO_DATA_FOUND, DATA_FOUND, INVALID_INPUT
    }

    private final SecureVaultErrors errorCode;

    public SecureVaultException(String message, SecureVaultErrors errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public SecureVaultErrors getErrorCode() {
        return errorCode;
    }
}
