/*
 * Runs the user verification step. verifyUser sends the value the user entered, resendOtp asks for
 * a new code and updateChannel changes where the code is sent. The first two post through
 * DcsManager directly. updateChannel goes through a TenureChannelInteractor, which reports back
 * through this controller's TenureChannelInteractorListener methods. Channel results go to a
 * second listener, channelListener, which is null when the two-argument constructor is used. In
 * that case channel successes are dropped, while channel failures and unsuccessful statuses still
 * go to viewListener.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.interactor.TenureChannelInteractor;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.TenureChannelInteractorListener;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannelResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UpdateChannelResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.BuildRequestUtil;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.TenureChannelViewListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.UserVerificationViewListener;

/**
 * Sends the requests of the user verification step: what the user entered to prove who they are
 * (date of birth, SSN or the code sent to them), a new code, and the channel the code goes to.
 */
public class UserVerificationViewController extends JourneyBaseController implements TenureChannelInteractorListener {

    private final UserVerificationViewListener viewListener;
    /**
     * This may be null; every use of it in the channel callbacks is guarded.
     */
    private final TenureChannelViewListener channelListener;
    /**
     * There is one interactor per controller, created with the field. Each updateChannel call
     * passes this controller in as its listener.
     */
    private final TenureChannelInteractor channelInteractor = new TenureChannelInteractor();

    public UserVerificationViewController(Activity activity, UserVerificationViewListener viewListener) {
        // A screen with no channel choice uses this constructor. Channel success callbacks then
        // reach nobody.
        this(activity, viewListener, null);
    }

    public UserVerificationViewController(Activity activity, UserVerificationViewListener viewListener,
                                          TenureChannelViewListener channelListener) {
        super(activity);
        this.viewListener = viewListener;
        this.channelListener = channelListener;
    }

    /**
     * Sends what the user entered; the listener hears success, or the server's code and message.
     */
    public void verifyUser(String value) {
        viewListener.showLoadingView(activity);
        DcsManager.getInstance().post(activity, BaseDcsResponse.class,
                BuildRequestUtil.getVerifyUserParams(activity, value), new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        BaseDcsResponse verifyResponse = (BaseDcsResponse) response;
                        if (ResponseStatusHandler.isSuccess(verifyResponse)) {
                            // Success leaves the loading view up; dismissing it is left to the
                            // listener.
                            viewListener.onVerifyUserSuccess();
                        } else {
                            viewListener.dismissLoadingView();
                            // When the response has no status object, -1 is passed as the code.
                            // Otherwise the server's response code is passed, so the screen can
                            // tell kinds of failure apart.
                            viewListener.onVerifyFailed(verifyResponse.getResponseStatus() != null
                                            ? verifyResponse.getResponseStatus().getResponseCode() : -1,
                                    ErrorHandler.getUserMessage(verifyResponse));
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
     * Asks the server to send the verification code again.
     */
    public void resendOtp() {
        viewListener.showLoadingView(activity);
        DcsManager.getInstance().post(activity, BaseDcsResponse.class,
                BuildRequestUtil.getApplicationReferenceIdParams(activity), new DcsApiResListener.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The loading view is dismissed before the status check, so it comes down
                        // on every outcome of the resend.
                        viewListener.dismissLoadingView();
                        BaseDcsResponse resendResponse = (BaseDcsResponse) response;
                        if (ResponseStatusHandler.isSuccess(resendResponse)) {
                            viewListener.onResendOtpSuccess();
                        } else {
                            viewListener.showToastMessage(ErrorHandler.getUserMessage(resendResponse));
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
     * Sends the channel the user chose for the verification code.
     */
    public void updateChannel(int channelId) {
        viewListener.showLoadingView(activity);
        // The loading view shown here is dismissed in onChannelUpdateSuccess or
        // onChannelUpdateFailure, whichever the interactor calls.
        channelInteractor.updateChannel(activity, BuildRequestUtil.getUpdateChannelParams(activity, channelId), this);
    }

    @Override
    public void onChannelUpdateSuccess(UpdateChannelResponse response) {
        viewListener.dismissLoadingView();
        // An unsuccessful status still arrives through onChannelUpdateSuccess, so the status has
        // to be checked here.
        if (ResponseStatusHandler.isSuccess(response)) {
            if (channelListener != null) {
                channelListener.onChannelUpdateSuccess();
            }
        } else {
            viewListener.showToastMessage(ErrorHandler.getUserMessage(response));
        }
    }

    @Override
    public void onChannelUpdateFailure(ErrorType errorType, String message) {
        viewListener.dismissLoadingView();
        viewListener.handleDcsError(activity, errorType, message, false);
    }

    @Override
    public void onFetchChannelSuccess(TenureChannelResponse response) {
        // Only the first entry's tenure channels are passed on. A null channelListener, an
        // unsuccessful status, or a null or empty list all lead to no callback, so the screen
        // hears nothing.
        if (channelListener != null && ResponseStatusHandler.isSuccess(response)
                && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty()) {
            channelListener.onFetchChannelSuccess(response.getResponseDataList().get(0).getTenureChannels());
        }
    }

    @Override
    public void onFetchChannelFailure(ErrorType errorType, String message) {
        // A fetch failure goes to viewListener's error handler even when channelListener is null.
        // No loading view is dismissed on either fetch callback.
        viewListener.handleDcsError(activity, errorType, message, false);
    }
}
