/*
 * Runs one locations search per start command. It picks the search centre from the start intent's
 * bundle: a map point first, then a search text, otherwise the device's last known fix. It then
 * sends a LocationsInfoObj through NetworkRequests and, when the answer comes, calls whichever
 * LocationCallback is AppSession's active listener. When no fix is available, it records a
 * NOT_AVAILABLE status in the session and reports the error without sending anything. The service
 * asks to stop as soon as the request is handed off.
 */
package com.banking.bankinglibrary.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.LocationDataContainer;
import com.banking.bankinglibrary.model.datacontainer.LocationStatusDataContainer;
import com.banking.bankinglibrary.model.request.beans.LocationsInfoObj;
import com.banking.bankinglibrary.utils.NetworkRequests;
import com.banking.bankinglibrary.utils.PermissionUtils;
import com.banking.bankinglibrary.utils.Utils;

import session.AppSession;
import x7.LocationCallback;

/**
 * Finds the branches and ATMs for the locations screen: around the device's last known location,
 * around a point of the map ("SEARCH_THIS_AREA_LATITUDE/LONGITUDE" of the "bundle" extra) or
 * around a searched address ("search"). The answer goes to AppSession's active listener.
 */
public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is used only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent != null ? intent.getBundleExtra("bundle") : null;
        String latitude = null;
        String longitude = null;
        String search = null;
        // A map point wins over a search text when the bundle holds both. Only the latitude key is
        // tested, so a missing longitude is passed on as null.
        if (bundle != null && bundle.getString("SEARCH_THIS_AREA_LATITUDE") != null) {
            latitude = bundle.getString("SEARCH_THIS_AREA_LATITUDE");
            longitude = bundle.getString("SEARCH_THIS_AREA_LONGITUDE");
        } else if (bundle != null && bundle.getString("search") != null) {
            search = bundle.getString("search");
        } else {
            android.location.Location device = lastKnownLocation();
            if (device == null) {
                AppSession.getInstance().setDataContainer(LocationStatusDataContainer.class.getName(),
                        new LocationStatusDataContainer(0, 0, LocationStatusDataContainer.STATUS_NOT_AVAILABLE, null));
                LocationCallback callback = callback();
                if (callback != null) {
                    callback.showLocationError(Utils.getStringResource(R.string.AlertMessage_Locator_LocationNotAvailable), null);
                }
                stopSelf(startId);
                // START_NOT_STICKY means the system does not re-create the service with a null
                // intent after killing it. A null intent would otherwise fall into the
                // device-location branch.
                return START_NOT_STICKY;
            }
            // Coordinates are sent as Double.toString text; for example, 40.5 becomes "40.5".
            latitude = Double.toString(device.getLatitude());
            longitude = Double.toString(device.getLongitude());
        }
        // Either the latitude/longitude pair is set or the search text is, never both; the other
        // side stays null.
        final LocationsInfoObj request = new LocationsInfoObj(latitude, longitude, search);
        NetworkRequests.send(this, request, new NetworkEventListener() {
            @Override
            public void handleMessage(Message msg) {
                onAnswer(msg, request);
            }
        });
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void onAnswer(Message msg, LocationsInfoObj request) {
        LocationCallback callback = callback();
        // The callback is looked up when the answer arrives, not when the request starts. If no
        // LocationCallback is active at that moment, the answer is dropped.
        if (callback == null) {
            return;
        }
        if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.getCode()) {
            // On success the result is read from the session under LocationDataContainer's class
            // name. Its start coordinates go to the callback before the empty-result check runs.
            LocationDataContainer locations = (LocationDataContainer) AppSession.getInstance()
                    .getDataContainer(LocationDataContainer.class.getName());
            callback.updateCoordinates(locations.getStartLatitude(), locations.getStartLongitude());
            callback.showNoResultsIfEmpty();
        } else {
            // The error is looked up by the request's type. If there is no error or no message,
            // the generic not-available text is shown with a null code.
            ErrorDataContainer error = AppSession.getInstance().getErrorDataContainer(request.getRequestType());
            if (error != null && error.getErrorMessage() != null) {
                callback.showLocationError(error.getErrorMessage(), error.getErrorCode());
            } else {
                callback.showLocationError(Utils.getStringResource(R.string.AlertMessage_Locator_LocationNotAvailable), null);
            }
        }
    }

    private static LocationCallback callback() {
        Object listener = AppSession.getInstance().getActiveListener();
        return listener instanceof LocationCallback ? (LocationCallback) listener : null;
    }

    private android.location.Location lastKnownLocation() {
        // Without fine-location permission no provider is asked, and onStartCommand treats the
        // result as no fix.
        if (PermissionUtils.isPermissionMissing(this, "android.permission.ACCESS_FINE_LOCATION")) {
            return null;
        }
        android.location.LocationManager manager =
                (android.location.LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // The GPS provider's last fix is preferred. The network provider's fix is used only
            // when GPS has none.
            android.location.Location location = manager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            return location != null ? location
                    : manager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
