package com.banking.bankinglibrary.model.datacontainer;

/** A refused client-credential request: besides the error, the attempts made and the MFA status. */
public class ClientCredentialDataContainer extends ErrorDataContainer {

    private final int attemptCount;
    private final String mfaStatus;

    public ClientCredentialDataContainer(String errorType, String errorCode, String errorMessage,
                                         int attemptCount, String mfaStatus) {
        super(errorType, errorCode, errorMessage);
        this.attemptCount = attemptCount;
        this.mfaStatus = mfaStatus;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public String getMFAStatus() {
        return mfaStatus;
    }
}
