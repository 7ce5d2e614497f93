/*
 * Serializable model of one workflow state: its id, name, token, page reference and title, its
 * parameters and their order, plus the completion data the state machine sends. WorkFlowInteractor
 * reads its name for progressedToNextState and its completion flag for onOperationComplete, and
 * fills a missing card reference id from the state the user sent. Apart from the comma-separated
 * setParameterOrder overload, each member only gets or sets a field.
 */
package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import com.beltera.mcs.dynamicworkflow.data.utils.DataConversionUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A workflow state as the assets describe it: its page, its parameters and the order they show in.
 */
public class State implements java.io.Serializable {

    private int stateId;
    private String stateName;
    private String stateToken;
    private String description;
    /**
     * Starts as an empty list, so readers can iterate without a null check unless the List setter
     * is given null.
     */
    private List<String> parameterOrder = new ArrayList<>();
    private String pageReference;
    private String pageTitle;
    private List<StateParameter> stateParameterList;
    private String finalStatus;
    /**
     * When true, WorkFlowInteractor calls onOperationComplete instead of progressedToNextState,
     * whether or not the router moved on.
     */
    private boolean operationCompleted;
    /**
     * When this is null after conversion, WorkFlowInteractor copies the id from the state model it
     * last sent, if there is one.
     */
    private String cardReferenceId;
    private Map<String, Object> optionalParam;
    private Map<String, Object> additionalInfo;

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateToken() {
        return stateToken;
    }

    public void setStateToken(String stateToken) {
        this.stateToken = stateToken;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getParameterOrder() {
        return parameterOrder;
    }

    /**
     * A null argument here makes the order null, which the String overload never does; a bare null
     * literal matches both overloads and does not compile.
     */
    public void setParameterOrder(List<String> parameterOrder) {
        this.parameterOrder = parameterOrder;
    }

    public String getPageReference() {
        return pageReference;
    }

    public void setPageReference(String pageReference) {
        this.pageReference = pageReference;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public List<StateParameter> getStateParameterList() {
        return stateParameterList;
    }

    public void setStateParameterList(List<StateParameter> stateParameterList) {
        this.stateParameterList = stateParameterList;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    public boolean isOperationCompleted() {
        return operationCompleted;
    }

    public void setOperationCompleted(boolean operationCompleted) {
        this.operationCompleted = operationCompleted;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public void setCardReferenceId(String cardReferenceId) {
        this.cardReferenceId = cardReferenceId;
    }

    public Map<String, Object> getOptionalParam() {
        return optionalParam;
    }

    public void setOptionalParam(Map<String, Object> optionalParam) {
        this.optionalParam = optionalParam;
    }

    public Map<String, Object> getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(Map<String, Object> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * Takes the parameter order as the assets write it, ids separated by commas.
     */
    public void setParameterOrder(String parameterOrder) {
        // Splits on commas through DataConversionUtils; the result is used as it comes, with no
        // trimming or id checks here.
        List<String> order = DataConversionUtils.getTokenizedList(parameterOrder, ",");
        // A null result becomes a fresh empty list, so this overload never leaves the order null.
        this.parameterOrder = order != null ? order : new ArrayList<>();
    }
}
