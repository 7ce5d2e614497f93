/*
 * Carries a denied-transaction push: its button actions, card and category references, merchant
 * class, sid, tid and a location flag, on top of the image, merchant type and message fields it
 * inherits from PushNotificationModel; it has getters only.
 */
package com.beltera.mcs.push.model;

/** Denied Transaction Alert Model of the card app (fields as the card server and the screens use them). */
public class DeniedTransactionAlertModel extends PushNotificationModel {
    /**
     * Its own serialVersionUID, separate from the one PushNotificationModel declares.
     */
    private static final long serialVersionUID = 1L;

    private java.util.List<ButtonAction> buttonAction;
    private String cardReferenceId;
    private String category;
    private String merchantClass;
    private String merchantClassId;
    /**
     * false when the data leaves it out.
     */
    private boolean sendLocation;
    private String sid;
    private String tid;

    public java.util.List<ButtonAction> getButtonAction() {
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

    public boolean getSendLocation() {
        return sendLocation;
    }

    public String getSid() {
        return sid;
    }

    public String getTid() {
        return tid;
    }

}
