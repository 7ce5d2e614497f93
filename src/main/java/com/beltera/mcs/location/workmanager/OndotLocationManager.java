/*
 * Collects device location from fused updates via Google Play services, from a platform provider
 * picked by criteria and from a low-power passive provider, and reports filtered fixes through
 * MCSApiHandler. Each source hands its fix to postData, which queues it on a single-thread
 * executor where handleLocation drops fixes that are too close to the last posted one, too soon
 * after it or moving too fast, then sends a map built from the coordinates, capped accuracy and
 * country code. The server reply comes back through onResponse, which restarts the monitor timer
 * and may start provider updates with server-supplied interval and distance. startLocationUpdates
 * begins the cycle and stopLocationUpdates removes the listeners and the timer receiver.
 */
package com.beltera.mcs.location.workmanager;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers itself as the MCSApiResponseListener for setUserLocation, so every posted fix leads
 * back to onResponse on this same shared instance.
 */
public class OndotLocationManager implements MCSApiResponseListener {
    private static OndotLocationManager instance;
    private final Context context;
    private final LocationManager locationManager;
    private final MCSLogger logger;
    private final MCSApiHandler apiHandler;

    /**
     * Set from startProviderUpdates; while true, the next fix on locationListener is discarded and
     * the flag is cleared, so only later fixes are posted.
     */
    private boolean locationUpdating = false;
    /**
     * Time in milliseconds of the last fix actually sent; 0 means none has been sent yet, which
     * lets the first fix pass the three-minute spacing check.
     */
    private long lastLocationTime = 0;
    /**
     * Last fix actually sent, used as the reference point for the distance filter; it only changes
     * when a fix passes every filter.
     */
    private Location lastLocation;
    /**
     * Stays 0 until startLocationUpdates reads it from preferences, where a missing value gives
     * -1; both keep resetLocationMonitorTimer from scheduling anything.
     */
    private int timerInterval;
    /**
     * Non-null exactly while the timer receiver is registered by this class, which keeps
     * registerTimerReceiver from registering a second one.
     */
    private BroadcastReceiver monitorReceiver;
    private PendingIntent pendingIntent;
    /**
     * One worker thread, so handleLocation runs for one fix at a time and the lastLocation and
     * lastLocationTime updates do not interleave.
     */
    private final ExecutorService locationExecutor = Executors.newSingleThreadExecutor();

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            logger.debug(StringDecoder.substring(76, ""), StringDecoder.substring(5, "") + location);

            // Only this listener checks for null; fixes from the other sources go straight to
            // postData.
            if (location == null) return;

            // The first fix after startProviderUpdates(true, ...) lands here and is dropped.
            if (locationUpdating) {
                locationUpdating = false;
                return;
            }

            postData(location, StringDecoder.substring(73, ""));
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final LocationCallback fusedCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            logger.debug(StringDecoder.substring(-90, ""), StringDecoder.substring(3, "")
                    + result.getLastLocation());

            // getLastLocation can be null; a null fix makes handleLocation throw, and
            // processLocation swallows that.
            postData(result.getLastLocation(),
                    StringDecoder.substring(1125, ""));

            logger.debug(StringDecoder.substring(2067, ""), StringDecoder.substring(1035, "")
                    + null);
        }
    };

    private final LocationListener passiveListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            logger.debug(StringDecoder.substring(-20, ""), StringDecoder.substring(759, "")
                    + location);

            // Passive fixes are posted directly, without the locationUpdating check used by
            // locationListener.
            postData(location, StringDecoder.substring(51, "")
            );
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }
    };

    private OndotLocationManager() {
        // Uses the application instance as context, so the singleton does not hold on to an
        // activity.
        context = MCSApplicationInstance.getInstance();
        locationManager = (LocationManager) context.getSystemService(StringDecoder.replace("", 1419));
        logger = new MCSLogger();
        apiHandler = MCSApiHandler.getSharedInstance();
        Intent intent = new Intent(context, LocationUpdateBroadcastReceiver.class);
        intent.setAction(StringDecoder.replace("", 16));

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one broadcast PendingIntent to
        // LocationUpdateBroadcastReceiver. FLAG_MUTABLE lets the fused location service add
        // results to the intent, and stopLocationUpdates removes updates using this same object.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Creates the single instance lazily on first call; every later call returns that object and
     * its filter state.
     */
    public static OndotLocationManager getInstance() {
        if (instance == null) {
            instance = new OndotLocationManager();
        }
        return instance;
    }

    /**
     * Reports API handler results
     *
     * @param map Map of the response
     */
    @Override
    public void onResponse(Map<String, Object> map) {
        logger.debug(StringDecoder.substring(6, ""), StringDecoder.substring(1271, "")
                + map);

        // Runs for every reply before the status is checked, so any response pushes the monitor
        // timer deadline forward.
        resetLocationMonitorTimer();

        if (map.containsKey(StringDecoder.substring(3, ""))) {
            Map<String, Object> responseMap = (Map<String, Object>) map.get(StringDecoder.substring(3465, ""));

            // Only a status value of 0 goes on; a value whose text is not an integer makes
            // parseInt throw NumberFormatException.
            if (Integer.parseInt(responseMap.get(StringDecoder.substring(-16, "")).toString()) == 0) {
                registerTimerReceiver();

                //get GPS request followup params
                HashMap<String, Object> params = null;
                // Keeps only the last entry of the list; an empty list leaves params null, so
                // distance and interval both fall back to 0.
                for (HashMap object : (ArrayList<HashMap>) map.get(StringDecoder.substring(1269, "")))
                    params = (HashMap<String, Object>) object;

                float distance = params != null && params.containsKey(StringDecoder.substring(6, ""))
                        ? Float.parseFloat(params.get(StringDecoder.substring(-116, "")).toString()) : 0;

                int interval = params != null && params.containsKey(StringDecoder.substring(105, ""))
                        ? Integer.parseInt(params.get(StringDecoder.substring(637, "")).toString()) : 0;

                // Both 0 means the server asked for nothing and no provider updates start. The
                // interval is in seconds: 300 becomes 300000 ms. Passing true makes the first fix
                // from the new listener be skipped.
                if (distance != 0 || interval != 0)
                    startProviderUpdates(true, interval * 1000, distance);
            }
        }
    }

    @Override
    public void onError(int responseState, String error) {
    }

    @Override
    public void onOperationComplete(String opid) {
    }

    public void setLocationManager(LocationManagerCallback locationManager) {
    }

    /**
     * Callers return right away; the fix is processed later on locationExecutor. A rejection from
     * execute is swallowed, so that fix is lost without a log.
     */
    public void postData(Location location, String trigger) {
        try {
            locationExecutor
                    .execute(() -> {
                        processLocation(location, trigger);
                    });
        } catch (RuntimeException e) {
        }
    }

    /**
     * setTimer only decides whether passive updates start; fused updates and the timer receiver
     * are set up either way.
     */
    public void startLocationUpdates(boolean setTimer) {
        logger.debug(StringDecoder.substring(6, ""), StringDecoder.substring(127, "")
                + setTimer);
        //update app pref for location service running
        context.getSharedPreferences(StringDecoder.substring(-92, ""), Context.MODE_PRIVATE).edit().putBoolean(StringDecoder.substring(185, ""), true).apply();

        //start location updates
        startFusedUpdates();
        registerTimerReceiver();

        // Read after registerTimerReceiver, so a timer broadcast that arrives before this line
        // still sees the old interval.
        timerInterval = context.getSharedPreferences(StringDecoder.substring(-92, ""), Context.MODE_PRIVATE)
                .getInt(StringDecoder.substring(4, ""), -1);

        //passive updates only with permissions and when requested
        if (!hasLocationPermissions() || !setTimer) return;
        // Passive updates every 7200000 ms (two hours) or 1609 m.
        startPassiveUpdates(7200000, 1609.0F);
    }

    public void stopLocationUpdates() {
        logger.debug(StringDecoder.replace("", 1419), StringDecoder.replace("", -94));


        // Removes both platform listeners first; removing one that was never registered is
        // harmless in LocationManager.
        locationManager.removeUpdates(locationListener);

        locationManager.removeUpdates(passiveListener);

        // Fused updates are only removed when Play services is available, the same condition under
        // which startFusedUpdates requested them.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(fusedCallback);
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(pendingIntent);
        }

        try {
            if (monitorReceiver != null)
                context.unregisterReceiver(monitorReceiver);
            // Cleared on both paths so a later registerTimerReceiver call can register a fresh
            // receiver.
            monitorReceiver = null;
        } catch (IllegalArgumentException e) {
            //not registered
            monitorReceiver = null;
        }
    }

    /**
     * Utility function to handle location operations
     *
     * @param location     Location object
     * @param locationType Location type
     */
    private void processLocation(Location location, String locationType) {
        // Any RuntimeException from handleLocation, including the one a null fix causes, ends
        // processing of that fix with no log and no change to stored state.
        try {
            handleLocation(location, locationType);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Processes location for submission to the API
     *
     * @param location Location object
     * @param trigger  source of the update
     */
    private void handleLocation(Location location, String trigger) {
        logger.debug(StringDecoder.substring(-40, ""), StringDecoder.substring(132, "") +
                trigger + StringDecoder.substring(637, "") + location);

        //distance check against the last posted location
        if (lastLocation != null) {
            float[] distance = new float[1];
            Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(), location.getLatitude(), location.getLongitude(), distance);
            // The distance filter comes before the time filter. A fix within 3218 m of the last
            // sent one is dropped even after a long gap, so with a device that stays put only the
            // first fix is ever sent until it moves.
            if (distance[0] < 3218.0F) {
                logger.debug(StringDecoder.substring(35, ""), StringDecoder.substring(-6, "")
                        + distance[0]);
                return;
            }
        }

        //check last location update was not too soon
        long currentTime = System.currentTimeMillis();
        logger.debug(StringDecoder.substring(4, ""), StringDecoder.substring(5, "")
                + lastLocationTime + " " + ((currentTime - lastLocationTime) > 180000L)
                + StringDecoder.substring(-16, "") + OnDotApiUtils.getDeviceUniqueId(context));

        // The gap must be strictly more than 180000 ms (three minutes); a fix 179 s after the last
        // send is dropped and does not update lastLocationTime.
        if (lastLocationTime == 0 || currentTime - lastLocationTime > 180000L) {
            //skip if moving too quickly
            HashMap<String, Object> data = new HashMap<>();
            float speed = location.getSpeed();
            // Speed is checked only when the fix reports one; 44.704 m/s is 100 mph, so faster
            // fixes are dropped without updating the stored fix or time.
            if (location.hasSpeed() && speed > 44.704F) {
                logger.debug(StringDecoder.substring(69, ""), StringDecoder.substring(38, "")
                        + speed);
                return;
            }

            // Stored before the request is sent, so the filters use this fix even if the server
            // call later fails.
            lastLocationTime = currentTime;
            lastLocation = location;

            //build location and context
            data.put(StringDecoder.substring(5, ""), location.getLatitude());
            data.put(StringDecoder.substring(5, ""), location.getLongitude());
            //values greater than the configured accuracy are replaced by it
            float accuracy = location.getAccuracy();
            // With a configured value of 50, an accuracy of 120 is sent as 50 and an accuracy of
            // 30 as 30.
            float smoothedAccuracy = accuracy > context.getResources().getInteger(R.integer.app_location_minLocationAccuracy_value)
                    ? context.getResources().getInteger(R.integer.app_location_minLocationAccuracy_value)
                    : accuracy;
            data.put(StringDecoder.substring(261, ""), smoothedAccuracy);
            //country code
            String code = getCountryCode(location.getLatitude(), location.getLongitude());
            data.put(StringDecoder.substring(2491, ""), code);

            // Passes this as listener, so the reply arrives in onResponse.
            apiHandler.setUserLocation(StringDecoder.substring(817, ""), context, this, data);

            logger.debug(context.getPackageName(), StringDecoder.substring(129, "") + trigger
                    + StringDecoder.substring(21, "") + data.toString());
        }

        // Logged for every fix that passes the distance check, whether or not it was sent.
        logger.debug(context.getPackageName(), StringDecoder.substring(34, "") + trigger
                + StringDecoder.substring(1677, "") + lastLocationTime);
    }

    private boolean hasLocationPermissions() {
        return ContextCompat.checkSelfPermission(context, StringDecoder.replace("", 6))
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, StringDecoder.replace("", 6))
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A Geocoder is created per call; the lookup runs on the executor thread because
     * handleLocation is only called there.
     */
    private String getCountryCode(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context);
        return OnDotApiUtils.getCountryCode(latitude, longitude, geocoder, StringDecoder.replace("", -43));
    }

    /**
     * Safe to call repeatedly: startLocationUpdates and every successful onResponse call it, but
     * it registers only while no receiver is held.
     */
    private void registerTimerReceiver() {
        if (monitorReceiver == null) {
            monitorReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    logger.debug(context.getPackageName(), StringDecoder.replace("", 22));
                    // Each timer broadcast cancels the scheduled timer work and schedules it again
                    // with timerInterval.
                    resetLocationMonitorTimer();
                }
            };

            logger.debug(context.getPackageName(), StringDecoder.substring(-53, "")
            );

            //register the timer broadcast receiver
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13, a receiver registered at runtime must declare whether it is
                // exported; it is kept not exported and also requires a permission built from the
                // package name.
                context.registerReceiver(monitorReceiver, new IntentFilter(StringDecoder.substring(-103, "")), context.getPackageName() + StringDecoder.substring(2379, ""), null, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(monitorReceiver, new IntentFilter(StringDecoder.substring(3, "")), context.getPackageName() + StringDecoder.substring(110, ""), null);
            }
        }
    }

    private void cancelTimer() {
        try {
            // A RuntimeException from stopping the work is swallowed, so scheduleTimer still runs.
            OndotWorkManager.getInstance().stopTimerWork(context);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Cancels first and then reschedules, so only one delayed timer job exists at a time and each
     * call moves the deadline forward.
     */
    public void resetLocationMonitorTimer() {
        cancelTimer();
        //don't set timer if unset
        if (timerInterval <= 0) {
            return;
        }

        scheduleTimer(timerInterval);
    }

    /***** Location Update Methods ******/

    private void scheduleTimer(int interval) {
        logger.debug(StringDecoder.substring(237, ""), StringDecoder.substring(149, ""));

        // The interval is passed on as read from preferences; its unit depends on
        // startTimerWorkDelayed.
        OndotWorkManager.getInstance().startTimerWorkDelayed(context, interval);
    }

    @SuppressLint("MissingPermission")
    private void startPassiveUpdates(int minTimeMillis, float minDistanceMeters) {
        //passive location setup - low power, cost allowed, bearing required
        Criteria criteria = new Criteria();
        criteria.setBearingRequired(true);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Only enabled providers are considered; with none that matches, no updates are requested.
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) return;

        // Returns only when both checks fail; either one granted is enough to continue.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.substring(-5, "")) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, StringDecoder.substring(80, "")) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        logger.debug(context.getPackageName(), StringDecoder.substring(21, "")
                + provider + StringDecoder.substring(5, "") + minTimeMillis + StringDecoder.substring(6, "") + minDistanceMeters);
        // Fixes arrive on the main looper and are handed to the executor by passiveListener.
        locationManager.requestLocationUpdates(provider, minTimeMillis, minDistanceMeters, passiveListener, Looper.getMainLooper());
    }

    @SuppressLint("MissingPermission")
    private void startProviderUpdates(boolean destroyPassive, int serverTimeMillis, float serverDistanceMeters) {
        //dynamic best provider
        Criteria criteria = new Criteria();
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) return;

        // Removing first keeps a single registration of locationListener, so repeated responses
        // replace the old request instead of adding another.
        locationManager.removeUpdates(locationListener); // remove old active listener
        // With destroyPassive true, the first fix from the new request is ignored in
        // locationListener.
        locationUpdating = destroyPassive;

        if (ContextCompat.checkSelfPermission(context, StringDecoder.replace("", -8)) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, StringDecoder.replace("", 30)) != PackageManager.PERMISSION_GRANTED) {
            logger.debug(StringDecoder.replace("", -110), StringDecoder.replace("", 245));
            return;
        }

        logger.debug(StringDecoder.replace("", 48), StringDecoder.replace("", 129) + provider + StringDecoder.replace("", 3) + serverTimeMillis + StringDecoder.replace("", 1845) + serverDistanceMeters);
        // serverTimeMillis and serverDistanceMeters are minimums between updates; 0 for either
        // leaves only the other limit in effect.
        locationManager.requestLocationUpdates(provider, serverTimeMillis, serverDistanceMeters, locationListener, Looper.getMainLooper());
    }

    //Use Google Fused Service if available
    @SuppressLint("MissingPermission")
    private void startFusedUpdates() {
        // If this check fails, neither fused nor provider updates are started; the fallback only
        // covers missing Play services.
        boolean locationLapse = hasLocationPermissions();
        String tag = StringDecoder.substring(38, "");

        logger.debug(tag, StringDecoder.substring(-71, "") + locationLapse);

        if (locationLapse) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {

                //set up location request
                LocationRequest request = new LocationRequest.Builder(7200000L)
                        .setMinUpdateIntervalMillis(180000L)
                        .setMinUpdateDistanceMeters(1609.0F)
                        .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                        .build();

                if (ContextCompat.checkSelfPermission(context, StringDecoder.substring(6, ""))
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, StringDecoder.substring(139, ""))
                                != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                logger.debug(tag, StringDecoder.substring(3, "")
                );
                //get location updates
                LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, fusedCallback, Looper.getMainLooper());

                logger.debug(tag, StringDecoder.substring(-95, ""));

                //also deliver updates to the broadcast receiver
                LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, pendingIntent);
            } else {
                logger.debug(tag, StringDecoder.substring(259, ""));
                //fall back to the best provider
                startProviderUpdates(false, 7200000, 1609.0F);
            }
        }
    }

    public interface LocationManagerCallback {
    }
}
