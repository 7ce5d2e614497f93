package com.beltera.mcs.login;

import java.io.Serializable;

/**
 * What a multi-step sign-in carries from one step's screen to the next: the user name, the
 * password, the state token and whether the fingerprint option is on.
 */
public class LoginMultiStepRequest implements Serializable {

    private final String username;
    private final String password;
    private final String stateToken;
    private final boolean fingerprintEnabled;

    public LoginMultiStepRequest(String username, String password, String stateToken, boolean fingerprintEnabled) {
        this.username = username;
        this.password = password;
        this.stateToken = stateToken;
        this.fingerprintEnabled = fingerprintEnabled;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getStateToken() {
        return stateToken;
    }

    public boolean isFingerprintEnabled() {
        return fingerprintEnabled;
    }
}
