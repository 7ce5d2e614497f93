package com.banking.bankinglibrary.model.datacontainer.mobilecash;

/** An error the mobile cash service answered: its code and message. */
public class MobileCashError {

    private final MobileCashErrorCode code;
    private final String message;

    public MobileCashError(MobileCashErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public MobileCashErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
