package com.banking.bankinglibrary.model.datacontainer.RDC;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * What the bank's server says about mobile deposit for the user: the accounts a check may go to,
 * the deposit limit and whether the user is registered.
 */
public class RDCDataContainer {

    /** An account a check may be deposited to. */
    public static class RDCAccount {
        public String accountId;
        public String accountName;
        public String accountNumber;
        public String accountType;
        public BigDecimal availableBalance;
    }

    public List<RDCAccount> accounts = new ArrayList<>();
    public BigDecimal depositLimit;
    public boolean registered;

    public List<RDCAccount> getAccounts() {
        return accounts;
    }

    @Override
    public String toString() {
        return "RDCDataContainer{accounts=" + (accounts == null ? 0 : accounts.size()) + ", depositLimit=" + depositLimit + "}";
    }
}
