/*
 * Returns the response status's user message, or null when the response or its status is missing.
 */
package com.beltera.mcs.dcs.api;

import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;

public class ErrorHandler {
    public static String getUserMessage(BaseDcsResponse baseDcsResponse) {
        if (baseDcsResponse != null && baseDcsResponse.getResponseStatus() != null) {
            return baseDcsResponse.getResponseStatus().getUserMessage();
        }
        return null;
    }
}
