/*
 * Builds one of two message requests from the type given at construction: opting out of a message
 * goes to the opt-out path, and any other type goes to the plain messages path. The caller sets
 * the FI id, the customer id and the message id before the body is built, and the body always
 * carries all four fields. Each answer's message list replaces the session's messages container
 * whole.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.MessageDataContainer;
import com.banking.bankinglibrary.model.datacontainer.MessagesDataContainer;
import com.banking.bankinglibrary.utils.MessageRequestTypeEnum;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import session.AppSession;

/**
 * A request about the FI's messages to the user: the user's messages, or to opt out of one (it
 * shows no more). Either answer lists the user's messages, which the session keeps as
 * MessagesDataContainer (the dashboard's pages, card and unread badge).
 */
public class MessagesInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1095;

    private final MessageRequestTypeEnum type;
    private String fiid;
    private String fiCustomerId;
    private String messageId;

    public MessagesInfoObj(MessageRequestTypeEnum type) {
        // The type is fixed for each object, so one instance serves one kind of request; both the
        // path and the body's type field read it.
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
        return type == MessageRequestTypeEnum.MESSAGE_OPTOUT ? "messages/optout" : "messages";
    }

    @Override
    public void onResponse(JsonObject data) {
        List<MessageDataContainer> messages = new ArrayList<>();
        // Every answer, opt-out included, must carry a messages array. An empty array stores an
        // empty container, because the list is built fresh and never merged with earlier messages.
        for (JsonElement message : data.getAsJsonArray("messages")) {
            messages.add(new Gson().fromJson(message, MessageDataContainer.class));
        }
        AppSession.getInstance().setDataContainer(MessagesDataContainer.class.getName(), new MessagesDataContainer(messages));
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        // Sends the enum constant's name, so renaming a MessageRequestTypeEnum constant changes
        // the value on the wire; ids left unset go as JSON null.
        body.addProperty("type", type.name());
        body.addProperty("fiid", fiid);
        body.addProperty("fiCustomerId", fiCustomerId);
        body.addProperty("messageId", messageId);
        return body;
    }
}
