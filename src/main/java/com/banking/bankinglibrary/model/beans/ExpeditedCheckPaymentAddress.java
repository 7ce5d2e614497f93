package com.banking.bankinglibrary.model.beans;

import android.os.Parcel;
import android.text.TextUtils;

import com.banking.bankinglibrary.model.datacontainer.payee.Address;

/**
 * The mailing address and phone number of an overnight check payment, as the user enters them on
 * the address screen; it travels between the screens as a Parcelable. The address fields are
 * Address's, under the names the address screen uses.
 */
public class ExpeditedCheckPaymentAddress extends Address {

    private String phone;

    public ExpeditedCheckPaymentAddress() {
    }

    protected ExpeditedCheckPaymentAddress(Parcel in) {
        super(in);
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
        return getAddress1();
    }

    public void setAddressLine1(String addressLine1) {
        setAddress1(addressLine1);
    }

    public String getAddressLine2() {
        return getAddress2();
    }

    public void setAddressLine2(String addressLine2) {
        setAddress2(addressLine2);
    }

    public String getZip() {
        return getPostalCode();
    }

    public void setZip(String zip) {
        setPostalCode(zip);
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
        if (!TextUtils.isEmpty(getAddress1())) {
            text.append(getAddress1());
        }
        if (!TextUtils.isEmpty(getAddress2())) {
            text.append(text.length() > 0 ? "\n" : "").append(getAddress2());
        }
        String city = getCity();
        String location = (city != null ? city : "") + (TextUtils.isEmpty(getState()) ? "" : ", " + getState())
                + (TextUtils.isEmpty(getPostalCode()) ? "" : " " + getPostalCode());
        if (!location.trim().isEmpty()) {
            text.append(text.length() > 0 ? "\n" : "").append(location.trim());
        }
        return text.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(phone);
    }

    /** The address as a payment request carries it (a US address, without the phone). */
    public Address getAddress() {
        Address address = new Address();
        address.setAddress1(getAddress1());
        address.setAddress2(getAddress2());
        address.setCity(getCity());
        address.setState(getState());
        address.setPostalCode(getPostalCode());
        address.setCountry("US");
        return address;
    }
}
