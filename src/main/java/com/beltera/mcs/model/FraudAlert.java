package com.beltera.mcs.model;

/** Fraud Alert of the card app (fields as the card server and the screens use them). */
public class FraudAlert implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String cardReferenceId;
    private String fraudAlertPopUpMessage;
    private String fraudAlertReferenceId;
    private boolean read;

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public String getFraudAlertPopUpMessage() {
        return fraudAlertPopUpMessage;
    }

    public String getFraudAlertReferenceId() {
        return fraudAlertReferenceId;
    }

    public boolean isRead() {
        return read;
    }

}
