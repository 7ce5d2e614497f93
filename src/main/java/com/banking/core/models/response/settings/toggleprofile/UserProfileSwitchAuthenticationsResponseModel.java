package com.banking.core.models.response.settings.toggleprofile;

/** The bank's answer to the sign-in to the linked profile: the new session's access token. */
public class UserProfileSwitchAuthenticationsResponseModel {

    public String accessToken;
    public String tokenType;
    public long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }
}
