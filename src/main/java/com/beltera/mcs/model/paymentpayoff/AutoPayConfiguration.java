/*
 * Holds a card's auto pay setup as read-only values: an on flag, the setup id, the current payment
 * amount type, the next payment's amount and date in the nested AutoPayPaymentDetails, the lists
 * of frequencies and amount types offered, a message for when there are no funding accounts, and a
 * maximum account count. Neither class has setters, so the fields keep Java defaults (null, false,
 * 0) unless deserialization fills them.
 */
package com.beltera.mcs.model.paymentpayoff;

import java.io.Serializable;
import java.util.List;

/**
 * How auto pay is set up for the card: whether it is on, its current plan, and the choices the
 * auto pay screen offers.
 */
public class AutoPayConfiguration implements Serializable {

    /**
     * The next payment the auto pay plan makes.
     */
    public static class AutoPayPaymentDetails implements Serializable {

        private String paymentAmount;
        private String paymentScheduledDate;

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getPaymentScheduledDate() {
            return paymentScheduledDate;
        }

    }

    private boolean autoPayOn;
    private String autoPaySetupId;
    private String currentPaymentAmountType;
    private AutoPayPaymentDetails autoPayPaymentDetails;
    /**
     * Both lists are returned as stored and are null until filled, so callers need a null check
     * before iterating.
     */
    private List<String> frequencyList;
    private List<String> paymentAmountTypes;
    private String noFundingAccountsMessage;
    private int maximumNumberOfAccountsAllowed;

    public boolean isAutoPayOn() {
        return autoPayOn;
    }

    public String getAutoPaySetupId() {
        return autoPaySetupId;
    }

    public String getCurrentPaymentAmountType() {
        return currentPaymentAmountType;
    }

    public AutoPayPaymentDetails getAutoPayPaymentDetails() {
        return autoPayPaymentDetails;
    }

    public List<String> getFrequencyList() {
        return frequencyList;
    }

    public List<String> getPaymentAmountTypes() {
        return paymentAmountTypes;
    }

    public String getNoFundingAccountsMessage() {
        return noFundingAccountsMessage;
    }

    public int getMaximumNumberOfAccountsAllowed() {
        return maximumNumberOfAccountsAllowed;
    }

}
