/*
 * Starts a one-time-code send: the caller sets the channel, id type and contact value through
 * setters, and toJson sends all three to the MFA send path. InitOOBTransactionInfoObj reuses this
 * body and adds a transaction id.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

/** Sends a one-time code to one of the user's numbers, by text (SMS) or call (VOICE). */
public class InitOOBwithDestInfoObj extends BaseInfoObj {

    /**
     * InitOOBwithNewDestInfoObj also returns this value, so both sends share this request type.
     */
    public static final int REQUEST_TYPE = 101;

    /**
     * Each of these fields holds whatever its setter was given; nothing checks them against SMS or
     * VOICE before sending.
     */
    private String channelType;
    private String idType;
    private String contactInfo;

    public String getChannelType() {
        return channelType;
    }

    public String getIdType() {
        return idType;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "auth/mfa/send";
    }

    @Override
    public JsonObject toJson() {
        // Subclasses call this method and add their own keys to the returned object, which works
        // because a fresh object is built on each call.
        JsonObject body = new JsonObject();
        body.addProperty("channelType", channelType);
        body.addProperty("idType", idType);
        body.addProperty("contactInfo", contactInfo);
        return body;
    }
}
