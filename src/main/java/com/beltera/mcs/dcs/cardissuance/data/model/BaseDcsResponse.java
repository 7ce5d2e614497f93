package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * What every answer of the card issuance server carries: its status.
 */
public class BaseDcsResponse {

    /**
     * The status of an answer: its code (0 when the request succeeded) and the message for the
     * user.
     */
    public static class ResponseStatus {

        private int responseCode = -1;
        private String userMessage;

        public int getResponseCode() {
            return responseCode;
        }

        public String getUserMessage() {
            return userMessage;
        }
    }

    private ResponseStatus responseStatus;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
