/*
 * Looks up one recipient by its id on recipients/get, sending only that id. The parsed
 * RecipientModel goes to onRecipientAdded and a failure to onRecipientError. The id is fixed at
 * construction, so each instance serves one lookup.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.RecipientModel;
import com.google.gson.JsonObject;

/** Fetches one intra-FI recipient by id, one just added (command path). */
public class GetRecipientCommand extends BaseCommand<RecipientModel> {

    public interface Listener {
        void onRecipientAdded(RecipientModel addSingleRecipient);

        void onRecipientError(ErrorResponse errorResponse);
    }

    private final String recipientId;
    private final Listener listener;

    public GetRecipientCommand(Context context, String recipientId, Listener listener) {
        super(context);
        this.recipientId = recipientId;
        this.listener = listener;
    }

    @Override
    protected String getPath() {
        return "recipients/get";
    }

    @Override
    protected JsonObject getBody() {
        JsonObject body = new JsonObject();
        // The id is sent as given; a null id becomes a JSON null through Gson's addProperty.
        body.addProperty("recipientId", recipientId);
        return body;
    }

    @Override
    protected Class<RecipientModel> getResponseClass() {
        return RecipientModel.class;
    }

    @Override
    protected void onSuccess(RecipientModel response) {
        // The fetched recipient is reported through onRecipientAdded, the listener's name for a
        // recipient just added, and is passed on unchanged.
        listener.onRecipientAdded(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        listener.onRecipientError(error);
    }
}
