package com.banking.bankinglibrary.p2p;

/** What is wrong with a contact the user entered or chose. */
public enum P2PInvalidContactErrorEnum {
    FIRST_NAME,
    LAST_NAME,
    INVALID_TOKEN,
    /** The token belongs to a stored contact of another name. */
    TOKEN_IN_USE;

    /** Whether the user has to correct the contact (rather than confirm the stored one). */
    public static boolean requiresEdit(P2PInvalidContactErrorEnum validation) {
        return validation == FIRST_NAME || validation == LAST_NAME || validation == INVALID_TOKEN;
    }
}
