/*
 * Each of the eight screenless steps has one pair of methods. The success method takes the
 * response type for that step, and the failure method takes an ErrorType and a message, in the
 * same shape the interactors use. A caller implements all sixteen, even for steps it never runs.
 */
package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.AddCardResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.CreditDecisioningResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DuplicateCardCheckResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductDetailsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.RiskAssessmentResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.VerificationMethodTypeResponse;

/**
 * Hears the server's answers to the no-screen steps of the card issuance journey (credit, risk and duplicate checks, decisioning, user acceptance, verification method, adding the card, the location check).
 */
public interface DcsJourneyNoUiInteractorListener {

    void checkCreditSuccess(CreditCheckResponse response);

    void checkCreditFailure(ErrorType errorType, String message);

    void checkRiskSuccess(RiskAssessmentResponse response);

    void checkRiskFailure(ErrorType errorType, String message);

    /**
     * DuplicateCardCheckResponse carries only the base status. Success here therefore means an
     * answer arrived, and the outcome must be read from getResponseStatus.
     */
    void duplicateDetectionSuccess(DuplicateCardCheckResponse response);

    void duplicateDetectionFailure(ErrorType errorType, String message);

    void decisioningCreditSuccess(CreditDecisioningResponse response);

    void decisioningCreditFailure(ErrorType errorType, String message);

    /**
     * Acceptance succeeds with a ProductDetailsResponse, which holds the offered product and the
     * card issuance policy.
     */
    void onUserAcceptanceSuccess(ProductDetailsResponse response);

    void onUserAcceptanceFailure(ErrorType errorType, String message);

    void verificationMethodSuccess(VerificationMethodTypeResponse response);

    void verificationMethodFailure(ErrorType errorType, String message);

    void addCardSuccess(AddCardResponse response);

    void addCardFailure(ErrorType errorType, String message);

    /**
     * Location validation answers with a plain DcsResponse that carries the status only.
     */
    void validateLocationSuccess(DcsResponse response);

    void validateLocationFailure(ErrorType errorType, String message);
}
