/*
 * Reports how finding the device's location went as a status code with coordinates and a message,
 * all fixed at construction since every field is final.
 */
package com.banking.bankinglibrary.model.datacontainer;

/**
 * How finding the device's location went: 1001 not available, 1002 an error (its message),
 * 1003 found but no locations around it.
 */
public class LocationStatusDataContainer {

    /**
     * The codes to compare with getLocationRetrivalStatus; the constructor takes any int and does
     * not check it is one of these.
     */
    public static final int STATUS_NOT_AVAILABLE = 1001;
    public static final int STATUS_ERROR = 1002;
    public static final int STATUS_NO_RESULTS = 1003;

    private final double latitude;
    private final double longitude;
    private final int locationRetrivalStatus;
    private final String locationErrorMessage;

    /**
     * Takes the status as given, e.g. new LocationStatusDataContainer(lat, lng, STATUS_NO_RESULTS,
     * null) for a found position with nothing around it.
     */
    public LocationStatusDataContainer(double latitude, double longitude, int status, String errorMessage) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationRetrivalStatus = status;
        this.locationErrorMessage = errorMessage;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocationRetrivalStatus() {
        return locationRetrivalStatus;
    }

    public String getLocationErrorMessage() {
        return locationErrorMessage;
    }
}
