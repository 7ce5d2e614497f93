/* Stand-in for the mobile SDK's security error (no registry serves it): a hash it could not make. */
package com.di.mobilesdk.exceptions;

public class SecurityException extends Exception {

    public SecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
