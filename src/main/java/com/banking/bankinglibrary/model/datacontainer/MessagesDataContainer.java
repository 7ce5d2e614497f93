package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.utils.MessageLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The FI's messages to the user, each with the place on the accounts page where it shows. */
public class MessagesDataContainer {

    private final List<MessageDataContainer> messages;

    public MessagesDataContainer(List<MessageDataContainer> messages) {
        this.messages = messages != null ? messages : new ArrayList<>();
    }

    public List<MessageDataContainer> getMessages() {
        return messages;
    }

    /** The first message of the location, or null. */
    public MessageDataContainer getMessageForSingleLocation(MessageLocation location) {
        for (MessageDataContainer message : messages) {
            if (message.getLocation() == location) {
                return message;
            }
        }
        return null;
    }

    /** The messages of the locations, in the order the locations are given. */
    public List<MessageDataContainer> getMessagesByLocations(MessageLocation... locations) {
        List<MessageDataContainer> found = new ArrayList<>();
        for (MessageLocation location : Arrays.asList(locations)) {
            for (MessageDataContainer message : messages) {
                if (message.getLocation() == location) {
                    found.add(message);
                }
            }
        }
        return found;
    }

    /** The messages the user has not read. */
    public int getUnreadCount() {
        int count = 0;
        for (MessageDataContainer message : messages) {
            if (!message.isRead()) {
                count++;
            }
        }
        return count;
    }
}
