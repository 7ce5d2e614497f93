package com.banking.bankinglibrary.model.datacontainer.mobilecash;

/** The mobile cash service has no record of the customer or of a mobile cash account. */
public class MobileCashRecordNotFoundException extends Exception {

    private final MobileCashError error;

    public MobileCashRecordNotFoundException(MobileCashError error) {
        super(error.getMessage());
        this.error = error;
    }

    public MobileCashError getError() {
        return error;
    }
}
