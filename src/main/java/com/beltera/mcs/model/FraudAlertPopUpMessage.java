package com.beltera.mcs.model;

/** Fraud Alert Pop Up Message of the card app (fields as the card server and the screens use them). */
public class FraudAlertPopUpMessage implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String body;
    private boolean initiateFlow;
    private String title;

    public String getBody() {
        return body;
    }

    public boolean isInitiateFlow() {
        return initiateFlow;
    }

    public String getTitle() {
        return title;
    }

}
