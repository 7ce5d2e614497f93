/*
 * Declares the callbacks that drive the instant issuance screens: a loading view, errors and
 * toasts, the outcome of the issuance details call, and the issued card's details or failure.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;

/**
 * What the instant issuance screens show of the card being issued and accepted.
 */
public interface InstantIssuanceViewListener {

    void showLoadingView(Activity activity);

    void dismissLoadingView();

    void handleDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney);

    void showToastMessage(String message);

    /**
     * Carries only whether the details call succeeded, with no data.
     */
    void onIssuanceDetailsApiCompleted(boolean isSuccess);

    void onInstantIssuanceSuccess(InstantCardInfoResponse.ResponseDataList details);

    /**
     * A failed issuance has its own callback with its error type and message, apart from
     * handleDcsError.
     */
    void onInstantIssuanceFailed(ErrorType errorType, String errorMessage);

    void onInstantIssuanceComplete();
}
