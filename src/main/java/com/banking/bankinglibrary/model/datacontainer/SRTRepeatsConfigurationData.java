/*
 * Holds the days a scheduled transfer runs on as two strings, the "on" day and the "and" day, and
 * is Parcelable so SRTConfigurationData can nest it. Either value may be null, and the Parcel
 * keeps the null.
 */
package com.banking.bankinglibrary.model.datacontainer;

import android.os.Parcel;
import android.os.Parcelable;

/** The days a scheduled transfer runs on: "on" (a weekday or day of the month) and, twice a month, "and". */
public class SRTRepeatsConfigurationData implements Parcelable {

    private String repeatsOnValue;
    private String repeatsAndValue;

    public SRTRepeatsConfigurationData() {
    }

    protected SRTRepeatsConfigurationData(Parcel in) {
        // Reads "on" and then "and", the order writeToParcel writes them; a Parcel keeps no field
        // names, so the two orders must match.
        repeatsOnValue = in.readString();
        repeatsAndValue = in.readString();
    }

    public String getRepeatsOnValue() {
        return repeatsOnValue;
    }

    public void setRepeatsOnValue(String repeatsOnValue) {
        this.repeatsOnValue = repeatsOnValue;
    }

    public String getRepeatsAndValue() {
        return repeatsAndValue;
    }

    public void setRepeatsAndValue(String repeatsAndValue) {
        this.repeatsAndValue = repeatsAndValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(repeatsOnValue);
        dest.writeString(repeatsAndValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this CREATOR; readParcelable in SRTConfigurationData reaches it through
     * the class loader passed there.
     */
    public static final Creator<SRTRepeatsConfigurationData> CREATOR = new Creator<SRTRepeatsConfigurationData>() {
        @Override
        public SRTRepeatsConfigurationData createFromParcel(Parcel in) {
            return new SRTRepeatsConfigurationData(in);
        }

        @Override
        public SRTRepeatsConfigurationData[] newArray(int size) {
            return new SRTRepeatsConfigurationData[size];
        }
    };
}
