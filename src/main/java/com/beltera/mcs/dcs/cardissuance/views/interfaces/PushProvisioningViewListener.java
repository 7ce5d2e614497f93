/*
 * Declares the callbacks a push provisioning screen implements: loading, errors, toasts and
 * dialogs, then the card reference id, the provisioning data and the result being sent.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import android.app.Activity;

import com.beltera.mcs.dcs.api.ErrorType;

/**
 * What a push provisioning screen shows of the provisioning requests.
 */
public interface PushProvisioningViewListener {

    void showLoadingView(Activity activity);

    void dismissLoadingView();

    /**
     * Unlike the other listeners' handleDcsError, the last flag here is named isSessionRelated.
     */
    void handleDcsError(Activity activity, ErrorType errorType, String message, boolean isSessionRelated);

    void showToastMessage(String message);

    void showMessageDialog(Activity activity, String message, String title);

    void onGetCardRefIdSuccess(String cardReferenceId);

    void onPushProvisioningSuccess(String opcData);

    void onSendProvisioningResultSuccess();
}
