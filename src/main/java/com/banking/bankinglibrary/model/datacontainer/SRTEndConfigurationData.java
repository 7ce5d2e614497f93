/*
 * Holds how a scheduled transfer ends as two strings, a kind and its value, and is Parcelable so
 * SRTConfigurationData can nest it. Either string may be null, and the Parcel keeps the null.
 */
package com.banking.bankinglibrary.model.datacontainer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a scheduled transfer ends, as the end screen returns it: the kind (a
 * SubscriptionFrequencyCondition.RepeatFrequencyLifeType value) and its value (the date, the
 * number of transfers, or the "until cancelled" text).
 */
public class SRTEndConfigurationData implements Parcelable {

    private String endsConfigKey;
    private String endsConfigValue;

    public SRTEndConfigurationData() {
    }

    protected SRTEndConfigurationData(Parcel in) {
        // Reads the key and then the value, the order writeToParcel writes them; if the two orders
        // differed, the value would land in the key.
        endsConfigKey = in.readString();
        endsConfigValue = in.readString();
    }

    public String getEndsConfigKey() {
        return endsConfigKey;
    }

    public void setEndsConfigKey(String endsConfigKey) {
        this.endsConfigKey = endsConfigKey;
    }

    public String getEndsConfigValue() {
        return endsConfigValue;
    }

    public void setEndsConfigValue(String endsConfigValue) {
        this.endsConfigValue = endsConfigValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endsConfigKey);
        dest.writeString(endsConfigValue);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this CREATOR; readParcelable in SRTConfigurationData reaches it through
     * the class loader passed there.
     */
    public static final Creator<SRTEndConfigurationData> CREATOR = new Creator<SRTEndConfigurationData>() {
        @Override
        public SRTEndConfigurationData createFromParcel(Parcel in) {
            return new SRTEndConfigurationData(in);
        }

        @Override
        public SRTEndConfigurationData[] newArray(int size) {
            return new SRTEndConfigurationData[size];
        }
    };
}
