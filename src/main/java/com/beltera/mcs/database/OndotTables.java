/*
 * Lists the database tables with their SQL names. Each constant carries one lower-case name, and
 * getName(), the public tableName field and toString() all return that same string. Code that
 * concatenates a constant into SQL or walks values() therefore gets the table name, not the
 * constant's name.
 */
package com.beltera.mcs.database;

/**
 * The card SDK's database tables. Each constant names its table; the providers and the table
 * statements read the name through {@link #getName()} or {@link #tableName}, and dropping or
 * clearing every table goes through {@link #values()} and {@link #toString()}.
 */
public enum OndotTables {
    /**
     * Declared in alphabetical order; values() returns them in this order, so anything walking
     * every table visits them in it.
     */
    ACCOUNTS("accounts"),
    ACCOUNT_ATTRIBUTE("account_attribute"),
    ALERT_CHANNEL_MAPPING("alert_channel_mapping"),
    ALERT_GROUP_CHANNEL_MAPPING("alert_group_channel_mapping"),
    ATTACHMENTS("attachments"),
    AUTH_CARD_REGIONS_MAPPING("auth_card_regions_mapping"),
    CARDS("cards"),
    CARDS_SHARED_USERS("cards_shared_users"),
    CARD_ACCOUNT_MAPPING("card_account_mapping"),
    CARD_ATTRIBUTE("card_attribute"),
    CLICK_TO_CALL("click_to_call"),
    CUST_INFO("cust_info"),
    DYNAMIC_LINKS("dynamic_links"),
    DYNAMIC_LINKS_PAGE_STRUCTURE("dynamic_links_page_structure"),
    FEES_AND_ADJUSTMENT_DATA("fees_and_adjustment_data"),
    FI_ASSET_ID("fi_asset_id"),
    FRAUD_TRANSACTIONS("fraud_transactions"),
    FUND_TRANSFER("fund_transfer"),
    GOOGLE_PAY_PUSH_PROVISIONING("google_pay_push_provisioning"),
    MERCHANT_TYPE_INSIGHTS("merchant_type_insights"),
    MESSAGES("messages"),
    MONTHLY_INSIGHTS("monthly_insights"),
    OFW_TRANSACTIONS("ofw_transactions"),
    PASSCODE("passcode"),
    PAYMENT_HISTORY("payment_history"),
    PAYMENT_PORTFOLIO("payment_portfolio"),
    REWARDS_POINTS("rewards_points"),
    SUBSCRIBER("subscriber"),
    SUBSCRIBER_COUNTRY("subscriber_country"),
    SUBSCRIBER_REGION("subscriber_region"),
    SUBSCRIBER_SUMMARY("subscriber_summary"),
    TRANSACTIONS("transactions"),
    TRANSACTION_ATTRIBUTE("transaction_attribute"),
    TRANSACTION_DETAIL_DATA("transaction_detail_data"),
    TRANSACTION_ENRICHMENT_DATA("transaction_enrichment_data"),
    TRANSACTION_GEO_STAMPING_DATA("transaction_geo_stamping_data"),
    TRAVEL_DESTINATION("travel_destination"),
    USER_CHANNELS("user_channels");

    /**
     * Public and final, so it can be read directly; it holds the same value getName() returns.
     */
    public final String tableName;

    OndotTables(String tableName) {
        this.tableName = tableName;
    }

    public String getName() {
        return tableName;
    }

    @Override
    public String toString() {
        return tableName;
    }
}
