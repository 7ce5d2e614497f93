/*
 * Carries one transaction within a fraud alert: its correlation and reference ids, update time,
 * response code, the transaction details and its group id. It is a serializable bean with no
 * logic. Every field is a String stored as given, so the class parses neither the time nor the
 * details.
 */
package com.beltera.mcs.model;

/** Ondot Fraud Alert Transactions of the card app (fields as the card server and the screens use them). */
public class OndotFraudAlertTransactions implements java.io.Serializable {
    /**
     * Serialized copies can only be read back by a class carrying this same id.
     */
    private static final long serialVersionUID = 1L;

    private String fraudAlertCorelationId;
    private String fraudAlertReferenceId;
    /**
     * The update time stays a string, with no date parsing or time-zone handling here.
     */
    private String fraudAlertUpdateTime;
    private String fraudResponseCode;
    /**
     * Held as one string, and any structure inside it is left for the reader to decode.
     */
    private String fraudTransactionDetails;
    private String groupId;

    public String getFraudAlertCorelationId() {
        return fraudAlertCorelationId;
    }

    public void setFraudAlertCorelationId(String fraudAlertCorelationId) {
        this.fraudAlertCorelationId = fraudAlertCorelationId;
    }

    public String getFraudAlertReferenceId() {
        return fraudAlertReferenceId;
    }

    public void setFraudAlertReferenceId(String fraudAlertReferenceId) {
        this.fraudAlertReferenceId = fraudAlertReferenceId;
    }

    public void setFraudAlertUpdateTime(String fraudAlertUpdateTime) {
        this.fraudAlertUpdateTime = fraudAlertUpdateTime;
    }

    public void setFraudResponseCode(String fraudResponseCode) {
        this.fraudResponseCode = fraudResponseCode;
    }

    public String getFraudTransactionDetails() {
        return fraudTransactionDetails;
    }

    public void setFraudTransactionDetails(String fraudTransactionDetails) {
        this.fraudTransactionDetails = fraudTransactionDetails;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
