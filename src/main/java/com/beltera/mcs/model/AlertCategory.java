/*
 * Holds one alert category of the alert settings: its list of AlertType entries, a bit position, a
 * channel bitmap, labels, and enabled and expanded flags. Objects move between screens as
 * Serializable, so every field type here must stay serializable, including the AlertType list.
 */
package com.beltera.mcs.model;

import java.util.List;

/** Alert Category of the card app (fields as the card server and the screens use them). */
public class AlertCategory implements java.io.Serializable {
    /**
     * Kept fixed so the class can still read objects serialized earlier; changing it makes those
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private List<AlertType> alertTypeList;
    private boolean alertTypeWithDynamicAttribute;
    private int bitPosition;
    private int channelBitmap;
    private String description;
    private String displayLabel;
    private boolean enabled;
    private boolean expanded;
    private boolean hasAlertTypeWithDynamicAttribute;
    private boolean hasNonMandatoryAlertTypes;

    public List<AlertType> getAlertTypeList() {
        return alertTypeList;
    }

    public void setAlertTypeList(List<AlertType> alertTypeList) {
        this.alertTypeList = alertTypeList;
    }

    /**
     * Reads alertTypeWithDynamicAttribute, which only the setter below writes.
     */
    public boolean hasAlertTypeWithDynamicAttribute() {
        return alertTypeWithDynamicAttribute;
    }

    public int getBitPosition() {
        return bitPosition;
    }

    public void setBitPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    public void setChannelBitmap(int channelBitmap) {
        this.channelBitmap = channelBitmap;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Writes both flags with the same value, so they stay equal when set through here. Writing one
     * field alone would let the getter above disagree with hasAlertTypeWithDynamicAttribute.
     */
    public void setHasAlertTypeWithDynamicAttribute(boolean hasAlertTypeWithDynamicAttribute) {
        this.hasAlertTypeWithDynamicAttribute = hasAlertTypeWithDynamicAttribute;
        this.alertTypeWithDynamicAttribute = hasAlertTypeWithDynamicAttribute;
    }

    public void setHasNonMandatoryAlertTypes(boolean hasNonMandatoryAlertTypes) {
        this.hasNonMandatoryAlertTypes = hasNonMandatoryAlertTypes;
    }

}
