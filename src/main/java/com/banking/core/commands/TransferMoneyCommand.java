/*
 * Posts a TransferMoneyRequestBody, serialised by Gson, to the transfers path. The parsed
 * TransferResponse is wrapped in a TransferResponseModel for onTransferSuccess. Failures go to
 * onTransferError, whose default hands on to onTransferMoneyError, so a screen may implement
 * either error name. onTransferSuccess has no default and must be written.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.request.TransferMoneyRequestBody;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.TransferResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Moves money between accounts or to a recipient (command path). */
public class TransferMoneyCommand extends BaseCommand<TransferResponseModel.TransferResponse> {

    /** onTransferMoneyError is the same callback under the name some screens use. */
    public interface Listener {
        void onTransferSuccess(TransferResponseModel transferResponseModel);

        /**
         * Overriding this method replaces the hand-on, so onTransferMoneyError is then not called.
         */
        default void onTransferError(ErrorResponse errorResponse) {
            onTransferMoneyError(errorResponse);
        }

        /**
         * Empty by default, so a listener that overrides neither error method drops errors.
         */
        default void onTransferMoneyError(ErrorResponse errorResponse) {
        }
    }

    private final TransferMoneyRequestBody body;
    private final Listener listener;

    public TransferMoneyCommand(Context context, String refresh, TransferMoneyRequestBody body, Listener listener) {
        super(context);
        this.body = body;
        this.listener = listener;
    }

    @Override
    protected String getPath() {
        return "transfers";
    }

    @Override
    protected JsonObject getBody() {
        // Null fields are omitted by Gson's defaults, and Double amounts go as JSON numbers; for
        // example, an amount of 25.0 is sent as 25.0.
        return new Gson().toJsonTree(body).getAsJsonObject();
    }

    @Override
    protected Class<TransferResponseModel.TransferResponse> getResponseClass() {
        return TransferResponseModel.TransferResponse.class;
    }

    @Override
    protected void onSuccess(TransferResponseModel.TransferResponse response) {
        listener.onTransferSuccess(new TransferResponseModel(response));
    }

    @Override
    protected void onError(ErrorResponse error) {
        listener.onTransferError(error);
    }
}
