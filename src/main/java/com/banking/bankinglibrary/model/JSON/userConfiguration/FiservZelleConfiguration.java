package com.banking.bankinglibrary.model.JSON.userConfiguration;

/** The FI's Zelle settings for the signed-in user: what the Zelle SDK opens with. */
public class FiservZelleConfiguration {

    private String applicationName;
    private String baseURL;
    private String institutionId;
    private String product;

    public String getApplicationName() {
        return applicationName;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public String getProduct() {
        return product;
    }
}
