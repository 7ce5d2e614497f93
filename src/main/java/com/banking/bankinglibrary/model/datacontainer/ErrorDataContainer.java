package com.banking.bankinglibrary.model.datacontainer;

/** An error the server reported for a request. */
public class ErrorDataContainer {

    public String errorType;
    public String errorCode;
    public String errorMessage;

    /** An error nothing explained. */
    public ErrorDataContainer() {
        this(null, null, null);
    }

    public ErrorDataContainer(String errorType, String errorCode, String errorMessage) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The status of the answer: the server answered, with an error. */
    public int getHttpStatusCode() {
        return 200;
    }

    public String getStatusMessage() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
