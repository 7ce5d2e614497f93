/*
 * Holds one attribute of an alert type, with its label, type, value, limits and display orders.
 * Besides plain getters and setters, it offers with* methods that set a field on this same object
 * and return it, so calls can be chained: new
 * DynamicAttribute().withDynamicAttrId(5).withEditable(true). The value is held as Object, so
 * callers must know which type it has.
 */
package com.beltera.mcs.model;

/** Dynamic Attribute of the card app (fields as the card server and the screens use them). */
public class DynamicAttribute implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String description;
    private String displayLabel;
    private int dynamicAttrId;
    private boolean editable;
    private int maxValue;
    private String selectedValue;
    private String type;
    /**
     * Any object; nothing here checks that it matches type or stays within maxValue.
     */
    private Object value;

    public String getDescription() {
        return description;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public int getDynamicAttrId() {
        return dynamicAttrId;
    }

    /**
     * A boolean getter named get rather than is; it returns the value set by withEditable.
     */
    public boolean getEditable() {
        return editable;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    private String categoryCode;

    public DynamicAttribute withDynamicAttrId(int dynamicAttrId) {
        this.dynamicAttrId = dynamicAttrId;
        return this;
    }


    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }


    private String groupId;
    private int listDisplayOrder;
    private boolean nullable;
    private int detailDisplayOrder;

    public DynamicAttribute withDescription(String description) {
        this.description = description;
        return this;
    }

    public DynamicAttribute withGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * A null Integer becomes 0 instead of failing on unboxing.
     */
    public DynamicAttribute withListDisplayOrder(Integer listDisplayOrder) {
        this.listDisplayOrder = listDisplayOrder == null ? 0 : listDisplayOrder;
        return this;
    }

    /**
     * Null and false both give false; only true sets the flag.
     */
    public DynamicAttribute withNullable(Boolean nullable) {
        this.nullable = nullable != null && nullable;
        return this;
    }

    public DynamicAttribute withCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
        return this;
    }

    public DynamicAttribute withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Takes a primitive int, so unlike withListDisplayOrder it cannot take null; a null Integer
     * passed here fails at the call.
     */
    public DynamicAttribute withDetailDisplayOrder(int detailDisplayOrder) {
        this.detailDisplayOrder = detailDisplayOrder;
        return this;
    }

    /**
     * Null is read as not editable, the same rule as withNullable.
     */
    public DynamicAttribute withEditable(Boolean editable) {
        this.editable = editable != null && editable;
        return this;
    }

    public DynamicAttribute withDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
        return this;
    }
}
