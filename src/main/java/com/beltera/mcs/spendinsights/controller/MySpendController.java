package com.beltera.mcs.spendinsights.controller;

import android.app.Activity;

import com.beltera.mcs.controller.BaseViewController;
import com.beltera.mcs.controller.ControllerStateConstants;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;

import java.util.Map;

/**
 * The spend-insights controller: asks the card server for the insights of the selected
 * months (requestData) and for the location clusters of the spend map (requestClusterData);
 * the answers go to the screen (its UserInterfaceDelegate), which stores and shows them.
 */
public class MySpendController extends BaseViewController {
    /** The broadcast action the answers of these requests go out under. */
    public static final String ACTION_MY_SPEND_DATA_RECEIVED = "com.beltera.mcs.spendinsights.MY_SPEND_DATA_RECEIVED";

    public MySpendController(Activity activity, UserInterfaceDelegate userInterfaceDelegate) {
        super(activity, userInterfaceDelegate, ACTION_MY_SPEND_DATA_RECEIVED);
    }

    /** Asks for the spend insights; the data names the months, the count and the flags. */
    @Override
    public void requestData(String requestType, Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        mcsApiHandler.getSpendInsights(getIntentActionDataReceived(), activity, this, data);
    }

    /** Asks for the location clusters of the centroids the data names. */
    public void requestClusterData(Map<String, Object> data) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_STARTED);
        mcsApiHandler.getLocationClusters(getIntentActionDataReceived(), activity, this, data);
    }
}
