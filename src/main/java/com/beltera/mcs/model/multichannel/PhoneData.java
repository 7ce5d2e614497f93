package com.beltera.mcs.model.multichannel;

/** Phone Data of the card app (fields as the card server and the screens use them). */
public class PhoneData implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String phoneNumber;
    private String phoneNumberFormatted;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumberFormatted() {
        return phoneNumberFormatted;
    }


    public void setPhoneNumberFormatted(String phoneNumberFormatted) {
        this.phoneNumberFormatted = phoneNumberFormatted;
    }
}
