package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.common.Account;

import java.util.List;

/** The accounts the transfer screens offer, fetched for them (the transfer-accounts answer). */
public class TransfersAccountsContainer extends AccountDetailsDataContainer {

    public TransfersAccountsContainer(List<Account> list) {
        super(list);
    }
}
