/*
 * Plain serializable bean for the status block of a card server answer: one numeric code and three
 * text fields, with no logic beyond getters and setters.
 */
package com.beltera.mcs.dynamicworkflow.data.model;

/**
 * The status part of a card server answer.
 */
public class McsResponseStatus implements java.io.Serializable {

    /**
     * WorkFlowInteractor takes 0 as success and any other value as an error for the listener; as a
     * primitive int it holds 0 until set.
     */
    private int responseCode;
    private String messageCode;
    private String userMessage;
    private String message;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
