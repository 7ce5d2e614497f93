package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureItem;

import java.util.ArrayList;

/**
 * What the e-signature screens show: the agreement to sign, its terms and the signature sent.
 */
public interface SignatureViewListener {

    void showLoadingView(Activity activity);

    void dismissLoadingView();

    void handleDcsError(Activity activity, ErrorType errorType, String message, boolean moveToNextJourney);

    void showToastMessage(String message);

    void updateSignatureUi(String screenTitle, String screenDescription, ArrayList<SignatureItem> termsAndConditions);

    void onFetchTermsSuccess(String termsContent);

    void sendSignatureSuccess();
}
