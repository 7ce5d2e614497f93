package com.banking.bankinglibrary.model.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The mailing address and phone number of an overnight check payment, as the user enters them on
 * the address screen; it travels between the screens as a Parcelable.
 */
public class ExpeditedCheckPaymentAddress implements Parcelable {

    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String zip;
    private String phone;

    public ExpeditedCheckPaymentAddress() {
    }

    protected ExpeditedCheckPaymentAddress(Parcel in) {
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        phone = in.readString();
    }

    public static final Creator<ExpeditedCheckPaymentAddress> CREATOR = new Creator<ExpeditedCheckPaymentAddress>() {
        @Override
        public ExpeditedCheckPaymentAddress createFromParcel(Parcel in) {
            return new ExpeditedCheckPaymentAddress(in);
        }

        @Override
        public ExpeditedCheckPaymentAddress[] newArray(int size) {
            return new ExpeditedCheckPaymentAddress[size];
        }
    };

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** The phone number sent with the payment. */
    public String getPhoneNumber() {
        return phone;
    }

    /** The address as the confirmation shows it: the lines, then "city, state zip". */
    public String getFormattedAddress() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(addressLine1)) {
            text.append(addressLine1);
        }
        if (!TextUtils.isEmpty(addressLine2)) {
            text.append(text.length() > 0 ? "\n" : "").append(addressLine2);
        }
        String location = (city != null ? city : "") + (TextUtils.isEmpty(state) ? "" : ", " + state)
                + (TextUtils.isEmpty(zip) ? "" : " " + zip);
        if (!location.trim().isEmpty()) {
            text.append(text.length() > 0 ? "\n" : "").append(location.trim());
        }
        return text.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(phone);
    }

    /** The address as a payment request carries it (a US address). */
    public com.banking.bankinglibrary.model.datacontainer.payee.Address getAddress() {
        com.banking.bankinglibrary.model.datacontainer.payee.Address address =
                new com.banking.bankinglibrary.model.datacontainer.payee.Address();
        address.setAddress1(addressLine1);
        address.setAddress2(addressLine2);
        address.setCity(city);
        address.setState(state);
        address.setPostalCode(zip);
        address.setCountry("US");
        return address;
    }
}
