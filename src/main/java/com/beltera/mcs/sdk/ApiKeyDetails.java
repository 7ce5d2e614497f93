package com.beltera.mcs.sdk;

/** The API keys the card server hands out (getApiKeys), kept for the session. */
public final class ApiKeyDetails {
    private static ApiKeyDetails instance;

    private String regionsAPIKey;

    private ApiKeyDetails() {
    }

    public static synchronized ApiKeyDetails getInstance() {
        if (instance == null) {
            instance = new ApiKeyDetails();
        }
        return instance;
    }

    public String getRegionsAPIKey() {
        return regionsAPIKey;
    }

    public void setRegionsAPIKey(String regionsAPIKey) {
        this.regionsAPIKey = regionsAPIKey;
    }
}
