package com.zenrador.digitalpayments.sdk.messaging;

/** The part of the digital payments product an event comes from. */
public enum ProductType {
    PLATFORM,
    PAYMENTS
}
