/*
 * Holds one process-wide record of where the user is in the off-network transaction list: which
 * transaction is open, its time and memo, whether it has an attachment, and whether another page
 * follows. Screens share this state by calling getSharedInstance and then reading or writing its
 * fields. Nothing here resets them, so each value stays until a setter replaces it. The fields are
 * neither synchronized nor volatile.
 */
package com.beltera.mcs.model;

/** Where the off-network transaction list is: the transaction open and paging. */
public final class OFWTransactoinsCurrentValue {
    /**
     * Built when the class is initialized, so getSharedInstance never returns null.
     */
    private static final OFWTransactoinsCurrentValue sharedInstance = new OFWTransactoinsCurrentValue();

    private String currentTransactionId;
    private long currentTransactionTime;
    private boolean haveNext;
    private String currentMemo;
    private boolean haveAttachment;

    /**
     * The private constructor keeps the shared instance as the only one.
     */
    private OFWTransactoinsCurrentValue() {
    }

    public static OFWTransactoinsCurrentValue getSharedInstance() {
        return sharedInstance;
    }

    public String getCurrentTransactionId() {
        return currentTransactionId;
    }

    public void setCurrentTransactionId(String id) {
        this.currentTransactionId = id;
    }

    public long getCurrentTransactionTime() {
        return currentTransactionTime;
    }

    public void setCurrentTransactionTime(long time) {
        this.currentTransactionTime = time;
    }

    public boolean getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(boolean haveNext) {
        this.haveNext = haveNext;
    }

    public String getCurrentMemo() {
        return currentMemo;
    }

    public void setCurrentMemo(String memo) {
        this.currentMemo = memo;
    }

    public boolean getHaveAttachment() {
        return haveAttachment;
    }

    public void setHaveAttachment(boolean haveAttachment) {
        this.haveAttachment = haveAttachment;
    }
}
