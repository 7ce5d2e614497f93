package com.beltera.mcs.spendinsights.interfaces;

/** Told when a loader of the landing screen has read its rows. */
public interface LandingScreenDatabaseCallback {
    void onCursorDataCollected(int identifier, Object data);
}
