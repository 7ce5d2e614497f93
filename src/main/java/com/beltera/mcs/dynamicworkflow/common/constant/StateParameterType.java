/*
 * Maps the type strings of workflow parameters to constants. Each constant holds its lower-case
 * key; getType returns it, and get finds a constant by key, ignoring case, returning null for null
 * or unknown input.
 */
package com.beltera.mcs.dynamicworkflow.common.constant;

/**
 * The kinds of field a workflow parameter can be; the engine builds one widget per kind.
 */
public enum StateParameterType {
    TEXT("text"),
    OTP("otp"),
    PASSWORD("password"),
    NUMBER("number"),
    EMAIL("email"),
    PHONE("phone"),
    DATE("date"),
    AMOUNT("amount"),
    LABEL("label"),
    BOLD_LABEL("bold_label"),
    SECTION_LABEL("section_label"),
    DATA_LABEL("data_label"),
    INFO_LABEL("info_label"),
    HTML_CONTENT("html_content"),
    ICON("icon"),
    HIDDEN("hidden"),
    SPINNER("spinner"),
    OPTION_LIST("option_list"),
    RADIO_LIST("radio_list"),
    CHECKBOX("checkbox"),
    SUBMIT_BUTTON("submit_button"),
    CANCEL_BUTTON("cancel_button"),
    HYBRID_LINK("hybrid_link"),
    NAVIGATION_ROW("navigation_row"),
    /**
     * The keys "card_number" and "card_summary" are also keys in StateParameterName, and
     * "contact_us" is also a key in LinkType, so a key alone does not say which enum it belongs
     * to.
     */
    CARD_NUMBER("card_number"),
    CARD_ENTRY("card_entry"),
    CARD_SUMMARY("card_summary"),
    BOXED_TEXT("boxed_text"),
    ADDRESS("address"),
    CONTACT_US("contact_us"),
    TRAVEL_DESTINATION_CONTROL("travel_destination_control");

    private final String type;

    StateParameterType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The constant whose type is the given one (case ignored), or null.
     */
    public static StateParameterType get(String type) {
        if (type != null) {
            for (StateParameterType value : values()) {
                if (value.type.equalsIgnoreCase(type)) {
                    return value;
                }
            }
        }
        // For example, get("BOLD_LABEL") returns BOLD_LABEL, while get("bold") returns null.
        return null;
    }
}
