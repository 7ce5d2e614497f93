/*
 * Sends a transfer to the transfers path like TransferMoneyCommand, but adds the caller's
 * requestId to the body. Gson serialises the TransferMoneyRequestBody field by field, then
 * requestId is added. The answer is wrapped in a TransferResponseModel. The listener's defaults
 * route each of its two outcomes to a second name, so an implementer may override either name.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.request.TransferMoneyRequestBody;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.TransferResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * A transfer that carries the client's request id (loan payments and other non-standard
 * transfers), so that a retry after step-up is recognised as the same transfer.
 */
public class TransferMoneyByIdCommand extends BaseCommand<TransferResponseModel.TransferResponse> {

    /** onTransferSuccessResponse and onTransferMoneyErrorResponse are the same callbacks under the business transfer form's names. */
    public interface Listener {
        /**
         * Called from onSuccess. Unless overridden it hands on to onTransferSuccessResponse, so a
         * listener that overrides neither method ignores success.
         */
        default void onTransferComplete(TransferResponseModel transferResponseModel) {
            onTransferSuccessResponse(transferResponseModel);
        }

        /**
         * Called from onError and hands on by default to onTransferMoneyErrorResponse. Overriding
         * this method replaces that hand-on, so the other name is then not called.
         */
        default void onTransferRequestError(ErrorResponse errorResponse) {
            onTransferMoneyErrorResponse(errorResponse);
        }

        default void onTransferSuccessResponse(TransferResponseModel transferResponseModel) {
        }

        default void onTransferMoneyErrorResponse(ErrorResponse errorResponse) {
        }
    }

    private final String requestId;
    private final TransferMoneyRequestBody body;
    private final Listener listener;

    public TransferMoneyByIdCommand(Context context, String refresh, String requestId, TransferMoneyRequestBody body,
                                    Listener listener) {
        super(context);
        this.requestId = requestId;
        this.body = body;
        this.listener = listener;
    }

    @Override
    protected String getPath() {
        return "transfers";
    }

    @Override
    protected JsonObject getBody() {
        // Gson writes each non-null field under its Java field name and, by default, leaves out
        // null ones such as an absent recipientId.
        JsonObject json = new Gson().toJsonTree(body).getAsJsonObject();
        // The request body has no requestId field, so this property simply joins the serialised
        // fields.
        json.addProperty("requestId", requestId);
        return json;
    }

    @Override
    protected Class<TransferResponseModel.TransferResponse> getResponseClass() {
        return TransferResponseModel.TransferResponse.class;
    }

    @Override
    protected void onSuccess(TransferResponseModel.TransferResponse response) {
        // The raw TransferResponse is wrapped in a TransferResponseModel before it reaches the
        // listener.
        listener.onTransferComplete(new TransferResponseModel(response));
    }

    @Override
    protected void onError(ErrorResponse error) {
        listener.onTransferRequestError(error);
    }
}
