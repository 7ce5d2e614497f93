package com.banking.bankinglibrary.model.datacontainer;

/** An error the server reported for a request. */
public class ErrorDataContainer {

    public String errorType;
    public String errorCode;
    public String errorMessage;

    public ErrorDataContainer(String errorType, String errorCode, String errorMessage) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
