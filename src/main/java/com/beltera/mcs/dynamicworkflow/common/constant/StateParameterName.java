/*
 * Maps the keys of workflow parameters to constants that screens can switch on. Each constant
 * stores its key, which here is always the constant's identifier in lower case. getName returns
 * that key, and get finds a constant by key, ignoring case.
 */
package com.beltera.mcs.dynamicworkflow.common.constant;

/**
 * The workflow parameters that screens treat by name (the parameter's key).
 */
public enum StateParameterName {
    /**
     * get compares against these key strings, not the identifiers. Renaming a constant leaves
     * lookups unchanged, but editing a key changes which incoming names resolve.
     */
    ACCOUNT_DISCLOSURE_INFO_LABEL("account_disclosure_info_label"),
    ACCOUNT_NICK_NAME("account_nick_name"),
    ADDRESS_LINE1("address_line1"),
    ADDRESS_LINE2("address_line2"),
    ADD_BANK_ROUTING_NUMBER("add_bank_routing_number"),
    ALL_FUNDING_ACC_TYPE_META_DATA("all_funding_acc_type_meta_data"),
    AUTO_PAY_DISCLOSURE("auto_pay_disclosure"),
    AUTO_PAY_START_DATE("auto_pay_start_date"),
    BANK_ACCOUNT_CONFIRMATION("bank_account_confirmation"),
    BANK_ACCOUNT_NUMBER("bank_account_number"),
    BANK_NAME("bank_name"),
    CARD_MASKED_ID("card_masked_id"),
    CARD_NUMBER("card_number"),
    CARD_SUMMARY("card_summary"),
    CITY("city"),
    CONFIRMATION_MESSAGE("confirmation_message"),
    CONFIRMATION_MESSAGE_INFO_LABEL("confirmation_message_info_label"),
    CONTACT_NUMBER("contact_number"),
    CONTACT_US_DESCRIPTION("contact_us_description"),
    CONTACT_US_DESCRIPTION_2("contact_us_description_2"),
    CONTACT_US_TITLE("contact_us_title"),
    DATE_OF_MAKE_PAYMENT("date_of_make_payment"),
    DAYS_FROM_DUE_DATE("days_from_due_date"),
    DAYS_OF_MONTH("days_of_month"),
    DAYS_OF_WEEK("days_of_week"),
    DOB("dob"),
    EMAIL("email"),
    FIRST_NAME("first_name"),
    FIXED_AMOUNT("fixed_amount"),
    FRAUD_CONFIRM_SCREEN_CARD_ADDRESSED_TEXT("fraud_confirm_screen_card_addressed_text"),
    FRAUD_CONFIRM_SCREEN_HEADER_TEXT("fraud_confirm_screen_header_text"),
    FRAUD_CONTACT_LINK("fraud_contact_link"),
    /**
     * Matching is on the whole key, so "ssn" resolves to SSN and not to FULL_SSN, and "full_ssn"
     * does not resolve to FULL_SSN_FORMATTED.
     */
    FULL_SSN("full_ssn"),
    FULL_SSN_FORMATTED("full_ssn_formatted"),
    FUNDING_ACCOUNT_ADDRESS_LINE1("funding_account_address_line1"),
    FUNDING_ACCOUNT_ADDRESS_LINE2("funding_account_address_line2"),
    FUNDING_ACCOUNT_CITY("funding_account_city"),
    FUNDING_ACCOUNT_COUNTRY("funding_account_country"),
    FUNDING_ACCOUNT_EMAIL("funding_account_email"),
    FUNDING_ACCOUNT_FIRST_NAME("funding_account_first_name"),
    FUNDING_ACCOUNT_ID("funding_account_id"),
    FUNDING_ACCOUNT_LAST_NAME("funding_account_last_name"),
    FUNDING_ACCOUNT_POSTAL_CODE("funding_account_postal_code"),
    FUNDING_ACCOUNT_STATE("funding_account_state"),
    FUNDING_ACCOUNT_TYPE_ID("funding_account_type_id"),
    FUNDING_ACC_FI_NAME("funding_acc_fi_name"),
    FUNDING_ACC_TYPE("funding_acc_type"),
    FUNDING_PAYMENT_TYPE("funding_payment_type"),
    HYBRID_PAYMENT_CONFIRMATION_CONTACT_US("hybrid_payment_confirmation_contact_us"),
    HYBRID_PAYMENT_CONTACT_US("hybrid_payment_contact_us"),
    HYBRID_PAYMENT_DISCLOSURE("hybrid_payment_disclosure"),
    LAST_NAME("last_name"),
    MANAGE_PAYMENT_ACCOUNT_LINK("manage_payment_account_link"),
    MIDDLE_NAME("middle_name"),
    NAME_ON_ACCOUNT("name_on_account"),
    NO_TENURE_CONTACT_US("no_tenure_contact_us"),
    NO_TENURE_DESCRIPTION("no_tenure_description"),
    OTPIONAL_AMOUNT("otpional_amount"),
    PAYMENT_ACC_TYPE_METADATA("payment_acc_type_metadata"),
    PAYMENT_AMOUNT_TYPE("payment_amount_type"),
    PAYMENT_AUTO_PAY_ICON("payment_auto_pay_icon"),
    PAYMENT_DISCLOSURE_INFO_LABEL("payment_disclosure_info_label"),
    PAYMENT_FREQUENCY("payment_frequency"),
    PAYMENT_MEMO("payment_memo"),
    PAYMENT_PAY_ICON("payment_pay_icon"),
    PAYMENT_SCHEDULE_INFO_LABEL("payment_schedule_info_label"),
    PLAN_END_DATE("plan_end_date"),
    PLAN_START_DATE("plan_start_date"),
    REGENERATE_MFA_OTP("regenerate_mfa_otp"),
    SELECTED_TENURE_CHANNEL("selected_tenure_channel"),
    SSN("ssn"),
    STATE("state"),
    SUBMIT_ACTION("submit_action"),
    TERMS_AND_CONDITIONS("terms_and_conditions"),
    TRAVEL_PLAN_REF_ID("travel_plan_ref_id"),
    ZIP("zip");

    /**
     * Named name, but it is separate from Enum.name(), which still returns the identifier.
     */
    private final String name;

    StateParameterName(String name) {
        this.name = name;
    }

    /**
     * ADDRESS_LINE1.getName() gives "address_line1", while ADDRESS_LINE1.name() gives
     * "ADDRESS_LINE1".
     */
    public String getName() {
        return name;
    }

    /**
     * The constant whose name is the given one (case ignored), or null.
     */
    public static StateParameterName get(String name) {
        if (name != null) {
            // This is a linear scan in declaration order. No two keys repeat, so at most one
            // constant matches; for example, get("Full_SSN") returns FULL_SSN.
            for (StateParameterName value : values()) {
                if (value.name.equalsIgnoreCase(name)) {
                    return value;
                }
            }
        }
        // Unlike Enum.valueOf, which throws on an unknown identifier, get returns null for null or
        // unknown keys, so callers must check for it.
        return null;
    }
}
