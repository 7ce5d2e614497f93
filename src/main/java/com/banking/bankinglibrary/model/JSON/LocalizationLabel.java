/*
 * Carries a key and its text between Android components as a Parcelable: writeToParcel writes the
 * key and then the text, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.banking.bankinglibrary.model.JSON;

import android.os.Parcel;
import android.os.Parcelable;

/** A text the FI may word itself: its key and the text shown. */
public class LocalizationLabel implements Parcelable {

    private final String key;
    private final String text;

    public LocalizationLabel(String key, String text) {
        this.key = key;
        this.text = text;
    }

    /**
     * The reads must mirror the order in writeToParcel; swapping them would put the text into key.
     */
    protected LocalizationLabel(Parcel in) {
        key = in.readString();
        text = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getString() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalizationLabel> CREATOR = new Creator<LocalizationLabel>() {
        @Override
        public LocalizationLabel createFromParcel(Parcel in) {
            return new LocalizationLabel(in);
        }

        @Override
        public LocalizationLabel[] newArray(int size) {
            return new LocalizationLabel[size];
        }
    };

    /** The text for the locale; the label holds one text, the FI's. */
    public String getStringForLocale(java.util.Locale locale) {
        // The locale argument is never consulted, so every locale gets the same text.
        return getString();
    }
}
