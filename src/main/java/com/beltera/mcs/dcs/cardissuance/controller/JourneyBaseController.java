package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

/**
 * The base of the controllers of the card issuance screens: the screen the requests are sent for.
 */
public class JourneyBaseController {

    protected Activity activity;

    public JourneyBaseController(Activity activity) {
        this.activity = activity;
    }
}
