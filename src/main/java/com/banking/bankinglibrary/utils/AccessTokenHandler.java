package com.banking.bankinglibrary.utils;

/** The access token of the signed-in session. */
public final class AccessTokenHandler {

    private static String accessToken;
    private static String lastToken;

    private AccessTokenHandler() {
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    /** The token of the session that ended last, which its logout request still carries. */
    public static String getLastToken() {
        return lastToken;
    }

    public static void clear() {
        if (accessToken != null) {
            lastToken = accessToken;
        }
        accessToken = null;
    }

    /** The session's token (AuthTokenStore in the settings screen). */
    public static String getToken() {
        return getAccessToken();
    }
}
