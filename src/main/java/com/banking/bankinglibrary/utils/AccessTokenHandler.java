package com.banking.bankinglibrary.utils;

/** The access token of the signed-in session. */
public final class AccessTokenHandler {

    private static String accessToken;

    private AccessTokenHandler() {
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static void clear() {
        accessToken = null;
    }
}
