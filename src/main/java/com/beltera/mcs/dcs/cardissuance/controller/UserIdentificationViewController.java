/*
 * Runs the user identification step. fetchUserList gets the users the card may be for, and
 * submitUser sends the login id that was picked. Each method shows the loading view and posts
 * through DcsManager with parameters built by BuildRequestUtil. The answer is split three ways:
 * success goes to the listener, an unsuccessful status becomes a toast with the server's message,
 * and a transport error goes to the shared error handler once the loading view is down. The two
 * methods differ in when the loading view comes down.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserListResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.UserIdentificationViewListener;

/**
 * Sends the requests of the user identification step: the users the card may be for, and the
 * one the user picked.
 */
public class UserIdentificationViewController extends JourneyBaseController {

    private final UserIdentificationViewListener viewListener;

    public UserIdentificationViewController(Activity activity, UserIdentificationViewListener viewListener) {
        super(activity);
        this.viewListener = viewListener;
    }

    public void fetchUserList() {
        viewListener.showLoadingView(activity);
        DcsManager.getInstance().post(activity, UserListResponse.class,
                BuildRequestUtil.getUserIdentificationListParams(activity), new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // Here the loading view is dismissed before the status check, so it is
                        // down on both the success and the toast paths.
                        viewListener.dismissLoadingView();
                        UserListResponse userListResponse = (UserListResponse) response;
                        if (ResponseStatusHandler.isSuccess(userListResponse)) {
                            // The list is passed on as returned, without a null or empty check, so
                            // the listener must handle both cases.
                            viewListener.onGetUserListSuccess(userListResponse.getResponseDataList());
                        } else {
                            viewListener.showToastMessage(ErrorHandler.getUserMessage(userListResponse));
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorType errorType, String message) {
                        viewListener.dismissLoadingView();
                        viewListener.handleDcsError(activity, errorType, message, false);
                    }
                });
    }

    /**
     * The login id is not checked here; it goes as given into BuildRequestUtil.submitUserParams.
     */
    public void submitUser(String loginId) {
        viewListener.showLoadingView(activity);
        DcsManager.getInstance().post(activity, BaseDcsResponse.class,
                BuildRequestUtil.submitUserParams(activity, loginId), new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        BaseDcsResponse submitResponse = (BaseDcsResponse) response;
                        if (ResponseStatusHandler.isSuccess(submitResponse)) {
                            // Unlike fetchUserList, success leaves the loading view up, and
                            // dismissing it is left to the listener.
                            viewListener.onSubmitUserSuccess();
                        } else {
                            // Only the failure paths of this request dismiss the loading view
                            // here.
                            viewListener.dismissLoadingView();
                            viewListener.showToastMessage(ErrorHandler.getUserMessage(submitResponse));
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
