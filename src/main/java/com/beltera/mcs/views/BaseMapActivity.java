package com.beltera.mcs.views;

import com.google.android.gms.maps.MapsInitializer;

/**
 * The base of the card screens that show a Google map (adding a region): it readies the maps
 * SDK before the screen builds its map.
 */
public abstract class BaseMapActivity extends BaseActivity {

    @Override
    public void buildUserInterface() {
        MapsInitializer.initialize(getApplicationContext());
    }
}
