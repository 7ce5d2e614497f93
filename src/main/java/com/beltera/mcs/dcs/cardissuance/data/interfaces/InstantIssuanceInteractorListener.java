package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;

/**
 * Hears the server's answers to the instant issuance of the card: its details, the user accepting it and the update of the issuance.
 */
public interface InstantIssuanceInteractorListener {

    void onIssuanceDetailsSuccess(InstantCardInfoResponse response);

    void onIssuanceDetailsFailure(ErrorType errorType, String message);

    void onInstantIssuanceSuccess(InstantCardInfoResponse response);

    void onInstantIssuanceFailure(ErrorType errorType, String message);

    void onUpdateInstantIssuanceSuccess(BaseDcsResponse response);

    void onUpdateInstantIssuanceFailure(ErrorType errorType, String message);
}
