/*
 * Holds a scheduled transfer's start date, frequency, repeat days and end rule, and carries them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the four fields in the same order (start date, frequency, repeats, end), because a Parcel is
 * read back by position only. The two nested objects are Parcelable themselves and go through
 * their own writeToParcel and CREATOR.
 */
package com.banking.bankinglibrary.model.datacontainer;

import android.os.Parcel;
import android.os.Parcelable;

import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition.RepeatFrequency;

/** A scheduled transfer's schedule: its start date, frequency, the days it runs on and how it ends. */
public class SRTConfigurationData implements Parcelable {

    private String startDate;
    private RepeatFrequency repeatFrequency;
    private SRTRepeatsConfigurationData repeatsConfig;
    private SRTEndConfigurationData endConfig;

    public SRTConfigurationData() {
    }

    protected SRTConfigurationData(Parcel in) {
        startDate = in.readString();
        String frequency = in.readString();
        // The frequency travels as its enum name. A null is written as a null string and read back
        // as null, while a name that is not a RepeatFrequency constant makes valueOf throw
        // IllegalArgumentException.
        repeatFrequency = frequency != null ? RepeatFrequency.valueOf(frequency) : null;
        // The class loader lets the Parcel find SRTRepeatsConfigurationData's CREATOR; a null that
        // writeParcelable wrote comes back as null.
        repeatsConfig = in.readParcelable(SRTRepeatsConfigurationData.class.getClassLoader());
        endConfig = in.readParcelable(SRTEndConfigurationData.class.getClassLoader());
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public RepeatFrequency getRepeatFrequency() {
        return repeatFrequency;
    }

    public void setRepeatFrequency(RepeatFrequency repeatFrequency) {
        this.repeatFrequency = repeatFrequency;
    }

    public SRTRepeatsConfigurationData getRepeatsConfig() {
        return repeatsConfig;
    }

    public void setRepeatsConfig(SRTRepeatsConfigurationData repeatsConfig) {
        this.repeatsConfig = repeatsConfig;
    }

    public SRTEndConfigurationData getEndConfig() {
        return endConfig;
    }

    public void setEndConfig(SRTEndConfigurationData endConfig) {
        this.endConfig = endConfig;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startDate);
        dest.writeString(repeatFrequency != null ? repeatFrequency.name() : null);
        dest.writeParcelable(repeatsConfig, flags);
        dest.writeParcelable(endConfig, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR field; it rebuilds instances through the protected
     * Parcel constructor.
     */
    public static final Creator<SRTConfigurationData> CREATOR = new Creator<SRTConfigurationData>() {
        @Override
        public SRTConfigurationData createFromParcel(Parcel in) {
            return new SRTConfigurationData(in);
        }

        @Override
        public SRTConfigurationData[] newArray(int size) {
            return new SRTConfigurationData[size];
        }
    };
}
