/*
 * Carries a payee's address across Android Parcel boundaries. writeToParcel writes the six strings
 * in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is what
 * the platform calls to rebuild an instance, and Payee and Payment nest an Address with
 * writeParcelable and readParcelable.
 */
package com.banking.bankinglibrary.model.datacontainer.payee;

import android.os.Parcel;
import android.os.Parcelable;

/** A payee's mailing address, as the server sends it. */
public class Address implements Parcelable {

    private String address1;
    private String address2;
    private String city;
    private String state;
    private String postalCode;
    private String country;

    public Address() {
    }

    /**
     * The reads must match the writes in writeToParcel one for one and in order; a field added in
     * only one place, or in a different position, shifts every later value into the wrong field.
     */
    protected Address(Parcel in) {
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        state = in.readString();
        postalCode = in.readString();
        country = in.readString();
    }

    /**
     * Required by Parcelable; readParcelable in Payee and Payment finds it through Address's class
     * loader.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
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

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written too and come back as null, so an empty Address survives the
        // round trip unchanged.
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeString(country);
    }
}
