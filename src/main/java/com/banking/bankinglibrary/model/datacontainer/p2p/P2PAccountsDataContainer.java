package com.banking.bankinglibrary.model.datacontainer.p2p;

import java.util.ArrayList;
import java.util.List;

/** The user's accounts that P2P payments may be sent from. */
public class P2PAccountsDataContainer {

    private List<P2PAccountDataContainer> accounts = new ArrayList<>();

    public List<P2PAccountDataContainer> getAccounts() {
        return accounts;
    }
}
