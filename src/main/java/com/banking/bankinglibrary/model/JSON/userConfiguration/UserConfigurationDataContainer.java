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

    private boolean crossTinTransferEnabled;

    /** Whether the business user may move money between accounts of different TINs. */
    public boolean isCrossTinTransferEnabled() {
        return crossTinTransferEnabled;
    }

    /** What the user must do before the accounts show, in order (PostLoginConditionsActivity). */
    private java.util.List<com.banking.bankinglibrary.model.beans.PostLoginCondition> postLoginConditions = new java.util.ArrayList<>();

    /** The FI's secondary disclosure (terms and conditions) page. */
    private String secondaryDisclosureUrl;

    /** The consents (E-Sign, TCPA) the user's profile still lacks. */
    private java.util.List<ProfileStatus> profileStatuses = new java.util.ArrayList<>();

    public java.util.List<com.banking.bankinglibrary.model.beans.PostLoginCondition> getPostLoginConditions() {
        return postLoginConditions != null ? postLoginConditions : java.util.Collections.emptyList();
    }

    public String getSecondaryDisclosureUrl() {
        return secondaryDisclosureUrl;
    }

    public void setSecondaryDisclosureUrl(String secondaryDisclosureUrl) {
        this.secondaryDisclosureUrl = secondaryDisclosureUrl;
    }

    public java.util.List<ProfileStatus> getProfileStatuses() {
        return profileStatuses != null ? profileStatuses : java.util.Collections.emptyList();
    }
}
