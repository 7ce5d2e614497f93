/*
 * Fused-location callback for ActionablePushLocationSearchTask. For each batch of results it takes
 * the newest location and, when one is present, logs its coordinates, passes it to the task's
 * result listener, marks the task as having received a location and removes itself from the fused
 * provider so that no more fixes arrive.
 */
package com.beltera.mcs.push.actions;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.beltera.mcs.views.creditwellness.program.StringDecoder;

class LocationUpdateCallback extends LocationCallback {
    /**
     * The task whose logger, listener, context and flag this callback uses.
     */
    final ActionablePushLocationSearchTask owner;

    public LocationUpdateCallback(ActionablePushLocationSearchTask owner) {
        this.owner =owner;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        Location location = locationResult.getLastLocation();
        owner.getLogger().debug(StringDecoder.substring(44, ""), StringDecoder.substring(62, ""));
        if (location != null) {
            owner.getLogger().debug(StringDecoder.substring(35, ""), StringDecoder.substring(5, "") + location.getLatitude()
                    + StringDecoder.substring(-41, "") + location.getLongitude());
            owner.getListener().onResult(location);
            owner.setLocationReceived(true);
            // The task's stored callback is this instance, set in the task constructor, so this
            // call unregisters itself.
            LocationServices.getFusedLocationProviderClient(owner.getContext()).removeLocationUpdates(owner.getLocationCallback());
        }
    }
}
