package com.banking.bankinglibrary.model.datacontainer.mobilecash;

import java.io.Serializable;

/** A checking account that may be enrolled for mobile cash. */
public class MobileCashEligibleAccount implements Serializable {

    private String accountId;
    private String accountName;
    private String accountNumber;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
