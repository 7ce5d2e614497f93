package com.banking.bankinglibrary.p2p;

/** The P2P service's error codes that the screens act on. */
public enum P2PServiceErrorCodeEnum {
    UNSUPPORTED_FEE_TYPE("p2p-FEE001"),
    INVALID_EMAIL("p2p-CON001"),
    INVALID_PHONE("p2p-CON002"),
    INVALID_FIRSTNAME("p2p-CON003"),
    INVALID_LASTNAME("p2p-CON004"),
    UNKNOWN("");

    public final String code;

    P2PServiceErrorCodeEnum(String code) {
        this.code = code;
    }

    /** The enum of the server's code; UNKNOWN for any other. */
    public static P2PServiceErrorCodeEnum fromCode(String code) {
        for (P2PServiceErrorCodeEnum value : values()) {
            if (value != UNKNOWN && value.code.equalsIgnoreCase(code)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
