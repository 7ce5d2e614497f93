package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

/**
 * What the terms and conditions screen shows of the terms step: the terms and their acceptance.
 */
public interface TermsAndConditionsViewListener {

    void showLoadingView(Activity activity);

    void dismissLoadingView();

    void handleDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney);

    void showToastMessage(String message);

    void onFetchTermsSuccess(String termsContent);

    void onTermsUpdateSuccess();
}
