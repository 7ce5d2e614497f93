package com.banking.core.models.response;

/** The behavioural monitoring session that BioCatch started: its id. */
public class BioCatchResponseModel {

    public final String sessionId;

    public BioCatchResponseModel(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        return "BioCatchResponseModel(sessionId=" + sessionId + ")";
    }
}
