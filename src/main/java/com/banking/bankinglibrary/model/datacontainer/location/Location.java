/*
 * Plain holder of one search result whose fields are public and can be read directly or through
 * the getters; every value, coordinates and distance included, is kept as text.
 */
package com.banking.bankinglibrary.model.datacontainer.location;

/** One branch or ATM of a locations search. */
public class Location {

    public String name;
    public String locationType;
    public String addressLine;
    public String city;
    /**
     * Latitude and longitude are strings; nothing here parses or checks them, so null or
     * non-numeric text reaches the caller as it is.
     */
    public String latitude;
    public String longitude;
    public String distance;
    public String hours;
    public String phone;

    public String getName() {
        return name;
    }

    /** "ATM", "Branch" or "ATM & Branch". */
    public String getLocationType() {
        return locationType;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getHours() {
        return hours;
    }

    public String getPhone() {
        return phone;
    }
}
