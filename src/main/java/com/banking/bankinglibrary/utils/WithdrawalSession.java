package com.banking.bankinglibrary.utils;

/** Whether a cash withdrawal waits for the user, which shows as one unread item. */
public class WithdrawalSession {

    private boolean pending;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
