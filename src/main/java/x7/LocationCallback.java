package x7;

import android.app.PendingIntent;

/** Told by LocationService (through AppSession's active listener) how a locations search went. */
public interface LocationCallback {

    /** The search centre; the locations found are in LocationDataContainer. */
    void updateCoordinates(String latitude, String longitude);

    void showLocationError(String error, String errorCode);

    void showNoResultsIfEmpty();

    void retryCurrentLocation();

    /** The device's location settings need the user's consent first. */
    void startLocationResolution(PendingIntent intent);
}
