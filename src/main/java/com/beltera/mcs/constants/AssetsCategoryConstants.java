/*
 * Holds fixed string keys for asset lookups, as public static final String fields with no
 * behavior. The values mix styles, with capitalized words, camel case, one all-caps value and one
 * underscore-separated value, and callers must match each value exactly as written.
 */
package com.beltera.mcs.constants;

public class AssetsCategoryConstants {


    /**
     * These values are case-sensitive; a lookup using a different casing will not match them.
     */
    public static final String ASSET_CATEGORY_GLOBAL = "Global";
    public static final String ASSET_CATEGORY_STATE_MACHINE = "StateMachineParameters";
    public static final String ASSET_CATEGORY_STATE_MACHINE_LABEL = "StateMachine";
    public static final String ASSET_CATEGORY_L2_BRANDING = "L2Branding";
    /**
     * Unlike the entries around it, this value starts with a lower-case letter.
     */
    public static final String ASSET_CATEGORY_L2_BRANDING_VERSIONS = "versions";
    public static final String ASSET_CATEGORY_MESSAGE_CODE = "MessageCodes";
    /**
     * This name has no ASSET_ prefix, though it sits among the category values.
     */
    public static final String AUTH_EXCEPTION_COUNTRY_STATUS = "AuthExceptionCountryStatus";
    public static final String ASSET_CATEGORY_FI_CONTACTS = "FIContacts";
    //<!--  DEPLOYMENT CONFIGURATION asset file -->
    public static final String ASSET_CATEGORY_DEPLOYMENT_CONFIGURATION = "DeploymentConfiguration";
    /**
     * Value and name match word for word except for the prefix and casing, so the value can be
     * found by reading the constant name.
     */
    public static final String ASSET_CATEGORY_APP_LOCALIZABLE_STRING = "AppLocalizableStrings";
    public static final String ASSET_CATEGORY_CONTROL_RECOMMENDATION = "ControlRecommendationReasons";
    public static final String ASSET_CATEGORY_BRANDING_IMGAGE = "Branding";

    /**
     * This all-caps value is a different string from ASSET_CATEGORY_CONTROL_RECOMMENDATION, so the
     * two constants cannot stand in for each other.
     */
    public static final String ASSET_FI_CONTROLRECOMMENDATIONREASONS = "CONTROLRECOMMENDATIONREASONS";
    public static final String ASSET_FI_CONTACT_DETAILS = "FIContactDetails";

    /**
     * The keys from here to the end of the class start with a lower-case letter, except SDK and
     * the two dynamic attribute values.
     */
    public static final String ASSET_TRANSACTION_DENIED_CODE = "transactionDeniedCode";
    public static final String ASSET_MERCHANT_TYPE = "merchantType";
    public static final String ASSET_CHANNEL = "channel";
    public static final String ASSET_US_STATE_CODE = "usStateCode";
    public static final String ASSET_ALERT_TYPE_GROUP = "alertTypeGroup";
    public static final String ASSET_ALERT_TYPE = "alertType";
    public static final String ASSET_ALERT_TYPES = "alertTypes";
    public static final String ASSET_TRANSACTION_STATUS_TYPE = "transactionStatusType";
    public static final String ASSET_CARD_STATE = "cardState";
    public static final String ASSET_TRANSACTION_SUB_TYPE = "transactionSubType";
    public static final String ASSET_CADR_TYPE = "cardType";
    public static final String ASSET_TRANSACTION_TAG = "transactionTag";
    public static final String ASSET_ACCOUNT_STATE = "accountState";
    public static final String ASSET_ACCOUNT_TYPE = "accountType";
    public static final String ASSET_CARD_INSTRUMENT_TYPE = "cardInstrumentType";
    public static final String ASSET_TRANSACTION_CONTROL_TYPE = "transactionControlType";
    public static final String ASSET_TRANSACTION_TYPE = "transactionType";
    public static final String ASSET_COUNTRY_CODE = "countryCode";
    public static final String ASSET_CURRENCY_CODE = "currencyCode";
    public static final String ASSET_SDK = "SDK";
    public static final String ASSET_FRAUD_RESPONSE = "fraudResponse";
    public static final String ASSET_REMOTE_DEPOSIT_ACTIVITY_STATUS = "remoteDepositActivityStatus";
    /**
     * Unlike the camel-case neighbours, this value is an underscore-separated key.
     */
    public static final String ASSET_HOST_APP_INSTRUCTION = "app_linkedCardApp_hostAppInstruction";
    public static final String ASSET_SHARED_CARD_USER_STATUS = "sharedCardUserStatus";
    /**
     * Both CAETGORY constants hold capitalized values, matching the category entries above rather
     * than the camel-case keys around them.
     */
    public static final String ASSET_CAETGORY_DYNAMIC_ATTRIBUTES = "DynamicAttributes";
    public static final String ASSET_CAETGORY_DYNAMIC_ATTRIBUTES_GROUPS = "DynamicAttributeGroups";
    

    /**
     * Set apart from the list above by blank lines, this value is a single lower-case word.
     */
    public static final String ASSET_THEMES = "themes";
}
