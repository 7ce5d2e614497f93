package com.banking.bankinglibrary.model.JSON.userConfiguration;

/** The signed-in user's configuration that the screens read from the session (the step-up page). */
public class UserConfigurationDataContainer {

    private String stepUpAuthenticationTransferUrl;

    public String getStepUpAuthenticationTransferUrl() {
        return stepUpAuthenticationTransferUrl;
    }

    private boolean crossTinTransferEnabled;

    /** Whether the business user may move money between accounts of different TINs. */
    public boolean isCrossTinTransferEnabled() {
        return crossTinTransferEnabled;
    }
}
