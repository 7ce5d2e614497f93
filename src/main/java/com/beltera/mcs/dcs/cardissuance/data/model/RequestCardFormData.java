/*
 * Holds the card address lines and zip, set once in the constructor. With no setters, the values
 * cannot change afterwards.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * The address the user gave for the card.
 */
public class RequestCardFormData {

    private String address1;
    private String address2;
    private String zip;

    /**
     * Values are stored as passed, with no check for null or empty.
     */
    public RequestCardFormData(String address1, String address2, String zip) {
        this.address1 = address1;
        this.address2 = address2;
        this.zip = zip;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getZip() {
        return zip;
    }
}
