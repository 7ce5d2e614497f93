package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.request.ScheduleTransferRequestBody;
import com.banking.core.models.response.ErrorResponse;
import com.banking.core.models.response.SubscriptionsModel;
import com.google.gson.JsonObject;

/** Changes a scheduled transfer (command path). The answer lists the subscription as saved. */
public class UpdateSubscriptionCommand extends BaseCommand<SubscriptionsModel> {

    public interface Callback {
        void onSubscriptionsLoaded(SubscriptionsModel subscriptions);

        void onUpdateError(ErrorResponse errorResponse);
    }

    private final ScheduleTransferRequestBody requestBody;
    private final Callback callback;

    public UpdateSubscriptionCommand(Context context, ScheduleTransferRequestBody requestBody, Callback callback) {
        super(context);
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    protected String getPath() {
        return "subscriptions/update";
    }

    @Override
    protected JsonObject getBody() {
        return requestBody.toJson();
    }

    @Override
    protected Class<SubscriptionsModel> getResponseClass() {
        return SubscriptionsModel.class;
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
