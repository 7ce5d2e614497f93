package com.banking.bankinglibrary.utils;

/** What a messages request asks: to stop showing a message (opt out). */
public enum MessageRequestTypeEnum {
    MESSAGE_OPTOUT
}
