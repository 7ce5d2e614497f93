/*
 * One parameter of a workflow state as the views use it. The UI engine picks a widget from
 * paramType. Text fields take the label, help text, length limits, optional flag and value. The
 * spinner reads the possible values, and buttons take the label as their text. As a
 * DynamicViewModel it is Serializable and can be handed to the creator classes whole.
 */
package com.beltera.mcs.dynamicworkflow.views.models;

import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;

import java.util.List;

/**
 * One parameter of a workflow state as the views see it: what kind of field it is, its label and
 * limits, the values it may take and the value it holds.
 */
public class StateParameterModel implements DynamicViewModel {

    private int stateParamId;
    private String stateParamKey;
    /**
     * Looked up by the UI engine to choose the widget; a string it does not recognise gives no
     * view.
     */
    private String paramType;
    /**
     * Used as a text field's hint, the spinner label, and the text of the contact view and
     * buttons.
     */
    private String displayLabel;
    /**
     * Text fields show this as their error text.
     */
    private String helpText;
    /**
     * Both lengths go to the text field's validator. The maximum also sets its input filter, and
     * each length starts at 0 when never set.
     */
    private int minLength;
    private int maxLength;
    private boolean hasDefaultValue;
    /**
     * The spinner lists these and selects the last one marked selected; a null list shows no
     * choices.
     */
    private List<ValueItem> validPossibleValues;
    private boolean optionalField;
    /**
     * Text fields write it only when it is non-null. The address and hidden fields take it as it
     * is.
     */
    private Object value;
    private boolean assignValueToTarget;
    /**
     * Starts at -1, unlike the other int fields, which start at 0; a model whose setter is never
     * called keeps -1.
     */
    private int targetParamId = -1;

    public int getStateParamId() {
        return stateParamId;
    }

    public void setStateParamId(int stateParamId) {
        this.stateParamId = stateParamId;
    }

    public String getStateParamKey() {
        return stateParamKey;
    }

    public void setStateParamKey(String stateParamKey) {
        this.stateParamKey = stateParamKey;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public boolean isHasDefaultValue() {
        return hasDefaultValue;
    }

    public void setHasDefaultValue(boolean hasDefaultValue) {
        this.hasDefaultValue = hasDefaultValue;
    }

    public List<ValueItem> getValidPossibleValues() {
        return validPossibleValues;
    }

    public void setValidPossibleValues(List<ValueItem> validPossibleValues) {
        this.validPossibleValues = validPossibleValues;
    }

    public boolean isOptionalField() {
        return optionalField;
    }

    public void setOptionalField(boolean optionalField) {
        this.optionalField = optionalField;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isAssignValueToTarget() {
        return assignValueToTarget;
    }

    public void setAssignValueToTarget(boolean assignValueToTarget) {
        this.assignValueToTarget = assignValueToTarget;
    }

    public int getTargetParamId() {
        return targetParamId;
    }

    public void setTargetParamId(int targetParamId) {
        this.targetParamId = targetParamId;
    }
}
