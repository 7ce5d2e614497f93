package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.utils.MessageRequestTypeEnum;
import com.google.gson.JsonObject;

/** A request about the FI's messages to the user: to opt out of one (it shows no more). */
public class MessagesInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1095;

    private final MessageRequestTypeEnum type;
    private String fiid;
    private String fiCustomerId;
    private String messageId;

    public MessagesInfoObj(MessageRequestTypeEnum type) {
        this.type = type;
    }

    public void setFIID(String fiid) {
        this.fiid = fiid;
    }

    public void setFICustomerId(String fiCustomerId) {
        this.fiCustomerId = fiCustomerId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "messages/optout";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("type", type.name());
        body.addProperty("fiid", fiid);
        body.addProperty("fiCustomerId", fiCustomerId);
        body.addProperty("messageId", messageId);
        return body;
    }
}
