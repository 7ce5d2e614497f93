/*
 * Starts a new card application from the resume menu in place of the one in progress.
 * getApplicationReferenceId shows the loading view and posts the reference id request. On success
 * it updates shared state in DcsManager and DcsJourneyFlowManager, and only then tells the screen.
 * An unsuccessful status shows the server's message as a toast. A transport error goes to the
 * shared error handler; on both failure paths the loading view is dismissed first.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsJourneyFlowManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ResumeMenuViewListener;

/**
 * The resume menu's requests: a new application in place of the one in progress.
 */
public class ResumeMenuViewController extends JourneyBaseController {

    private final ResumeMenuViewListener viewListener;

    public ResumeMenuViewController(Activity activity, ResumeMenuViewListener viewListener) {
        super(activity);
        this.viewListener = viewListener;
    }

    /**
     * Asks the server for a new application; its reference id and journeys replace the
     * application in progress.
     */
    public void getApplicationReferenceId() {
        viewListener.showLoadingView(activity);
        DcsManager.getInstance().post(activity, AppReferenceIdResponse.class,
                BuildRequestUtil.getAppReferenceIdParams(activity, false), new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        AppReferenceIdResponse appReference = (AppReferenceIdResponse) response;
                        if (ResponseStatusHandler.isSuccess(appReference)) {
                            // The new reference id is stored, the cached pending application is
                            // cleared and the journeys are replaced, all before
                            // onAppReferenceSuccess, so the screen already sees the new state.
                            // Because the cache is cleared,
                            // DcsServicesUtilsController.checkPendingApplications cannot return
                            // the old application from it and posts a fresh request instead.
                            DcsManager.getInstance().setAppReferenceId(appReference.getAppReferenceId());
                            DcsManager.getInstance().setPendingApplicationInfo(null);
                            DcsJourneyFlowManager.get().setJourneys(appReference.getJourneys());
                            // The loading view stays up on success; dismissing it is left to the
                            // listener.
                            viewListener.onAppReferenceSuccess(appReference);
                        } else {
                            // The loading view is dismissed before the toast so it does not hide
                            // the message.
                            viewListener.dismissLoadingView();
                            viewListener.showToastMessage(ErrorHandler.getUserMessage(appReference));
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorType errorType, String message) {
                        viewListener.dismissLoadingView();
                        viewListener.handleDcsError(activity, errorType, message, false);
                    }
                });
    }
}
