/*
 * Serializable model of one parameter of a workflow state: its id and key, type, label and help
 * text, length limits, flags, current value, its valid possible values and an optional target
 * parameter. Besides plain accessors, an Object overload of setValidPossibleValues takes the
 * values as either a map or a list and turns them into ValueItem objects through
 * DataConversionUtils.
 */
package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.data.utils.DataConversionUtils;
import java.util.List;
import java.util.Map;

/**
 * One parameter of a workflow state as the assets describe it.
 */
public class StateParameter implements java.io.Serializable {

    private int stateParamId;
    private String stateParamKey;
    private String paramType;
    private String displayLabel;
    private String helpText;
    /**
     * Both limits are primitives and read 0 until set; nothing here checks that minLength does not
     * exceed maxLength.
     */
    private int minLength;
    private int maxLength;
    private boolean hasDefaultValue;
    private List<ValueItem> validPossibleValues;
    private boolean optionalField;
    /**
     * Held as Object, so readers must check its runtime type before casting.
     */
    private Object value;
    private boolean assignValueToTarget;
    /**
     * Holds -1 until a target is set; the flag and this id are stored apart, so a true flag with
     * -1 is possible.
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

    /**
     * With a List<ValueItem> argument, a bare null included, Java picks this overload over the
     * Object one, since List is the more specific type.
     */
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

    /**
     * Takes the values as the assets list them: a list or a map of value entries.
     */
    @SuppressWarnings("unchecked")
    public void setValidPossibleValues(Object values) {
        // Only a map or a list is converted; a null or a String argument, for example, leaves the
        // previous list unchanged.
        if (values instanceof Map) {
            this.validPossibleValues = DataConversionUtils.getValueItems((Map<String, Object>) values);
        } else if (values instanceof List) {
            this.validPossibleValues = DataConversionUtils.getValueItems((List<Object>) values);
        }
    }
}
