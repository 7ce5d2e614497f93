package com.banking.core.models.response;

import com.banking.bankinglibrary.model.datacontainer.common.Account;

import java.util.ArrayList;
import java.util.List;

/** The server's answer to an accounts command: the user's accounts with their balances. */
public class AccountsResponseModel {

    /** One account as the server sends it. */
    public static class AccountModel {
        public String id;
        public String name;
        public String type;
        public String number;
        public String availableBalance;
        public String currentBalance;

        public Account toAccount() {
            return new Account(id, name, type, number, availableBalance, currentBalance);
        }
    }

    private List<AccountModel> accounts = new ArrayList<>();

    public List<AccountModel> getAccounts() {
        return accounts;
    }

    public List<Account> toAccounts() {
        List<Account> list = new ArrayList<>();
        if (accounts != null) {
            for (AccountModel model : accounts) {
                list.add(model.toAccount());
            }
        }
        return list;
    }
}
