package com.beltera.mcs.dynamicworkflow.common.constant;

/**
 * What a link in a workflow screen leads to.
 */
public enum LinkType {
    CONTACT_US("contact_us"),
    DISCLAIMER_LINK("disclaimer_link"),
    HAVING_TROUBLE("having_trouble"),
    MANAGE_PAYMENT_ACCOUNT("manage_payment_account"),
    REPORT_LOST_STOLEN("report_lost_stolen");

    private final String type;

    LinkType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The constant whose type is the given one (case ignored), or null.
     */
    public static LinkType get(String type) {
        if (type != null) {
            for (LinkType value : values()) {
                if (value.type.equalsIgnoreCase(type)) {
                    return value;
                }
            }
        }
        return null;
    }
}
