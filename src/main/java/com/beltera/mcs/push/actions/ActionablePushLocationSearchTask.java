/*
 * Finds one device location for a push action and reports it through a LocationResultListener,
 * either as a position or as a failure. initLocationRegister checks a permission, then uses the
 * fused provider of Google Play Services when it is available and otherwise the platform
 * LocationManager with the best enabled provider. On the fused path, high-accuracy updates run for
 * up to three seconds, and LocationUpdateCallback reports the first fix, sets locationReceived and
 * stops the updates. Five seconds after the request, deliverLastLocation runs on a separate
 * scheduled thread, removes the updates and, if no fix arrived, falls back to the last known
 * location.
 */
package com.beltera.mcs.push.actions;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.LocationHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stops the location updates once one position was found.
 */
public class ActionablePushLocationSearchTask {

    /**
     * Set only by registerLocationManager, which is also the only place that registers
     * locationListener, so it is non-null whenever that listener fires.
     */
    private LocationManager locationManager;
    private Context context;
    private LocationResultListener listener;
    private MCSLogger logger = new MCSLogger();
    /**
     * Set to true by LocationUpdateCallback after the first fused fix; deliverLastLocation checks
     * it so that a fix already reported is not followed by a fallback result.
     */
    private boolean locationReceived = false;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Platform-path listener: it reports the first position and then unregisters itself, so this
     * path gives at most one onResult.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            listener.onResult(location);
            locationManager.removeUpdates(locationListener);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Builds the fused request once: one update every 1000 ms with none faster, expiring after
     * 3000 ms, so the request ends before the five-second fallback runs.
     */
    public ActionablePushLocationSearchTask(final Context context, final LocationResultListener listener) {
        logger.debug(StringDecoder.substring(2115, ""), StringDecoder.substring(6, ""));

        this.context = context;
        this.listener = listener;
        locationRequest = new LocationRequest.Builder(1000L)
                .setMinUpdateIntervalMillis(1000) // Fastest updates
                .setDurationMillis(3000)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .build();
        // The callback keeps this task and works through its getters and setLocationReceived.
        locationCallback = new LocationUpdateCallback(this);
    }

    /**
     * Entry point, called after construction. Without the checked permission it registers nothing
     * and calls onFailed, but only if a listener was given.
     */
    public void initLocationRegister() {
        if (ContextCompat.checkSelfPermission(context, StringDecoder.substring(357, "")) == PackageManager.PERMISSION_GRANTED) {
            // Google Play Services
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                requestLocationWithTimeout();
            } else {
                // Register the listener with the Location Manager to receive location updates
                registerLocationManager(0, 0f);
            }
        } else {
            if (listener != null)
                listener.onFailed();
        }
    }

    /**
     * Fails at once when location services are off. Otherwise it starts fused updates delivered on
     * the calling thread's looper.
     */
    private void requestLocationWithTimeout() {
        if (!LocationHelper.isLocationServicesEnabled(context)) {
            listener.onFailed();
            return;
        }
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());

        // Deliver the last known location after five seconds
        ScheduledExecutorService worker = Executors.newScheduledThreadPool(1);
        // A one-thread scheduler runs deliverLastLocation after 5000 ms; if a fix came first, that
        // call only removes the callback again.
        worker.schedule(() -> deliverLastLocation(), 5000, TimeUnit.MILLISECONDS);
    }

    /**
     * Both arguments go straight to requestLocationUpdates; initLocationRegister passes 0 and 0f,
     * asking for updates as often as the provider gives them.
     */
    public void registerLocationManager(int minTriggerTimeInterval, float minTriggerDistance) {
        // Acquire a reference to the system Location Manager
        locationManager = (LocationManager) context.getSystemService(StringDecoder.replace("", 333));
        Criteria criteria = new Criteria();
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Passing true limits the choice to enabled providers; a null result means none fits, and
        // then nothing is registered and the result listener is never called from here.
        String locationProvider = locationManager.getBestProvider(criteria, true);
        if (locationProvider != null) {
            // Register the listener with the Location Manager to receive
            // location updates
            locationManager.removeUpdates(locationListener);

            // Registration goes ahead if either of the two permissions is granted and stops only
            // when both are denied.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.replace("", 159)) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.replace("", 186)) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager.requestLocationUpdates(locationProvider, minTriggerTimeInterval,
                    minTriggerDistance, locationListener);
        }
    }

    /**
     * Delivers the last known location unless a location was already received.
     */
    private void deliverLastLocation() {

        // getResult reads the task synchronously and throws if it has not completed yet; the catch
        // turns that, like any other exception, into onFailed.
        try {
            // Fused updates are removed first, whether or not a fix already came.
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(locationCallback);

            if (!locationReceived) {
                FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
                Task<Location> locationResult = mFusedLocationClient.getLastLocation();
                Location bestLocation = locationResult.getResult();
                // A null last location, for example when the device has none cached, is reported
                // as onFailed.
                if (bestLocation != null) {
                    logger.debug(StringDecoder.replace("", 689), StringDecoder.replace("", 403) + bestLocation.getLatitude()
                            + StringDecoder.replace("", 6) + bestLocation.getLongitude());
                    listener.onResult(bestLocation);
                } else
                    listener.onFailed();
            }
        } catch (Exception e) {
            listener.onFailed();
        }
    }

    public MCSLogger getLogger() {
        return logger;
    }

    public Context getContext() {
        return context;
    }

    public LocationResultListener getListener() {
        return listener;
    }

    public LocationCallback getLocationCallback() {
        return locationCallback;
    }

    public void setLocationReceived(boolean locationReceived) {
        this.locationReceived = locationReceived;
    }

    /**
     * Receives either a position through onResult or a failure through onFailed.
     */
    public interface LocationResultListener {
        void onResult(Location location);
        void onFailed();
    }
}
