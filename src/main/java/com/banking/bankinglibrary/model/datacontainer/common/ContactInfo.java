package com.banking.bankinglibrary.model.datacontainer.common;

/** A phone number a one-time code can go to: the number, its kind (ID type) and country code. */
public class ContactInfo {

    private final String contactInfo;
    private final String idType;
    private final String countryCode;

    public ContactInfo(String contactInfo, String idType, String countryCode) {
        this.contactInfo = contactInfo;
        this.idType = idType;
        this.countryCode = countryCode;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getIDType() {
        return idType;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
