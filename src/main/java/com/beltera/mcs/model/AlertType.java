/*
 * Holds one alert type inside an AlertCategory: its code, category and channel bitmaps, labels, an
 * optional DynamicAttribute, and flags for enabled, expanded, mandatory and integration bitmap. It
 * is a plain mutable bean with no checks. Strings and dynamicAttribute start null, ints 0 and
 * booleans false until set.
 */
package com.beltera.mcs.model;

/** Alert Type of the card app (fields as the card server and the screens use them). */
public class AlertType implements java.io.Serializable {
    /**
     * Fixed stream version; changing it stops previously serialized objects from being read back.
     */
    private static final long serialVersionUID = 1L;

    private String alertTypeCode;
    /**
     * Both bitmaps are plain ints; nothing here checks which bits are set.
     */
    private int categoryBitmap;
    private int channelBitmap;
    private String description;
    private String displayLabel;
    /**
     * Null until setDynamicAttribute is called, so callers must check it before use.
     */
    private DynamicAttribute dynamicAttribute;
    private boolean enabled;
    private boolean expanded;
    private boolean integrationBitmapEnabled;
    private int listPosition;
    private boolean mandatory;

    public String getAlertTypeCode() {
        return alertTypeCode;
    }

    public void setAlertTypeCode(String alertTypeCode) {
        this.alertTypeCode = alertTypeCode;
    }

    public int getCategoryBitmap() {
        return categoryBitmap;
    }

    public void setCategoryBitmap(int categoryBitmap) {
        this.categoryBitmap = categoryBitmap;
    }

    public void setChannelBitmap(int channelBitmap) {
        this.channelBitmap = channelBitmap;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public DynamicAttribute getDynamicAttribute() {
        return dynamicAttribute;
    }

    public void setDynamicAttribute(DynamicAttribute dynamicAttribute) {
        this.dynamicAttribute = dynamicAttribute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isIntegrationBitmapEnabled() {
        return integrationBitmapEnabled;
    }

    public void setIntegrationBitmapEnabled(boolean integrationBitmapEnabled) {
        this.integrationBitmapEnabled = integrationBitmapEnabled;
    }

    public int getListPosition() {
        return listPosition;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

}
