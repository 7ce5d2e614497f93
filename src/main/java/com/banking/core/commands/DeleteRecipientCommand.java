/*
 * Sends a recipient deletion to "recipients/delete" through BaseCommand, with a flat JSON body
 * built from the params map. BaseCommand makes the call off the main thread. Back on the main
 * thread, it parses a success into DeleteSingleRecipientResponseModel for onRecipientDeleted, or
 * passes the ErrorResponse to onRecipientDeleteError.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.DeleteSingleRecipientResponseModel;
import com.banking.core.models.response.ErrorResponse;
import com.google.gson.JsonObject;

import java.util.Map;

/** Deletes an intra-FI recipient (command path); params name it (recipientId, account, nickname, last name). */
public class DeleteRecipientCommand extends BaseCommand<DeleteSingleRecipientResponseModel> {

    public interface Listener {
        void onRecipientDeleted(DeleteSingleRecipientResponseModel deleteSingleRecipient);

        void onRecipientDeleteError(ErrorResponse errorResponse);
    }

    /**
     * The map is kept by reference, not copied, and is read each time getBody runs, so later
     * changes to it are what get sent.
     */
    private final Map<String, String> params;
    private final Listener listener;

    public DeleteRecipientCommand(Context context, Map<String, String> params, Listener listener) {
        super(context);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected String getPath() {
        return "recipients/delete";
    }

    @Override
    protected JsonObject getBody() {
        JsonObject body = new JsonObject();
        // Each entry becomes a string property of the same name, so {recipientId=R1} gives
        // {"recipientId":"R1"}; Gson adds a null value as JSON null.
        params.forEach(body::addProperty);
        return body;
    }

    @Override
    protected Class<DeleteSingleRecipientResponseModel> getResponseClass() {
        return DeleteSingleRecipientResponseModel.class;
    }

    @Override
    protected void onSuccess(DeleteSingleRecipientResponseModel response) {
        listener.onRecipientDeleted(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        // The error carries the network result code, plus the stored error type, code and message
        // only when the result was a server error.
        listener.onRecipientDeleteError(error);
    }
}
