package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.ApprovalsDataContainer;
import com.banking.bankinglibrary.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import session.AppSession;

/** Fetches the transactions waiting for the signed-in business user's approval. */
public class ApprovalsInfoObj extends BaseInfoObj {

    public static final int REQUEST_TYPE = 2021;

    @Override
    public int getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getPath() {
        return "approvals";
    }

    @Override
    public void onResponse(JsonObject data) {
        ApprovalsDataContainer approvals = new Gson().fromJson(data, ApprovalsDataContainer.class);
        AppSession.getInstance().setDataContainer(ApprovalsDataContainer.class.getName(), approvals);
        // The count the home and its menu badge show (Utils.getPendingApprovalsCount).
        PreferenceUtils.putInt("PENDING_APPROVALS_COUNT", approvals.approvals.size());
    }
}
