package com.beltera.mcs.model;

/** Alert Attribute of the card app (fields as the card server and the screens use them). */
public class AlertAttribute implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private String attributeValue;
    private String delayedParam;
    private String dynamicAttributeId;

    public String getAttributeValue() {
        return attributeValue;
    }

    public String getDelayedParam() {
        return delayedParam;
    }

    public String getDynamicAttributeId() {
        return dynamicAttributeId;
    }

}
