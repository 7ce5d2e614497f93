package com.banking.bankinglibrary.model.JSON.userConfiguration;

/** The signed-in user's configuration that the screens read from the session (the step-up page). */
public class UserConfigurationDataContainer {

    private String stepUpAuthenticationTransferUrl;

    public String getStepUpAuthenticationTransferUrl() {
        return stepUpAuthenticationTransferUrl;
    }

    /** The FI's business site (host and path, no scheme), where each user's detail page lives. */
    private String fiBaseUrl;

    public String getFiBaseUrl() {
        return fiBaseUrl;
    }

    public void setFiBaseUrl(String fiBaseUrl) {
        this.fiBaseUrl = fiBaseUrl;
    }
}
