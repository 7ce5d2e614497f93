package com.banking.bankinglibrary.model.datacontainer.mobilecash;

import java.io.Serializable;

/** A mobile cash account: the checking account whose cash the user can take at an ATM. */
public class MobileCashAccount implements Serializable {

    private String id;
    private String accountId;
    private String accountName;
    private String accountNumber;
    private MobileCashAccountStatus status;

    public String getId() {
        return id;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public MobileCashAccountStatus getStatus() {
        return status;
    }
}
