/*
 * Maps the numeric connection security setting to a mode, and back through getValue.
 */
package com.beltera.mcs.http;

/** How the card app's connections to its server are secured (app_connectionAuthMode_value). */
public enum HttpAuthModeEnum {
    AUTH_NO_SSL(0),
    AUTH_SSL(1),
    AUTH_PUBLIC_KEY_PINNING(2),
    AUTH_SSL_MUTUAL(3);

    private final int value;

    HttpAuthModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static HttpAuthModeEnum fromValue(int value) {
        for (HttpAuthModeEnum mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        // Unknown numbers fall back to plain SSL, so fromValue(7) gives AUTH_SSL.
        return AUTH_SSL;
    }
}
