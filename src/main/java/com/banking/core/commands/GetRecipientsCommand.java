/*
 * Fetches the recipient list from the recipients path with an empty body. The parsed
 * RecipientsResponseModel goes to onRecipientsLoaded and any failure to onRecipientsFailure, on
 * the listener fixed at construction.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.RecipientsResponseModel;
import com.google.gson.JsonObject;

/** Fetches the user's intra-FI recipients (command path). */
public class GetRecipientsCommand extends BaseCommand<RecipientsResponseModel> {

    public interface Listener {
        void onRecipientsLoaded(RecipientsResponseModel recipientsResponseModel);

        void onRecipientsFailure(ErrorResponse error);
    }

    private final Listener listener;

    public GetRecipientsCommand(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String getPath() {
        return "recipients";
    }

    @Override
    protected JsonObject getBody() {
        // The request takes no parameters, so an empty JSON object is sent.
        return new JsonObject();
    }

    @Override
    protected Class<RecipientsResponseModel> getResponseClass() {
        return RecipientsResponseModel.class;
    }

    @Override
    protected void onSuccess(RecipientsResponseModel response) {
        // The response is handed on unchanged; nothing here filters or keeps it.
        listener.onRecipientsLoaded(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        listener.onRecipientsFailure(error);
    }
}
