package com.beltera.mcs.dynamicworkflow.common.constant;

/**
 * The workflow parameters that screens treat by name (the parameter's key).
 */
public enum StateParameterName {
    CARD_NUMBER("card_number"),
    CARD_SUMMARY("card_summary"),
    CONTACT_NUMBER("contact_number"),
    CONTACT_US_DESCRIPTION("contact_us_description"),
    CONTACT_US_DESCRIPTION_("contact_us_description_"),
    CONTACT_US_TITLE("contact_us_title"),
    FRAUD_CONFIRM_SCREEN_CARD_ADDRESSED_TEXT("fraud_confirm_screen_card_addressed_text"),
    FRAUD_CONFIRM_SCREEN_HEADER_TEXT("fraud_confirm_screen_header_text"),
    FRAUD_CONTACT_LINK("fraud_contact_link"),
    FULL_SSN("full_ssn"),
    FULL_SSN_FORMATTED("full_ssn_formatted"),
    NO_TENURE_CONTACT_US("no_tenure_contact_us"),
    NO_TENURE_DESCRIPTION("no_tenure_description"),
    PAYMENT_AUTO_PAY_ICON("payment_auto_pay_icon"),
    PAYMENT_PAY_ICON("payment_pay_icon"),
    PLAN_END_DATE("plan_end_date"),
    PLAN_START_DATE("plan_start_date"),
    REGENERATE_MFA_OTP("regenerate_mfa_otp"),
    SELECTED_TENURE_CHANNEL("selected_tenure_channel"),
    SSN("ssn"),
    SUBMIT_ACTION("submit_action"),
    TERMS_AND_CONDITIONS("terms_and_conditions"),
    TRAVEL_PLAN_REF_ID("travel_plan_ref_id");

    private final String name;

    StateParameterName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The constant whose name is the given one (case ignored), or null.
     */
    public static StateParameterName get(String name) {
        if (name != null) {
            for (StateParameterName value : values()) {
                if (value.name.equalsIgnoreCase(name)) {
                    return value;
                }
            }
        }
        return null;
    }
}
