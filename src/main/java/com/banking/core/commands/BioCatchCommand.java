package com.banking.core.commands;

import com.banking.core.models.response.BioCatchResponseModel;
import com.banking.core.models.response.ErrorResponse;

/** The start of BioCatch's behavioural monitoring; its listener hears whether it started. */
public final class BioCatchCommand {

    private BioCatchCommand() {
    }

    public interface Listener {
        void onSuccess(BioCatchResponseModel bioCatchResponseModel);

        void onFailure(ErrorResponse errorResponse);
    }
}
