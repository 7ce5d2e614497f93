package com.banking.bankinglibrary.utils;

import java.util.HashMap;
import java.util.Map;

/** The headers a bank web page (single sign-on) is first loaded with: the session's token. */
public final class HeaderProvider {

    private HeaderProvider() {
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = AccessTokenHandler.getAccessToken();
        if (token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }

    public static Map<String, String> getRequestHeaders() {
        return getHeaders();
    }
}
