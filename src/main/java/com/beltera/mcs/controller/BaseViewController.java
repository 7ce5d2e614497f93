package com.beltera.mcs.controller;

import android.app.Activity;

import com.beltera.mcs.api.MCSApiHandler;
import com.beltera.mcs.interfaces.MCSApiResponseListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.logger.MCSLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen's controller: the screen asks it for data (requestData), it asks the card server
 * through MCSApiHandler and tells the screen (its UserInterfaceDelegate) what came back.
 */
public abstract class BaseViewController implements MCSApiResponseListener {
    public final Activity activity;
    protected final UserInterfaceDelegate userInterfaceDelegate;
    protected final MCSApiHandler mcsApiHandler = MCSApiHandler.getSharedInstance();
    protected final MCSLogger logger = new MCSLogger();
    protected final ControllerState controllerState = new ControllerState();
    private final String intentActionDataReceived;

    public BaseViewController(Activity activity, UserInterfaceDelegate userInterfaceDelegate, String intentActionDataReceived) {
        this.activity = activity;
        this.userInterfaceDelegate = userInterfaceDelegate;
        this.intentActionDataReceived = intentActionDataReceived;
    }

    /** Asks for the data of a request type, with its parameters. */
    public abstract void requestData(String requestType, Map<String, Object> data);

    /** The broadcast action a response of this controller's requests goes out under. */
    public String getIntentActionDataReceived() {
        return intentActionDataReceived;
    }

    public ControllerState getControllerState() {
        return controllerState;
    }

    /** Called when the data the controller keeps has changed. */
    public void dataReceivedNotification() {
    }

    public void notifyDataChanged() {
        dataReceivedNotification();
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_FINISHED);
        if (userInterfaceDelegate != null) {
            userInterfaceDelegate.onUpdateComplete(null);
        }
    }

    /** The fields of a card the controller shows. */
    public Map<String, Object> getCardFieldData(String cardNumber) {
        return new HashMap<>();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_QUIT);
    }

    @Override
    public void onResponse(Map<String, Object> response) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_UPDATE_FINISHED);
        if (userInterfaceDelegate != null) {
            userInterfaceDelegate.onData(response);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        controllerState.setCurrentState(ControllerStateConstants.C_STATE_READY);
        if (userInterfaceDelegate != null) {
            userInterfaceDelegate.onError();
        }
    }

    @Override
    public void onOperationComplete(String operation) {
        if (userInterfaceDelegate != null) {
            userInterfaceDelegate.onUpdateComplete(operation);
        }
    }
}
