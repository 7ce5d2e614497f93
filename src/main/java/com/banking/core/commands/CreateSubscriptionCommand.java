/*
 * Sends ScheduleTransferCommand's request to "subscriptions/add" instead of the parent's path, and
 * passes the SubscriptionsModel answer or the error to its own Callback. The body and response
 * class come from ScheduleTransferCommand; BaseCommand runs the call and calls back on the main
 * thread.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.request.ScheduleTransferRequestBody;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.SubscriptionsModel;

/** Schedules a new recurring transfer (command path). The answer lists the subscription as saved. */
public class CreateSubscriptionCommand extends ScheduleTransferCommand {

    public interface Callback {
        void onFetchSuccess(SubscriptionsModel subscriptions);

        void onScheduleError(ErrorResponse errorResponse);
    }

    private final Callback callback;

    public CreateSubscriptionCommand(Context context, ScheduleTransferRequestBody requestBody, Callback callback) {
        super(context, requestBody);
        this.callback = callback;
    }

    @Override
    protected String getPath() {
        // Only the path is changed; the body sent is still the one ScheduleTransferCommand builds
        // from its request body.
        return "subscriptions/add";
    }

    @Override
    protected void onSuccess(SubscriptionsModel response) {
        // BaseCommand calls this on the main thread once the server answer has been parsed into a
        // SubscriptionsModel.
        callback.onFetchSuccess(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        // The error holds the network result code and, for a server error, the error details
        // stored for this request type, if any.
        callback.onScheduleError(error);
    }
}
