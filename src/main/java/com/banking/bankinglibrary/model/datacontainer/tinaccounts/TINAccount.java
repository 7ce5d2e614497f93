/*
 * Holds one TIN of a business user with its location name, its status flags and its accounts. It
 * is parceled by writing the whole object as a Serializable and reading it back with a cast. Every
 * field, the accounts list included, therefore goes into the serialized form, and the reader gets
 * a new object rather than the one written.
 */
package com.banking.bankinglibrary.model.datacontainer.tinaccounts;

import com.banking.bankinglibrary.model.datacontainer.common.Account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One taxpayer identity (TIN) of a business user: its location and the accounts under it. */
public class TINAccount implements Serializable, android.os.Parcelable {

    private String productUserGuid;
    private String locationName;
    /**
     * A new TIN starts active; defaultLocation starts false, and retailTin is false unless the
     * three-argument constructor sets it.
     */
    private boolean active = true;
    private boolean defaultLocation;
    private boolean retailTin;
    /**
     * Starts empty, but setAccounts can make it null, which clearAccounts checks for.
     */
    private List<Account> accounts = new ArrayList<>();

    public TINAccount() {
    }

    public TINAccount(String productUserGuid, String locationName, boolean retailTin) {
        this.productUserGuid = productUserGuid;
        this.locationName = locationName;
        this.retailTin = retailTin;
    }

    public String getProductUserGuid() {
        return productUserGuid;
    }

    public String getLocationName() {
        return locationName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDefaultLocation() {
        return defaultLocation;
    }

    public void setDefaultLocation(boolean defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public boolean isRetailTin() {
        return retailTin;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public void clearAccounts() {
        if (accounts != null) {
            accounts.clear();
        }
    }

    @Override
    public String toString() {
        // The object's text is its location name alone, which is null when the no-argument
        // constructor was used.
        return locationName;
    }

    // Kept across a screen's recreation (the accounts screen's saved state) as its serialized form.

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<TINAccount> CREATOR = new Creator<TINAccount>() {
        @Override
        public TINAccount createFromParcel(android.os.Parcel in) {
            // Cast back to TINAccount; the parcel must have been written by writeToParcel above.
            return (TINAccount) in.readSerializable();
        }

        @Override
        public TINAccount[] newArray(int size) {
            return new TINAccount[size];
        }
    };
}
