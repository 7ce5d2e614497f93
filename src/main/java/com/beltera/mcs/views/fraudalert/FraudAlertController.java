/*
 * Connects a fraud-alert screen to the API handler and the workflow engine. requestData shows a
 * blocking loading dialog, then starts one of two handler requests depending on the action name,
 * with this controller as the listener. The listener callbacks hide the dialog and pass the data,
 * completion or error to the same view delegate. continueWorkFlow asks the workflow engine for the
 * next state only if a workflow has already started, and progressedToNextState hides the dialog
 * that call showed.
 */
package com.beltera.mcs.views.fraudalert;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.dynamicworkflow.data.model.McsApiResponse;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.views.paymentpayoff.support.ViewInterfaceDelegate;

import java.util.Map;

public class FraudAlertController extends BaseViewController implements WorkFlowUpdateListener {
    /**
     * Receives every loading-dialog and result callback from this controller.
     */
    private final ViewInterfaceDelegate viewDelegate;

    public FraudAlertController(Activity activity, ViewInterfaceDelegate viewDelegate) {
        super(activity, viewDelegate, StringDecoder.replace(StringDecoder.replace() * 5 % StringDecoder.replace() != 0 ? StringDecoder.replace("", 60) : "", 113));
        this.viewDelegate = viewDelegate;
    }

    @Override
    public void requestData(String action, Map<String, Object> params) {
        // The dialog is shown before the action is matched. The onOperationComplete, onResponse
        // and onError callbacks are what hide it again.
        this.viewDelegate.showBlockingLoadingDialog();
        int fraudKey = StringDecoder.substring();
        // Both names are compared without regard to case, in two separate checks rather than an
        // else-if chain.
        if (action.equalsIgnoreCase(StringDecoder.substring(163, fraudKey * 3 % fraudKey == 0 ? "" : StringDecoder.replace("", 23)))) {
            this.mcsApiHandler.getFraudTransactions(getIntentActionDataReceived(), this.activity, this, params);
        }
        int messageReadKey = StringDecoder.substring();
        if (action.equalsIgnoreCase(StringDecoder.substring(37, messageReadKey * 2 % messageReadKey != 0 ? StringDecoder.replace("", 99) : ""))) {
            this.mcsApiHandler.setMessageRead(getIntentActionDataReceived(), this.activity, this, params);
        }

    }

    public void continueWorkFlow(StateModel currentStateModel) {
        // If no workflow has started, the method does nothing and shows no dialog.
        if (WorkFlowInteractor.hasWorkFlowStarted()) {
            (Integer.parseInt("") == 0 ? com.beltera.mcs.dynamicworkflow.core.WorkFlowInteractor.getInstance((FragmentActivity) this.activity, (com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener) this) : null).getNextState(currentStateModel);
            // The dialog is shown after the next state is requested, and progressedToNextState
            // hides it.
            this.viewDelegate.showBlockingLoadingDialog();
        }
    }

    @Override
    public void onOperationComplete(String actionType) {
        // Every callback catches RuntimeException thrown by the delegate, so a failing view update
        // does not travel back into the API or workflow code that called it.
        try {

            this.viewDelegate.hideBlockingLoadingDialog();
            this.viewDelegate.onUpdateComplete(actionType);

        } catch (RuntimeException e) {

        }
    }

    @Override
    public void onResponse(Map<String, Object> objectMap) {
        try {

            this.viewDelegate.hideBlockingLoadingDialog();
            this.viewDelegate.onData(objectMap);


        } catch (RuntimeException e) {

        }
    }

    @Override
    public void onError(McsApiResponse<?> response) {
        try {

            this.viewDelegate.hideBlockingLoadingDialog();
            // Both onError overloads give the delegate the same error call with no arguments, so
            // the response, the code and the message are not passed on.
            this.viewDelegate.onError();

        } catch (RuntimeException e) {

        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        try {

            this.viewDelegate.hideBlockingLoadingDialog();
            this.viewDelegate.onError();

        } catch (RuntimeException e) {

        }
    }

    @Override
    public void progressedToNextState(String state) {

        try {

            // Only hides the dialog; the state name is not passed to the delegate.
            this.viewDelegate.hideBlockingLoadingDialog();


        } catch (RuntimeException e) {

        }
    }

}
