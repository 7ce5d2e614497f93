package com.beltera.mcs.views;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.beltera.mcs.controller.LocationAlertController;
import com.google.android.gms.maps.MapsInitializer;

/**
 * The base of the card screens that show a Google map (adding a region): it readies the maps
 * SDK before the screen builds its map, and holds what such a screen keeps beside it: the
 * location permission dialog, a receiver of notifications, and the controller of its regions.
 */
public abstract class BaseMapActivity extends BaseActivity {
    protected Dialog permissionDialog;
    protected BroadcastReceiver notificationBroadcastReciever;
    protected LocationAlertController mLocationAlertController;

    @Override
    public void buildUserInterface() {
        MapsInitializer.initialize(getApplicationContext());
    }

    /** A map screen asks for its data as the user acts on the map (search, save, delete). */
    @Override
    public void requestData() {
    }

    /** Hides the soft keyboard that the given field opened. */
    public void hideKeyBoardView(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
