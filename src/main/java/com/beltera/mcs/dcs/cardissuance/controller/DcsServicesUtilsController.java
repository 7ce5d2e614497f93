/*
 * Looks up the user's card application in progress. It serves the value cached in the DcsManager
 * singleton when one is present and no refresh is flagged. Otherwise it posts a request and caches
 * the first entry of the answer. The callback hears either the pending application or a failure
 * with no details. An unsuccessful status, an empty answer and a transport error all end in that
 * same failure call.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.model.CheckPendingApplicationsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.DcsServicesCallBack;


/**
 * The card issuance services a card screen asks for outside a journey step: the application in
 * progress.
 */
public class DcsServicesUtilsController {

    /**
     * The screen the request is posted for; it is held for the controller's whole life.
     */
    private final Activity activity;
    private final DcsServicesCallBack callBack;

    public DcsServicesUtilsController(Activity activity, DcsServicesCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    /**
     * Asks the server for the user's application in progress, unless it is known and up to date.
     */
    public void checkPendingApplications() {
        DcsManager manager = DcsManager.getInstance();
        // A cached value is reused only when both conditions hold. A refresh flag or an empty
        // cache, either one alone, sends a request.
        if (!manager.isNeedRefreshPendingApplicationInfo() && manager.getPendingApplicationInfo() != null) {
            callBack.onCheckPendingApplicationStatus(manager.getPendingApplicationInfo());
            return;
        }
        manager.post(activity, CheckPendingApplicationsResponse.class,
                BuildRequestUtil.getCheckPendingApplicationsParams(activity), new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                CheckPendingApplicationsResponse pending = (CheckPendingApplicationsResponse) response;
                // Only the first element of the list is used. A null or empty list counts as
                // failure even when the status is success, so the cache is not overwritten with
                // nothing.
                if (ResponseStatusHandler.isSuccess(pending) && pending.getResponseDataList() != null
                        && !pending.getResponseDataList().isEmpty()) {
                    // The value is stored before the callback runs. A callback that calls
                    // checkPendingApplications again therefore gets it from the cache, as long as
                    // no refresh is flagged.
                    manager.setPendingApplicationInfo(pending.getResponseDataList().get(0));
                    callBack.onCheckPendingApplicationStatus(pending.getResponseDataList().get(0));
                } else {
                    callBack.onCheckPendingApplicationFailed();
                }
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                callBack.onCheckPendingApplicationFailed();
            }
        });
    }
}
