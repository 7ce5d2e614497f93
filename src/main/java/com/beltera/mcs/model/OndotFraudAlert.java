/*
 * Carries a fraud alert as the server sends it: message, reference and status ids, response code
 * and options, group id, two-way flags, and the alert's transactions as one JSON array string.
 * getAllFraudAlertTransactoinsList parses that string on every call and returns its elements as a
 * list. The stored text is the only copy kept, and nothing parsed is cached.
 */
package com.beltera.mcs.model;

/** Ondot Fraud Alert of the card app (fields as the card server and the screens use them). */
public class OndotFraudAlert implements java.io.Serializable {
    /**
     * Serialized copies can only be read back by a class carrying this same id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Raw JSON text that is parsed only when the list is requested, not when it is set, so a
     * malformed value goes unnoticed until then.
     */
    private String allFraudTransactions;
    private String fraudAlertMessage;
    private String fraudAlertReferenceId;
    private String fraudResponseCode;
    private String fraudResponseOptions;
    private String fraudStatusId;
    private String groupId;
    private boolean twoWayAlert;
    private String twoWayFraud;

    /** The alert's transactions: the list that allFraudTransactions holds as JSON (empty when none). */
    public java.util.List<Object> getAllFraudAlertTransactoinsList() throws org.json.JSONException {
        // A null or empty string returns a new empty list without any parsing, so callers never
        // receive null from this method.
        if (allFraudTransactions == null || allFraudTransactions.isEmpty()) {
            return new java.util.ArrayList<>();
        }
        // The JSONArray constructor throws JSONException when the text is not a JSON array, such
        // as "{}" or "abc". That exception propagates to the caller, as the throws clause
        // declares.
        return com.beltera.mcs.utils.OndotJSONUtils.toList(new org.json.JSONArray(allFraudTransactions));
    }

    public void setAllFraudTransactions(String allFraudTransactions) {
        this.allFraudTransactions = allFraudTransactions;
    }

    public String getFraudAlertMessage() {
        return fraudAlertMessage;
    }

    public void setFraudAlertMessage(String fraudAlertMessage) {
        this.fraudAlertMessage = fraudAlertMessage;
    }

    public void setFraudAlertReferenceId(String fraudAlertReferenceId) {
        this.fraudAlertReferenceId = fraudAlertReferenceId;
    }

    public void setFraudResponseCode(String fraudResponseCode) {
        this.fraudResponseCode = fraudResponseCode;
    }

    public String getFraudResponseOptions() {
        return fraudResponseOptions;
    }

    public void setFraudResponseOptions(String fraudResponseOptions) {
        this.fraudResponseOptions = fraudResponseOptions;
    }

    public void setFraudStatusId(String fraudStatusId) {
        this.fraudStatusId = fraudStatusId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isTwoWayAlert() {
        return twoWayAlert;
    }

    public void setTwoWayFraud(String twoWayFraud) {
        this.twoWayFraud = twoWayFraud;
    }

}
