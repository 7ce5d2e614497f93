package com.beltera.mcs.dcs.api;

import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;

/**
 * Reads the status of a card issuance server answer.
 */
public class ResponseStatusHandler {

    /**
     * Whether the answer came and reports success (code 0).
     */
    public static boolean isSuccess(BaseDcsResponse response) {
        return response != null && response.getResponseStatus() != null
                && response.getResponseStatus().getResponseCode() == 0;
    }
}
