package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.model.datacontainer.MessageDataContainer;

/** The message the account list shows as a card (its MOBILE_ACCOUNT_CARD message), or none. */
public class MessageCardHelper {

    private final MessageDataContainer message;

    public MessageCardHelper(MessageDataContainer message) {
        this.message = message;
    }

    public MessageDataContainer getMessage() {
        return message;
    }
}
