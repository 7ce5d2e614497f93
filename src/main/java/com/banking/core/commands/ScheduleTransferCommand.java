package com.banking.core.commands;

import android.content.Context;

import com.banking.core.models.request.ScheduleTransferRequestBody;
import com.banking.core.models.response.SubscriptionsModel;
import com.google.gson.JsonObject;

/**
 * Sends a scheduled transfer (command path): a new one or a change, by the command's path. The
 * answer lists the subscription as saved.
 */
public abstract class ScheduleTransferCommand extends BaseCommand<SubscriptionsModel> {

    private final ScheduleTransferRequestBody requestBody;

    protected ScheduleTransferCommand(Context context, ScheduleTransferRequestBody requestBody) {
        super(context);
        this.requestBody = requestBody;
    }

    @Override
    protected JsonObject getBody() {
        return requestBody.toJson();
    }

    @Override
    protected Class<SubscriptionsModel> getResponseClass() {
        return SubscriptionsModel.class;
    }
}
