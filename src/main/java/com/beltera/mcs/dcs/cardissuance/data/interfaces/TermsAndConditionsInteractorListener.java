package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsUpdateResponse;

/**
 * Hears the server's answers to the terms and conditions step: the terms and the user accepting them.
 */
public interface TermsAndConditionsInteractorListener {

    void fetchTermsSuccess(TermsResponse response);

    void fetchTermsFailure(ErrorType errorType, String message);

    void termsSuccess(TermsUpdateResponse response);

    void termsFailure(ErrorType errorType, String message);
}
