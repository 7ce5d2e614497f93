package com.banking.core.models.response;

/** An error of a command: what the server said (type, code, message) or that it could not be reached. */
public class ErrorResponse {

    private final int status;
    private final String errorType;
    private final String errorCode;
    private final String message;

    public ErrorResponse(int status, String errorType, String errorCode, String message) {
        this.status = status;
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.message = message;
    }

    /** The network service's result code (2008 server error, 2007 no network, 2016 unavailable). */
    public int getStatus() {
        return status;
    }

    public int getHttpStatusCode() {
        return status;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    /** The error code, or null when the bank sent none. */
    public String getCodeAsString() {
        return errorCode;
    }
}
