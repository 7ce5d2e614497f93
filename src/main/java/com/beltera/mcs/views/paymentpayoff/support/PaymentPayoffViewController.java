package com.beltera.mcs.views.paymentpayoff.support;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;

import java.util.Map;

/**
 * Drives a workflow screen of the payment, travel plan and contact info journeys: sends the state
 * the user filled in on to the running workflow and tells the screen how it went.
 */
public class PaymentPayoffViewController extends BaseViewController implements WorkFlowUpdateListener {

    private final ViewInterfaceDelegate viewDelegate;

    public PaymentPayoffViewController(Activity activity, ViewInterfaceDelegate viewDelegate) {
        super(activity, viewDelegate, null);
        this.viewDelegate = viewDelegate;
    }

    @Override
    public void requestData(String requestType, Map<String, Object> data) {
    }

    /**
     * Sends the state on to the running workflow (nothing happens when none runs).
     */
    public void continueWorkFlow(StateModel stateModel) {
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            WorkFlowInteractor.getInstance((FragmentActivity) activity, this).getNextState(stateModel);
            viewDelegate.showBlockingLoadingDialog();
        }
    }

    @Override
    public void onOperationComplete(String operationId) {
        viewDelegate.hideBlockingLoadingDialog();
        viewDelegate.onUpdateComplete(operationId);
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        viewDelegate.hideBlockingLoadingDialog();
        viewDelegate.onData(response);
    }

    @Override
    public void onError(McsApiResponse<?> response) {
        viewDelegate.hideBlockingLoadingDialog();
        viewDelegate.onError();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        viewDelegate.hideBlockingLoadingDialog();
        viewDelegate.onError();
    }

    @Override
    public void progressedToNextState(String state) {
        viewDelegate.hideBlockingLoadingDialog();
    }
}
