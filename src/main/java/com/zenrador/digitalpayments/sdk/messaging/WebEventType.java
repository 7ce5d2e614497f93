package com.zenrador.digitalpayments.sdk.messaging;

/** What kind of event the web page or the bridge reports. */
public enum WebEventType {
    INFO,
    ERROR
}
