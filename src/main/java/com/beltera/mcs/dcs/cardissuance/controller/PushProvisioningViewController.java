/*
 * Sends two push provisioning requests to the card issuance server and tells the screen the
 * outcome. Both public methods build a parameter map and pass it, with the action to run on
 * success, to the private send. send shows the loading view and posts through DcsManager. It hides
 * the loading view on every outcome. Both an unsuccessful status and a transport error go to the
 * listener's error handler.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

import com.beltera.mcs.dcs.api.DcsApiResListener;
import com.beltera.mcs.dcs.api.ErrorHandler;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseStatusHandler;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.PushProvisioningViewListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a push provisioning screen's requests to the card issuance server: the card reference of a
 * provisioning transaction and the wallet's result.
 */
public class PushProvisioningViewController {

    private final Activity activity;
    private final PushProvisioningViewListener listener;

    public PushProvisioningViewController(Activity activity, PushProvisioningViewListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Asks for the card reference of the given provisioning transaction.
     */
    public void getGetCardRefId(String transactionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("transactionId", transactionId);
        // The app reference id comes from DcsManager, so it is the one for the application held
        // there when this call is made.
        params.put("appReferenceId", DcsManager.getInstance().getAppReferenceId(activity));
        // The success callback gets back the transaction id passed in; nothing from the response
        // reaches it.
        send(params, () -> listener.onGetCardRefIdSuccess(transactionId));
    }

    /**
     * Reports what the wallet answered to the provisioning.
     */
    public void sendProvisioningResult(String tokenId, String tokenReferenceId, String walletAccountId,
                                       String deviceId, String status, String failureReason) {
        // HashMap accepts null values, so a null argument is still put under its key rather than
        // left out.
        Map<String, Object> params = new HashMap<>();
        params.put("tokenId", tokenId);
        params.put("tokenReferenceId", tokenReferenceId);
        params.put("walletAccountId", walletAccountId);
        params.put("deviceId", deviceId);
        params.put("status", status);
        params.put("failureReason", failureReason);
        send(params, listener::onSendProvisioningResultSuccess);
    }

    private void send(Map<String, Object> params, Runnable onSuccess) {
        // The loading view is shown before posting and dismissed first in both callbacks, so it
        // comes down whatever the outcome.
        listener.showLoadingView(activity);
        DcsManager.getInstance().post(activity, BaseDcsResponse.class, params, new DcsApiResListener.Listener() {
            @Override
            public void onResponse(Object response) {
                listener.dismissLoadingView();
                BaseDcsResponse dcsResponse = (BaseDcsResponse) response;
                if (ResponseStatusHandler.isSuccess(dcsResponse)) {
                    onSuccess.run();
                } else {
                    // An unsuccessful status is reported as ErrorType.HTTP, with the user message
                    // that ErrorHandler takes from the response. The screen therefore handles it
                    // the same way as a transport error.
                    listener.handleDcsError(activity, ErrorType.HTTP, ErrorHandler.getUserMessage(dcsResponse), false);
                }
            }

            @Override
            public void onErrorResponse(ErrorType errorType, String message) {
                listener.dismissLoadingView();
                listener.handleDcsError(activity, errorType, message, false);
            }
        });
    }
}
