package com.beltera.mcs.dcs.cardissuance.views.interfaces;

/**
 * Told when the next step of the card issuance journey has been opened.
 */
public interface NextJourneyCallBack {

    void onNextJourneySuccess();
}
