/*
 * Sends the three requests of the instant issuance step: the details of the card to issue, the
 * user's acceptance, and an update of the issuance. Each method posts the caller's parameter map
 * once through the DcsManager singleton. It passes either the cast response or the error type and
 * message to a matching pair of listener methods. The response status is never checked here.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.InstantIssuanceInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;

import java.util.Collections;
import java.util.Map;

/**
 * Sends the requests of the instant issuance step to the card issuance server; the listener hears the parsed
 * answer or why it failed.
 */
public class InstantIssuanceInteractor {

    public void getInstantIssuanceDetails(Activity activity, Map params, InstantIssuanceInteractorListener listener) {
        DcsManager.getInstance().post(activity, InstantCardInfoResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.onIssuanceDetailsSuccess((InstantCardInfoResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.onIssuanceDetailsFailure(errorType, message);
            }
        });
    }

    /**
     * The acceptance answer is read as InstantCardInfoResponse, the same class the details use. It
     * is reported through onInstantIssuanceSuccess and onInstantIssuanceFailure, so the listener
     * tells the two requests apart only by which method is called.
     */
    public void acceptCard(Activity activity, Map params, InstantIssuanceInteractorListener listener) {
        DcsManager.getInstance().post(activity, InstantCardInfoResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.onInstantIssuanceSuccess((InstantCardInfoResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.onInstantIssuanceFailure(errorType, message);
            }
        });
    }

    /**
     * The update is read only as BaseDcsResponse, so the listener gets just what that class
     * carries.
     */
    public void updateInstantIssuance(Activity activity, Map params, InstantIssuanceInteractorListener listener) {
        DcsManager.getInstance().post(activity, BaseDcsResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.onUpdateInstantIssuanceSuccess((BaseDcsResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.onUpdateInstantIssuanceFailure(errorType, message);
            }
        });
    }
}
