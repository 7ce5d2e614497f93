package com.beltera.mcs.controller;

/** Where a view controller is in its work (ControllerStateConstants). */
public class ControllerState {
    private short currentState = ControllerStateConstants.C_STATE_READY;

    public short getCurrentState() {
        return currentState;
    }

    public void setCurrentState(short currentState) {
        this.currentState = currentState;
    }
}
