package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.utils.MessageLocation;

/** One message of the FI to the user: where on the accounts page it shows, its title and text. */
public class MessageDataContainer {

    private final int messageId;
    private final MessageLocation location;
    private final String title;
    private final String text;

    public MessageDataContainer(int messageId, MessageLocation location, String title, String text) {
        this.messageId = messageId;
        this.location = location;
        this.title = title;
        this.text = text;
    }

    public int getMessageId() {
        return messageId;
    }

    public MessageLocation getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    private boolean read;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
