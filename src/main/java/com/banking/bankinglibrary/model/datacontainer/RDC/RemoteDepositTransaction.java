/*
 * Maps one deposit of the history answer onto fields, with SerializedName renaming the JSON keys,
 * and turns raw values into the form the screens read: amounts become plain decimal text wrapped
 * in Amount, and the time becomes a Date. The class is Serializable, and so are its nested Amount
 * and every field type, so a whole deposit can go through Java serialization.
 */
package com.banking.bankinglibrary.model.datacontainer.RDC;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/** One of the user's mobile deposits, as the deposit history (rdc/history) lists it. */
public class RemoteDepositTransaction implements Serializable {

    /** An amount of a deposit, as the text the screens format. */
    public static class Amount implements Serializable {
        private final String amount;

        public Amount(String amount) {
            this.amount = amount;
        }

        public String getAmount() {
            return amount;
        }
    }

    @SerializedName("depositId")
    private String id;
    private String status;
    @SerializedName("accountName")
    private String accountDescription;
    @SerializedName("accountNumber")
    private String displayAccountNumber;
    @SerializedName("amount")
    private BigDecimal submittedAmount;
    /** The amount the bank corrected the deposit to, when it did. */
    private BigDecimal currentAmount;
    /**
     * Milliseconds since the epoch, as java.util.Date reads them; 0 stands for no time (see
     * getTransactionDate).
     */
    @SerializedName("time")
    private long transactionTime;
    @SerializedName("confirmationNumber")
    private String reference;
    private String notes;
    private String channelType;
    private boolean hasImage;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getAccountDescription() {
        return accountDescription;
    }

    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }

    public Amount getSubmittedAmount() {
        // Builds a new Amount on each call with toPlainString, which never uses exponent notation:
        // a value of 1.5E+3 gives "1500". Returns null when no amount was set.
        return submittedAmount == null ? null : new Amount(submittedAmount.toPlainString());
    }

    public Amount getCurrentAmount() {
        // Same conversion as the submitted amount; null when no current amount was sent.
        return currentAmount == null ? null : new Amount(currentAmount.toPlainString());
    }

    public Date getTransactionDate() {
        // Treats 0 as no time and returns null, so a deposit stamped exactly at the epoch cannot
        // be told apart from one with no time.
        return transactionTime == 0 ? null : new Date(transactionTime);
    }

    public String getReference() {
        return reference;
    }

    public String getNotes() {
        return notes;
    }

    public String getChannelType() {
        return channelType;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    @Override
    public String toString() {
        // Shows only the id, the status and the raw BigDecimal submitted amount, not the Amount
        // text.
        return "RemoteDepositTransaction{" + id + ", " + status + ", " + submittedAmount + "}";
    }
}
