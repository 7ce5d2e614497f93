/*
 * Inflates the layout that declares the locations fragment and keeps a reference to that fragment.
 * Intents that reach this already-running screen through onNewIntent are then passed on to the
 * fragment.
 */
package com.banking.bankinglibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.LocationFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** The branches and ATMs near the user or an address, on a map or as a list (LocationFragment). */
public class LocationActivity extends IFSActivityController implements LocationFragment.ViewHost {

    private LocationFragment locationFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.Locations));
        inflateWithFragmentIds(R.layout.location_activity, new int[] { R.id.fragment_location_activity });
    }

    /**
     * Holds the fragment that onNewIntent forwards to. Until this is set, the reference is null.
     */
    public void setLocationFragment(LocationFragment fragment) {
        locationFragment = fragment;
    }

    public LocationFragment getLocationFragment() {
        return locationFragment;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent that arrives before the fragment reference is set is handled only by the base
        // class.
        if (locationFragment != null) {
            locationFragment.onNewIntentReceived(intent);
        }
    }

    /**
     * The fragment's busy and search-enabled signals change nothing on this screen.
     */
    @Override
    public void setBusy(boolean busy) {
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
    }
}
