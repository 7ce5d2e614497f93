package com.banking.bankinglibrary.model.datacontainer.p2p;

/** How a P2P contact is reached: a phone number, an e-mail address or a bank account. */
public enum P2PContactTokenTypeEnum {
    PHONE_TOKEN("PHONE"),
    EMAIL_TOKEN("EMAIL"),
    ACCOUNT_TOKEN("ACCOUNT");

    private final String value;

    P2PContactTokenTypeEnum(String value) {
        this.value = value;
    }

    /** The name the server uses. */
    public String value() {
        return value;
    }

    /** The type of the server's name (or of the enum's own name); null when none matches. */
    public static P2PContactTokenTypeEnum fromValue(String value) {
        for (P2PContactTokenTypeEnum type : values()) {
            if (type.value.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
