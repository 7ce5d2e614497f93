/*
 * Serializable bean for one element of the state machine's answer list; JsonUtils.parseResponse
 * builds these as the typed data list, and WorkFlowResponseHandler.convertToStateModel turns that
 * list into a State.
 */
package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import java.util.Map;

/**
 * One entry of the state machine's answer: whether the operation completed, and the next state with its parameters.
 */
public class StateMachineResponseData implements java.io.Serializable {

    private boolean operationCompleted;
    /**
     * Primitive int, so a missing next state id reads 0 rather than null.
     */
    private int nextStateId;
    /**
     * Raw map of the next state's parameter values; its shape is not checked here.
     */
    private Map<String, Object> nextStateParams;
    private String finalStatus;

    public boolean isOperationCompleted() {
        return operationCompleted;
    }

    public void setOperationCompleted(boolean operationCompleted) {
        this.operationCompleted = operationCompleted;
    }

    public int getNextStateId() {
        return nextStateId;
    }

    public void setNextStateId(int nextStateId) {
        this.nextStateId = nextStateId;
    }

    public Map<String, Object> getNextStateParams() {
        return nextStateParams;
    }

    public void setNextStateParams(Map<String, Object> nextStateParams) {
        this.nextStateParams = nextStateParams;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }
}
