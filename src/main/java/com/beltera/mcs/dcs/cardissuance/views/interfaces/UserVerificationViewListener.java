package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

/**
 * What the user verification screens (date of birth, SSN, verification code) show of the check.
 */
public interface UserVerificationViewListener {

    void showLoadingView(Activity activity);

    void dismissLoadingView();

    void handleDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney);

    void showToastMessage(String message);

    void onVerifyUserSuccess();

    void onVerifyFailed(int errorCode, String errorMessage);

    void onResendOtpSuccess();
}
