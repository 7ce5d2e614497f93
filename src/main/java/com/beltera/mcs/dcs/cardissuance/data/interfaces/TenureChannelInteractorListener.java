package com.beltera.mcs.dcs.cardissuance.data.interfaces;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;

/**
 * Hears the server's answers to the channels a verification code can be sent to, and the channel the user chose.
 */
public interface TenureChannelInteractorListener {

    void onFetchChannelSuccess(TenureChannelResponse response);

    void onFetchChannelFailure(ErrorType errorType, String message);

    void onChannelUpdateSuccess(UpdateChannelResponse response);

    void onChannelUpdateFailure(ErrorType errorType, String message);
}
