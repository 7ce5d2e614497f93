/*
 * Holds one payment of the history as plain text and flags: its ids, amount, status, type, dates,
 * memo and the funding account it was paid from. Each field is set and read through its own
 * accessor, with no parsing, checks or derived values.
 */
package com.beltera.mcs.model.paymentpayoff;

import java.io.Serializable;

/**
 * One payment of the card's payment history.
 */
public class PaymentHistoryModel implements Serializable {

    /**
     * paymentId and confirmationNumber are separate strings; nothing here ties one to the other or
     * checks either for null.
     */
    private String paymentId;
    private String confirmationNumber;
    /**
     * The amount stays text, with its currency symbol held apart in currencySymbol, so nothing
     * here rounds, parses or adds amounts; both are null until set.
     */
    private String paymentAmount;
    private String currencySymbol;
    /**
     * Status and transaction type are free text; the class defines no allowed values for them.
     */
    private String paymentStatus;
    private String paymentTransactionType;
    /**
     * The scheduled, posted and cancel dates are strings in whatever form they are set; none is
     * parsed or compared here, and each stays null until set.
     */
    private String paymentScheduledDate;
    private String paymentPostedDate;
    private String paymentCancelDate;
    private String paymentMemo;
    /**
     * The funding account is named by nickname and institution name as text, not by a
     * FundingAccountModel or its id.
     */
    private String fundingAccountNickName;
    private String fiName;
    /**
     * false until set, as a boolean field's default.
     */
    private boolean cancelPaymentAllowed;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentTransactionType() {
        return paymentTransactionType;
    }

    public void setPaymentTransactionType(String paymentTransactionType) {
        this.paymentTransactionType = paymentTransactionType;
    }

    public String getPaymentScheduledDate() {
        return paymentScheduledDate;
    }

    public void setPaymentScheduledDate(String paymentScheduledDate) {
        this.paymentScheduledDate = paymentScheduledDate;
    }

    public String getPaymentPostedDate() {
        return paymentPostedDate;
    }

    public void setPaymentPostedDate(String paymentPostedDate) {
        this.paymentPostedDate = paymentPostedDate;
    }

    public String getPaymentCancelDate() {
        return paymentCancelDate;
    }

    public void setPaymentCancelDate(String paymentCancelDate) {
        this.paymentCancelDate = paymentCancelDate;
    }

    public String getPaymentMemo() {
        return paymentMemo;
    }

    public void setPaymentMemo(String paymentMemo) {
        this.paymentMemo = paymentMemo;
    }

    public String getFundingAccountNickName() {
        return fundingAccountNickName;
    }

    public void setFundingAccountNickName(String fundingAccountNickName) {
        this.fundingAccountNickName = fundingAccountNickName;
    }

    public String getFiName() {
        return fiName;
    }

    public void setFiName(String fiName) {
        this.fiName = fiName;
    }

    public boolean isCancelPaymentAllowed() {
        return cancelPaymentAllowed;
    }

    public void setCancelPaymentAllowed(boolean cancelPaymentAllowed) {
        this.cancelPaymentAllowed = cancelPaymentAllowed;
    }
}
