/*
 * A serializable bag of one workflow state's data, filled and read through its setters and
 * getters. The UI engine uses its page title and parameter list to build a form, and the popup
 * dialog uses its title and description. Because it is Serializable, every object placed in its
 * list and map fields must also be serializable for it to travel in a Bundle.
 */
package com.beltera.mcs.dynamicworkflow.views.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A workflow state as the screens see it: the page it shows, its parameters in order and what the
 * server said of the step. Screens hand it on to each other in an intent.
 */
public class StateModel implements Serializable {

    /**
     * Starts at 0 when never set.
     */
    private int stateId;
    private String stateName;
    private String stateToken;
    /**
     * The popup dialog shows this as its message.
     */
    private String description;
    /**
     * Starts false when never set.
     */
    private boolean operationCompleted;
    /**
     * The UI engine orders fields by the parameter list and does not read this string.
     */
    private String parameterOrder;
    private String pageReference;
    /**
     * Used as the form's page title and as the popup dialog's title.
     */
    private String pageTitle;
    /**
     * May be null; the engine then builds a form with no fields or buttons.
     */
    private List<StateParameterModel> stateParameterList;
    private String cardReferenceId;
    private String groupId;
    /**
     * The declared type is only an interface, so the actual map and every value in it must be
     * serializable for the state to pass through a Bundle.
     */
    private Map<String, Object> optionalParam;
    private String finalStatus;
    private String maskedMail;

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

    public boolean isOperationCompleted() {
        return operationCompleted;
    }

    public void setOperationCompleted(boolean operationCompleted) {
        this.operationCompleted = operationCompleted;
    }

    public String getParameterOrder() {
        return parameterOrder;
    }

    public void setParameterOrder(String parameterOrder) {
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

    /**
     * Returns the stored list itself, so changes made through it change this state.
     */
    public List<StateParameterModel> getStateParameterList() {
        return stateParameterList;
    }

    public void setStateParameterList(List<StateParameterModel> stateParameterList) {
        this.stateParameterList = stateParameterList;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public void setCardReferenceId(String cardReferenceId) {
        this.cardReferenceId = cardReferenceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Map<String, Object> getOptionalParam() {
        return optionalParam;
    }

    public void setOptionalParam(Map<String, Object> optionalParam) {
        this.optionalParam = optionalParam;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    public String getMaskedMail() {
        return maskedMail;
    }

    public void setMaskedMail(String maskedMail) {
        this.maskedMail = maskedMail;
    }
}
