/*
 * Holds the signed-in user's accounts as a public list of plain records; the list starts empty
 * until filled.
 */
package com.banking.bankinglibrary.model.datacontainer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The signed-in user's accounts. */
public class AccountsDataContainer {

    public List<Account> accounts = new ArrayList<>();

    /** One account and its balances. */
    public static class Account {
        public String id;
        public String name;
        public String type;
        public String number;
        /**
         * BigDecimal keeps the balances exact, with no binary rounding of cents.
         */
        public BigDecimal availableBalance;
        public BigDecimal currentBalance;
    }
}
