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

    /** Where a bank service of the path (add_new_payee_url, say) is: the bank service URL and the path. */
    public static String getEndpointId(String path) {
        return com.banking.bankinglibrary.services.NetworkService.getServiceUrl(Utils.getAppContext()) + path;
    }

    /** The header that asks for a version of a service's answer. */
    public static Map<String, String> getVersionHeader(int version) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Version", String.valueOf(version));
        return headers;
    }

    /** The headers of a request to a bank service: the session's token and the given ones. */
    public static Map<String, String> buildHeaders(String path, Map<String, String> extraHeaders) {
        Map<String, String> headers = getHeaders();
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        return headers;
    }
}
