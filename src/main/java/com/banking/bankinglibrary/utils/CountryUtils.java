/*
 * Supplies a fixed list of countries and their calling codes for phone-number entry, with the
 * United States first as the default. Each Country is a Parcelable value compared by both name and
 * code, so it can be put in intents and bundles.
 */
package com.banking.bankinglibrary.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

/** The countries a phone number may belong to, with their calling codes; the United States first. */
public final class CountryUtils {

    /** A country and its calling code ("+1"). */
    public static final class Country implements Parcelable {

        private final String name;
        private final String code;

        public Country(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        @Override
        public boolean equals(Object other) {
            // Equal only when both name and code match, so Canada and the United States, which
            // both have "+1", stay distinct.
            return other instanceof Country && ((Country) other).name.equals(name) && ((Country) other).code.equals(code);
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, so equal countries hash alike.
            return name.hashCode() * 31 + code.hashCode();
        }

        @Override
        public String toString() {
            return name + " (" + code + ")";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(name);
            out.writeString(code);
        }

        public static final Creator<Country> CREATOR = new Creator<Country>() {
            @Override
            public Country createFromParcel(Parcel in) {
                // Reads the name and then the code, the order writeToParcel writes them; swapping
                // either side would swap the two fields.
                return new Country(in.readString(), in.readString());
            }

            @Override
            public Country[] newArray(int size) {
                return new Country[size];
            }
        };
    }

    /**
     * The preselected country; getCountries puts this same instance first.
     */
    public static final Country DEFAULT_COUNTRY = new Country("United States", "+1");

    private CountryUtils() {
    }

    public static ArrayList<Country> getCountries() {
        // Builds a new mutable list on each call, so a caller may sort or trim its copy without
        // changing what later calls return.
        return new ArrayList<>(Arrays.asList(DEFAULT_COUNTRY,
                new Country("Canada", "+1"),
                new Country("Mexico", "+52"),
                new Country("United Kingdom", "+44"),
                new Country("Germany", "+49"),
                new Country("France", "+33"),
                new Country("Spain", "+34"),
                new Country("Italy", "+39"),
                new Country("India", "+91"),
                new Country("Philippines", "+63"),
                new Country("Australia", "+61"),
                new Country("Japan", "+81")));
    }
}
