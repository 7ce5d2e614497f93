package com.banking.bankinglibrary.model.datacontainer.mobilecash;

/** The session is no longer accepted by the mobile cash service. */
public class MobileCashBadAuthException extends Exception {

    public MobileCashBadAuthException(String message) {
        super(message);
    }
}
