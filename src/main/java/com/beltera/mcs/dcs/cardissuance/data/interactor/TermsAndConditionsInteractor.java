/*
 * Fetches the terms and conditions, and records the user accepting them. Both methods post the
 * same one-entry body holding only termsId. They differ in the class the answer is parsed into and
 * in which listener pair hears the result. On success, the Object answer is cast to that class.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.TermsAndConditionsInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsUpdateResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;

import java.util.Collections;
import java.util.Map;

/**
 * Sends the requests of the terms and conditions step to the card issuance server; the listener hears the parsed
 * answer or why it failed.
 */
public class TermsAndConditionsInteractor {

    public void fetchTermsAndConditions(Activity activity, int termsId, TermsAndConditionsInteractorListener listener) {
        // Collections.singletonMap builds an immutable one-key map, and termsId is boxed to
        // Integer. For example, termsId 7 sends {termsId=7}.
        DcsManager.getInstance().post(activity, TermsResponse.class, Collections.singletonMap("termsId", termsId), new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.fetchTermsSuccess((TermsResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.fetchTermsFailure(errorType, message);
            }
        });
    }

    /**
     * For a given termsId the body matches fetchTermsAndConditions'. Here the two calls differ
     * only in the TermsUpdateResponse class passed to post and in termsSuccess or termsFailure
     * being called.
     */
    public void updateTermsAndConditions(Activity activity, int termsId, TermsAndConditionsInteractorListener listener) {
        DcsManager.getInstance().post(activity, TermsUpdateResponse.class, Collections.singletonMap("termsId", termsId), new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.termsSuccess((TermsUpdateResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.termsFailure(errorType, message);
            }
        });
    }
}
