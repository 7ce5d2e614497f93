package com.beltera.mcs.interfaces;

/** The "my location" switch of the location controls changed. */
public interface MyLocationToggleListener {
    void onMyLocationToggleUpdate(boolean isOn);
}
