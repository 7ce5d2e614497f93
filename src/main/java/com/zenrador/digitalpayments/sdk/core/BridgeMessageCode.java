package com.zenrador.digitalpayments.sdk.core;

/** The error codes a bridge response may carry. */
public enum BridgeMessageCode {
    BRIDGE_REQUEST_PROCESSING_FAILED,
    METHOD_NOT_SUPPORTED,
    PERMISSION_DENIED
}
