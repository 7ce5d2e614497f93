package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;

import java.text.NumberFormat;
import java.util.Locale;

import session.AppSession;

/**
 * A mobile cash withdrawal under way: the account and amount, whether an ATM receipt is wanted;
 * and whether it waits for the user, which shows as one unread item.
 */
public class WithdrawalSession {

    private boolean active;
    private String accountId;
    private float withdrawalAmount;
    private boolean receiptRequested;

    /** A withdrawal of the amount from the account begins. */
    public void start(String accountId, float withdrawalAmount) {
        this.accountId = accountId;
        this.withdrawalAmount = withdrawalAmount;
        this.active = true;
    }

    public boolean isActive() {
        return active;
    }

    public String getAccountId() {
        return accountId;
    }

    public float getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public boolean isReceiptRequested() {
        return receiptRequested;
    }

    public void setReceiptRequested(boolean receiptRequested) {
        this.receiptRequested = receiptRequested;
    }

    /** The signed-in user's account of the id, or null when the session holds no such account. */
    public Account findAccount(String accountId) {
        Object accounts = AppSession.getInstance().getData(AccountDetailsDataContainer.class.getName());
        return accounts instanceof AccountDetailsDataContainer
                ? ((AccountDetailsDataContainer) accounts).findAccount(accountId) : null;
    }

    public String formatAmount(float amount) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }

    private boolean pending;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
