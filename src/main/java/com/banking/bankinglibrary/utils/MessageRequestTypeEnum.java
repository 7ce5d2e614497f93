package com.banking.bankinglibrary.utils;

/** What a messages request asks: the user's messages, or to stop showing one (opt out). */
public enum MessageRequestTypeEnum {
    GET_MESSAGES, MESSAGE_OPTOUT
}
