/*
 * Requests the signed-in user's session list with an empty body and checks the answer before
 * passing it on. An answer whose responseDataList is null or empty becomes a SERVER_ERROR failure,
 * so onSessionsReceived only sees at least one entry. Server failures go straight to
 * onSessionsFailed.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.OndotSessionsResponse;
import com.google.gson.JsonObject;

/** Asks the bank's server for the signed-in user's card hub session (command path). */
public class SessionRequestCommand extends BaseCommand<OndotSessionsResponse> {

    public interface Callback {
        void onSessionsReceived(OndotSessionsResponse response);

        void onSessionsFailed(ErrorResponse response);
    }

    private final Callback callback;

    public SessionRequestCommand(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected String getPath() {
        return "ondot/sessions";
    }

    @Override
    protected JsonObject getBody() {
        return new JsonObject();
    }

    @Override
    protected Class<OndotSessionsResponse> getResponseClass() {
        return OndotSessionsResponse.class;
    }

    @Override
    protected void onSuccess(OndotSessionsResponse response) {
        // A success that carries no session data is treated as a failure, so the callback is never
        // handed an empty list.
        if (response.responseDataList == null || response.responseDataList.isEmpty()) {
            // The error carries only the SERVER_ERROR code and leaves its other three fields null,
            // so a screen that reads a message from it gets null.
            callback.onSessionsFailed(new ErrorResponse(com.banking.bankinglibrary.services.NetworkService.SERVER_ERROR,
                    null, null, null));
            return;
        }
        callback.onSessionsReceived(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        callback.onSessionsFailed(error);
    }
}
