/*
 * Parsed applicant name and address, readable only through getters. Nothing in this class sets the
 * fields, so each stays null unless parsing fills it.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * The applicant's name and address as the issued card shows them.
 */
public class UserDetails {

    private String firstName;
    private String lastName;
    private String address;
    private String city;
    private String state;
    /**
     * zip is a String, so leading zeros are kept exactly as sent.
     */
    private String zip;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }
}
