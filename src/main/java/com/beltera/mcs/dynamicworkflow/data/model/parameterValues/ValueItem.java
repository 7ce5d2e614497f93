/*
 * Serializable bean for one value a workflow parameter can take or accept. StateParameter keeps a
 * list of these as its valid possible values, either set directly or built by DataConversionUtils
 * from the list or map the assets give. It holds no logic: every member is a plain getter or
 * setter, booleans read false and objects null until set.
 */
package com.beltera.mcs.dynamicworkflow.data.model.parameterValues;

/**
 * One value a workflow parameter may take, as the server lists it: its key, label, order and the extra fields a screen shows with it.
 */
public class ValueItem implements java.io.Serializable {

    private String key;
    private String displayLabel;
    /**
     * Boxed, so an item with no order holds null, not 0; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer displayOrder;
    /**
     * A second line of text for the item, kept apart from the label.
     */
    private String subTitle;
    /**
     * The value itself, as text, separate from the key that names it and the label shown for it.
     */
    private String value;
    /**
     * Primitive booleans default to false, so an item is not input-enabled, shown, selected or
     * selectable until a setter says so.
     */
    private boolean userInputAllowed;
    private boolean displayValue;
    private boolean selected;
    private String inputType;
    /**
     * Held as a String, so comparing it with an entered amount needs parsing first.
     */
    private String minValue;
    private String symbol;
    /**
     * Eight generic text slots with no meaning fixed here; what they hold depends on whoever fills
     * the item.
     */
    private String strField1;
    private String strField2;
    private String strField3;
    private String strField4;
    private String strField5;
    private String strField6;
    private String strField7;
    private String strField8;
    /**
     * Stored as a pattern string only; nothing here compiles it or checks input against it.
     */
    private String regex;
    private boolean selectable;
    private String optionalValue;
    /**
     * A text slot for an input error on this item; setting it changes nothing else in the item.
     */
    private String inputError;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isUserInputAllowed() {
        return userInputAllowed;
    }

    public void setUserInputAllowed(boolean userInputAllowed) {
        this.userInputAllowed = userInputAllowed;
    }

    public boolean isDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(boolean displayValue) {
        this.displayValue = displayValue;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only sets this item's flag; other items of the same parameter keep theirs, so a single
     * choice must be kept by the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getStrField1() {
        return strField1;
    }

    public void setStrField1(String strField1) {
        this.strField1 = strField1;
    }

    public String getStrField2() {
        return strField2;
    }

    public void setStrField2(String strField2) {
        this.strField2 = strField2;
    }

    public String getStrField3() {
        return strField3;
    }

    public void setStrField3(String strField3) {
        this.strField3 = strField3;
    }

    public String getStrField4() {
        return strField4;
    }

    public void setStrField4(String strField4) {
        this.strField4 = strField4;
    }

    public String getStrField5() {
        return strField5;
    }

    public void setStrField5(String strField5) {
        this.strField5 = strField5;
    }

    public String getStrField6() {
        return strField6;
    }

    public void setStrField6(String strField6) {
        this.strField6 = strField6;
    }

    public String getStrField7() {
        return strField7;
    }

    public void setStrField7(String strField7) {
        this.strField7 = strField7;
    }

    public String getStrField8() {
        return strField8;
    }

    public void setStrField8(String strField8) {
        this.strField8 = strField8;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public String getOptionalValue() {
        return optionalValue;
    }

    public void setOptionalValue(String optionalValue) {
        this.optionalValue = optionalValue;
    }

    public String getInputError() {
        return inputError;
    }

    public void setInputError(String inputError) {
        this.inputError = inputError;
    }
}
