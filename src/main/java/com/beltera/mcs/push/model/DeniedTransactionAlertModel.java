package com.beltera.mcs.push.model;

/** Denied Transaction Alert Model of the card app (fields as the card server and the screens use them). */
public class DeniedTransactionAlertModel implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String buttonAction;
    private String cardReferenceId;
    private String category;
    private String merchantClass;
    private String merchantClassId;
    private String sendLocation;
    private String sid;
    private String tid;

    public String getButtonAction() {
        return buttonAction;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public String getCategory() {
        return category;
    }

    public String getMerchantClass() {
        return merchantClass;
    }

    public String getMerchantClassId() {
        return merchantClassId;
    }

    public String getSendLocation() {
        return sendLocation;
    }

    public String getSid() {
        return sid;
    }

    public String getTid() {
        return tid;
    }

}
