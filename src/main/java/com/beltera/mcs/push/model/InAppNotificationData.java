package com.beltera.mcs.push.model;

/** In App Notification Data of the card app (fields as the card server and the screens use them). */
public class InAppNotificationData implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String cardRefId;
    private String pushType;
    private String refId;
    private String refKey;
    private String subscriberRefId;
    private long transactionTime;

    public String getCardRefId() {
        return cardRefId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getRefId() {
        return refId;
    }

    public String getRefKey() {
        return refKey;
    }

    public String getSubscriberRefId() {
        return subscriberRefId;
    }

    public long getTransactionTime() {
        return transactionTime;
    }

}
