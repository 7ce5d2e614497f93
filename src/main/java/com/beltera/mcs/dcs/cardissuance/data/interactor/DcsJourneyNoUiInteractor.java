/*
 * Sends the requests of the journey steps that have no screen of their own: credit check, risk
 * assessment, duplicate card check, credit decisioning, acceptance details, verification method,
 * adding the card and location validation. Each method posts once through the DcsManager singleton
 * with the response class it expects. It forwards the outcome to a matching pair of listener
 * methods, one taking the cast response and one taking the error type and message. No status check
 * is made here, so a response with an unsuccessful status reaches the success method and the
 * listener must inspect it. The class holds no fields, so one instance can serve any number of
 * calls.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.DcsJourneyNoUiInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.model.AddCardResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditDecisioningResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DuplicateCardCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.RiskAssessmentResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ValidateLocationRequest;
import com.beltera.mcs.dcs.cardissuance.data.model.VerificationMethodTypeResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;

import java.util.Collections;
import java.util.Map;

/**
 * Sends the requests of the no-screen steps of the journey to the card issuance server; the listener hears the parsed
 * answer or why it failed.
 */
public class DcsJourneyNoUiInteractor {

    public void checkCredit(Activity activity, DcsJourneyNoUiInteractorListener listener) {
        // Nothing from the caller goes into this request; the body is an empty immutable map.
        DcsManager.getInstance().post(activity, CreditCheckResponse.class, Collections.emptyMap(), new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                // The cast assumes DcsManager returns an instance of the class it was given. Any
                // other type would throw ClassCastException inside this callback.
                listener.checkCreditSuccess((CreditCheckResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.checkCreditFailure(errorType, message);
            }
        });
    }

    /**
     * params is a raw Map built by the caller and passed on as it is; its keys and values are not
     * checked here.
     */
    public void checkRisk(Activity activity, Map params, DcsJourneyNoUiInteractorListener listener) {
        DcsManager.getInstance().post(activity, RiskAssessmentResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.checkRiskSuccess((RiskAssessmentResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.checkRiskFailure(errorType, message);
            }
        });
    }

    /**
     * As with checkRisk, the caller's map is the whole body. The parsed DuplicateCardCheckResponse
     * goes to duplicateDetectionSuccess whatever its status.
     */
    public void duplicateDetection(Activity activity, Map params, DcsJourneyNoUiInteractorListener listener) {
        DcsManager.getInstance().post(activity, DuplicateCardCheckResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.duplicateDetectionSuccess((DuplicateCardCheckResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.duplicateDetectionFailure(errorType, message);
            }
        });
    }

    /**
     * Like checkCredit, this request sends an empty body, so its outcome depends only on what the
     * server already holds.
     */
    public void decisioningCredit(Activity activity, DcsJourneyNoUiInteractorListener listener) {
        DcsManager.getInstance().post(activity, CreditDecisioningResponse.class, Collections.emptyMap(), new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.decisioningCreditSuccess((CreditDecisioningResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.decisioningCreditFailure(errorType, message);
            }
        });
    }

    /**
     * The answer is parsed as ProductDetailsResponse. The listener pair here is named
     * onUserAcceptanceSuccess and onUserAcceptanceFailure, unlike the other methods' naming.
     */
    public void getUserAcceptanceDetails(Activity activity, Map params, DcsJourneyNoUiInteractorListener listener) {
        DcsManager.getInstance().post(activity, ProductDetailsResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.onUserAcceptanceSuccess((ProductDetailsResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.onUserAcceptanceFailure(errorType, message);
            }
        });
    }

    /**
     * The answer is read as VerificationMethodTypeResponse. Choosing a step from it is left to the
     * listener.
     */
    public void getVerificationMethod(Activity activity, Map params, DcsJourneyNoUiInteractorListener listener) {
        DcsManager.getInstance().post(activity, VerificationMethodTypeResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.verificationMethodSuccess((VerificationMethodTypeResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.verificationMethodFailure(errorType, message);
            }
        });
    }

    /**
     * Adding the card posts the caller's map. The answer goes out as AddCardResponse, with no
     * further handling here.
     */
    public void addCard(Activity activity, Map params, DcsJourneyNoUiInteractorListener listener) {
        DcsManager.getInstance().post(activity, AddCardResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.addCardSuccess((AddCardResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.addCardFailure(errorType, message);
            }
        });
    }

    /**
     * This is the only method that posts a typed ValidateLocationRequest instead of a map. It
     * reads the answer as the generic DcsResponse.
     */
    public void validateLocation(Activity activity, ValidateLocationRequest request, DcsJourneyNoUiInteractorListener listener) {
        DcsManager.getInstance().post(activity, DcsResponse.class, request, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.validateLocationSuccess((DcsResponse) response);
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.validateLocationFailure(errorType, message);
            }
        });
    }
}
