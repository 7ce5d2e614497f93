package com.beltera.mcs.dcs.cardissuance.views.interfaces;

/**
 * What the journey's exit popups let the user do with the application.
 */
public interface DiscardApplicationViewListener {

    void discardApplication();

    void exitApplication();

    void saveAndReturnLater();
}
