package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

/**
 * Moves the card issuance journey on after a step without a screen: to the next step, or back to
 * the step before when this one failed.
 */
public interface JourneyFlowManagerListener {

    void moveToNextJourney(Activity from, NextJourneyCallBack nextJourneyCallBack);

    void resetToPreviousJourney(Activity from);
}
