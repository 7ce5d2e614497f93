package com.beltera.mcs.model;

/** Fraud Alert of the card app (fields as the card server and the screens use them). */
public class FraudAlert implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String cardReferenceId;
    private FraudAlertPopUpMessage fraudAlertPopUpMessage;
    private int fraudAlertReferenceId;
    private boolean read;

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public FraudAlertPopUpMessage getFraudAlertPopUpMessage() {
        return fraudAlertPopUpMessage;
    }

    public int getFraudAlertReferenceId() {
        return fraudAlertReferenceId;
    }

    public boolean isRead() {
        return read;
    }

}
