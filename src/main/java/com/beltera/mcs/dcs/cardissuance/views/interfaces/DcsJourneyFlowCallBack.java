package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

/**
 * What the screen that starts the card issuance journey shows for it: a loading view, errors and
 * messages.
 */
public interface DcsJourneyFlowCallBack {

    void showDcsLoadingView(Activity activity);

    void dismissDcsLoadingView();

    void showDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney);

    void showDcsToast(Activity activity, String message, boolean isError);
}
