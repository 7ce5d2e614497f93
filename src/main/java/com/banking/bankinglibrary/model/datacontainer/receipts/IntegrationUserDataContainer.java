package com.banking.bankinglibrary.model.datacontainer.receipts;

/**
 * The user's receipts (Sensibill) integration user, as the bank's server gives it: the id the
 * receipts SDK starts with and the access token it signs in with.
 */
public class IntegrationUserDataContainer {

    private String integrationUserInternalId;
    private String accessToken;

    public String getIntegrationUserInternalId() {
        return integrationUserInternalId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
