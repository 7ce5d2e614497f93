/*
 * Keeps one shared payment profile for the card: server data parsed by parseResponseDataList and,
 * beside it, screen state that the payment screens set and read through accessors. Parsing builds
 * a throwaway PaymentProfileModel with Gson from the server map, then copies its server fields
 * into the shared instance, so anyone holding getInstance() sees the new values. The transient
 * fields are skipped both by Gson's defaults and by Java serialization, so only their setters
 * change them, and a new profile leaves them as they were.
 */
package com.beltera.mcs.model.paymentpayoff;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The card's payment profile: its balances, what auto pay and one time payments allow, and the
 * state the payment screens share (the selected tab, a pending navigation, a history reload).
 */
public class PaymentProfileModel implements Serializable {

    /**
     * The card's balances and due date.
     */
    public static class PaymentBalances implements Serializable {

        /**
         * Balances and dates stay as the server's text; Gson fills these fields from the profile's
         * nested object, and the class offers no setters for them.
         */
        private String currentBalance;
        private String statementBalance;
        private String minDueAmount;
        private String minDueDate;
        private String lastStatementDate;

        public String getCurrentBalance() {
            return currentBalance;
        }

        public String getStatementBalance() {
            return statementBalance;
        }

        public String getMinDueAmount() {
            return minDueAmount;
        }

        public String getMinDueDate() {
            return minDueDate;
        }

        public String getLastStatementDate() {
            return lastStatementDate;
        }
    }

    /**
     * What a one time payment allows.
     */
    public static class OneTimePaymentConfiguration implements Serializable {

        /**
         * Filled by Gson like the balances; maximumNumberOfAccountsAllowed is zero when the server
         * leaves it out.
         */
        private List<String> paymentAmountTypes;
        private String noFundingAccountsMessage;
        private int maximumNumberOfAccountsAllowed;

        public List<String> getPaymentAmountTypes() {
            return paymentAmountTypes;
        }

        public String getNoFundingAccountsMessage() {
            return noFundingAccountsMessage;
        }

        public int getMaximumNumberOfAccountsAllowed() {
            return maximumNumberOfAccountsAllowed;
        }
    }

    /**
     * Static and created lazily by getInstance; parseResponseDataList updates it in place rather
     * than replacing it.
     */
    private static PaymentProfileModel instance;

    private PaymentBalances paymentBalances;
    private AutoPayConfiguration autoPayConfiguration;
    private OneTimePaymentConfiguration oneTimePaymentConfiguration;
    private boolean autoPayCapabilityEnabled;
    private boolean oneTimePaymentCapabilityEnabled;
    private boolean displayManageFundingAcctsNavigation;
    private boolean externalFundingAccountVerificationEnabled;
    private boolean fundingAccountSpecificToPaymentType;
    private boolean accountTypeTabSupported;
    /**
     * transient: not read from the server map and not written by serialization, so these hold only
     * what setters put in; the booleans start false and the strings null.
     */
    private transient String groupId;
    private transient String currencySymbol;
    private transient String currentSelectedTab;
    private transient String navigateToPaymentPay;
    private transient boolean fundingAccountsExists;
    private transient boolean reloadHistory;

    /**
     * synchronized so concurrent first calls still produce a single instance.
     */
    public static synchronized PaymentProfileModel getInstance() {
        if (instance == null) {
            instance = new PaymentProfileModel();
        }
        return instance;
    }

    /**
     * Takes the profile the server sent (a map of its fields) into the shared instance.
     */
    public void parseResponseDataList(Map<String, Object> profile) {
        Gson gson = new Gson();
        // The map becomes a Gson tree and then an object whose fields match the keys by name, the
        // same path FundingAccountModel.processFundingAccounts takes.
        PaymentProfileModel parsed = gson.fromJson(gson.toJsonTree(profile), PaymentProfileModel.class);
        // Each copied field is overwritten, so a key missing from the new map resets the old value
        // to null or false; for example, a profile without paymentBalances leaves
        // getPaymentBalances() returning null. A server field added to the class must also be
        // copied here, or it keeps its old value.
        paymentBalances = parsed.paymentBalances;
        autoPayConfiguration = parsed.autoPayConfiguration;
        oneTimePaymentConfiguration = parsed.oneTimePaymentConfiguration;
        autoPayCapabilityEnabled = parsed.autoPayCapabilityEnabled;
        oneTimePaymentCapabilityEnabled = parsed.oneTimePaymentCapabilityEnabled;
        displayManageFundingAcctsNavigation = parsed.displayManageFundingAcctsNavigation;
        externalFundingAccountVerificationEnabled = parsed.externalFundingAccountVerificationEnabled;
        fundingAccountSpecificToPaymentType = parsed.fundingAccountSpecificToPaymentType;
        accountTypeTabSupported = parsed.accountTypeTabSupported;
    }

    public PaymentBalances getPaymentBalances() {
        return paymentBalances;
    }

    public AutoPayConfiguration getAutoPayConfiguration() {
        return autoPayConfiguration;
    }

    public OneTimePaymentConfiguration getOneTimePaymentConfiguration() {
        return oneTimePaymentConfiguration;
    }

    public boolean isAutoPayCapabilityEnabled() {
        return autoPayCapabilityEnabled;
    }

    public boolean isOneTimePaymentCapabilityEnabled() {
        return oneTimePaymentCapabilityEnabled;
    }

    public boolean isDisplayManageFundingAcctsNavigation() {
        return displayManageFundingAcctsNavigation;
    }

    public boolean isExternalFundingAccountVerificationEnabled() {
        return externalFundingAccountVerificationEnabled;
    }

    public boolean isFundingAccountSpecificToPaymentType() {
        return fundingAccountSpecificToPaymentType;
    }

    public boolean isAccountTypeTabSupported() {
        return accountTypeTabSupported;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrentSelectedTab() {
        return currentSelectedTab;
    }

    public void setCurrentSelectedTab(String currentSelectedTab) {
        this.currentSelectedTab = currentSelectedTab;
    }

    /**
     * The payment screen to go on to once funding accounts are set up (null for none).
     */
    public String isNavigateToPaymentPay() {
        return navigateToPaymentPay;
    }

    /**
     * Setter despite its name; passing null clears the pending navigation that the getter above
     * reports.
     */
    public void isNavigateToPaymentPay(String navigateToPaymentPay) {
        this.navigateToPaymentPay = navigateToPaymentPay;
    }

    public boolean isFundingAccountsExists() {
        return fundingAccountsExists;
    }

    /**
     * Setter with a getter-like name; the flag is transient, so it is false until set on this
     * instance.
     */
    public void isFundingAccountsExists(boolean fundingAccountsExists) {
        this.fundingAccountsExists = fundingAccountsExists;
    }

    public boolean shouldReloadHistory() {
        return reloadHistory;
    }

    /**
     * Sets the flag that shouldReloadHistory() reports; it stays set until a caller sets it to
     * false again.
     */
    public void shouldReloadHistory(boolean reloadHistory) {
        this.reloadHistory = reloadHistory;
    }
}
