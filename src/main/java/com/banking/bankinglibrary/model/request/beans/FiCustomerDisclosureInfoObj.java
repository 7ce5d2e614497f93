/*
 * Records an FI customer's answer to a disclosure. The FI id, customer id and answer are set one
 * by one through setters, then sent as three string fields to a fixed path.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.google.gson.JsonObject;

/** The FI customer's answer to the FI's secondary disclosure (1050): ACCEPT or REJECT. */
public class FiCustomerDisclosureInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 1050;
    /**
     * Callers pass one of these two values to setDisclosure, but the field takes any string and
     * sends it unchecked.
     */
    public static final String ACCEPT_DISCLOSURE = "ACCEPT";
    public static final String REJECT_DISCLOSURE = "REJECT";

    private String fiid;
    private String fiCustomerId;
    private String disclosure;

    public void setFIID(String fiid) {
        this.fiid = fiid;
    }

    public void setFICustomerId(String fiCustomerId) {
        this.fiCustomerId = fiCustomerId;
    }

    public void setDisclosure(String disclosure) {
        this.disclosure = disclosure;
    }

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "disclosures/fi-customer";
    }

    @Override
    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("fiid", fiid);
        body.addProperty("fiCustomerId", fiCustomerId);
        // Any field left unset is added as JSON null, so the body object holds all three keys
        // every time.
        body.addProperty("disclosure", disclosure);
        return body;
    }
}
