package com.banking.bankinglibrary.model.datacontainer.common;

/** A phone number a one-time code can go to: the number, its kind (ID type), country code, default. */
public class ContactInfo {

    private final String contactInfo;
    private final String idType;
    private final String countryCode;
    private final boolean isDefault;

    public ContactInfo(String contactInfo, String idType, String countryCode, boolean isDefault) {
        this.contactInfo = contactInfo;
        this.idType = idType;
        this.countryCode = countryCode;
        this.isDefault = isDefault;
    }

    /** Whether codes go to this number unless the user picks another. */
    public boolean getDefault() {
        return isDefault;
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
