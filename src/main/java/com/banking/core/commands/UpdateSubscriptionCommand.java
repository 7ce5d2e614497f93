/*
 * Sends a changed scheduled transfer to subscriptions/update. It takes the body and the
 * SubscriptionsModel answer type from ScheduleTransferCommand. The answer goes to
 * onSubscriptionsLoaded and a failure to onUpdateError.
 */
package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.request.ScheduleTransferRequestBody;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.SubscriptionsModel;

/** Changes a scheduled transfer (command path). The answer lists the subscription as saved. */
public class UpdateSubscriptionCommand extends ScheduleTransferCommand {

    public interface Callback {
        void onSubscriptionsLoaded(SubscriptionsModel subscriptions);

        void onUpdateError(ErrorResponse errorResponse);
    }

    private final Callback callback;

    public UpdateSubscriptionCommand(Context context, ScheduleTransferRequestBody requestBody, Callback callback) {
        super(context, requestBody);
        this.callback = callback;
    }

    @Override
    protected String getPath() {
        // ScheduleTransferCommand leaves the path open; this path selects a change rather than a
        // new transfer.
        return "subscriptions/update";
    }

    @Override
    protected void onSuccess(SubscriptionsModel response) {
        callback.onSubscriptionsLoaded(response);
    }

    @Override
    protected void onError(ErrorResponse error) {
        callback.onUpdateError(error);
    }
}
