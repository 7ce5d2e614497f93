package com.beltera.mcs.push.model;

/** Push Notification Model of the card app (fields as the card server and the screens use them). */
public class PushNotificationModel implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String imageUrl;
    private String merchantTypeCode;
    private String messageHtml;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMerchantTypeCode() {
        return merchantTypeCode;
    }

    public String getMessageHtml() {
        return messageHtml;
    }

}
