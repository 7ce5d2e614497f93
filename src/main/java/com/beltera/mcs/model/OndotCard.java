/*
 * Holds one card of the user as the app shows and controls it. This covers identity and display
 * data, state flags, spend totals, the authorization and alert bitmaps with their read and write
 * capabilities, payment and autopay details, wallet eligibility, linked lists and dynamic-link
 * sections. It is a serializable bean: setters assign the given value and getters return the
 * stored one, with no checks. init swaps every collection field for a new empty one.
 * setEligibleWithPno writes the two wallet flags together with pno, and it is the class's only
 * setter for those flags.
 */
package com.beltera.mcs.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A card of the user as the card app shows and controls it. */
public class OndotCard implements java.io.Serializable {
    /**
     * Serialized copies can only be read back by a class declaring this same id, so changing it
     * stops older saved copies from loading.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Read and written through getcardId and setcardId, which use a lowercase c.
     */
    private String cardId;
    /**
     * Written with setCardNumber but read back with getCrdNo, so no getter matches the field's
     * name.
     */
    private String cardNumber;
    /**
     * Kept as a separate string beside the card number, and the class never derives one from the
     * other.
     */
    private String crdNoTkn;
    private String cardType;
    private String cardUserName;
    private String cardHolderName;
    private String cardGroupId;
    private String currencySymbol;
    /**
     * A string rather than a boolean, so the class does not interpret its value. The boolean
     * cardEnabled is held independently of it.
     */
    private String isCardOn;
    /**
     * The expiry stays a string exactly as given, with no date parsing or validation.
     */
    private String cardExp;
    private String cardState;
    private String cardStateCommonCode;
    private String cardInstrumentTypeCode;
    private String cardManagementSystems;
    private String cardSpaLevelImage;
    private String cardBinId;
    private String cardBinToken;
    private String homeCountryId;
    private String supportedFeature;
    /**
     * Also written by setEligibleWithPno, so that call and setPno overwrite each other's value,
     * and whichever runs last wins.
     */
    private String pno;
    /**
     * Stored as a bare int, and the class attaches no meaning to any value.
     */
    private int operationalStatus;
    private int primary;
    /**
     * Set directly by the caller and not computed from any list this class holds.
     */
    private int sharedUsersCount;
    /**
     * Read with getManaged rather than an is- getter.
     */
    private boolean managed;
    private boolean cardEnabled;
    /**
     * A boxed Boolean, so it can be null as well as true or false. Unboxing a null into a boolean
     * throws NullPointerException.
     */
    private Boolean administrativeState;
    private boolean reportedLostStolen;
    private long lastUpdateTime;
    /**
     * Double fields default to 0.0, so the class cannot tell a total that was never set from a
     * real zero.
     */
    private double monthlySpend;
    private double weeklySpend;
    private double monthlyRecurring;
    private double monthlyDeposit;
    private boolean authEnabled;
    /**
     * Several flags packed in one int, which its setter replaces whole. Nothing in the class tests
     * or sets a single bit.
     */
    private int authEnableBitmap;
    private int authReadCapability;
    private int authWriteCapability;
    /**
     * Starts at 0.0 until setAuthMonthlySpendLimits runs, and no bound is checked.
     */
    private double authMonthlySpendLimits;
    private boolean alertEnabled;
    private int alertEnableBitmap;
    private int alertReadCapability;
    private double alertWeeklySpend;
    private double alertMonthlySpend;
    private boolean payPalEligible;
    /**
     * Raw lists, so their element types are unchecked and callers must cast. Each is null until
     * its setter or init assigns one.
     */
    private ArrayList payPalAccountList;
    private ArrayList linkedAccount;
    /**
     * Read through canAddPushProvisioning() rather than a get- or is- name.
     */
    private boolean canAddPushProvisioning;
    /**
     * Has no setter of its own. setEligibleWithPno writes it together with eligibleSamsung.
     */
    private boolean eligibleWallet;
    private boolean eligibleSamsung;
    private boolean paymentPayOffEnabled;
    /**
     * Dates and the minimum due are kept as strings, exactly as sent, with no parsing.
     */
    private String paymentDueDate;
    private String minDuePayment;
    private boolean autoPayOn;
    private String autoPayScheduledDate;
    private String oneTimePaymentScheduledDate;
    private List dynamicLinks;
    /**
     * Maps a section name to a flag. It is null until set or until init runs, and being a Map of
     * Boolean, it can also hold null values.
     */
    private Map<String, Boolean> dynamicLinkSections;

    public String getcardId() {
        return cardId;
    }

    public void setcardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Returns the value stored by setCardNumber.
     */
    public String getCrdNo() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCrdNoTkn() {
        return crdNoTkn;
    }

    public void setCrdNoTkn(String crdNoTkn) {
        this.crdNoTkn = crdNoTkn;
    }

    public String getcardType() {
        return cardType;
    }

    public void setcardType(String cardType) {
        this.cardType = cardType;
    }

    public String getcardUserName() {
        return cardUserName;
    }

    public void setcardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }

    public String getcardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardGroupId() {
        return cardGroupId;
    }

    public void setCardGroupId(String cardGroupId) {
        this.cardGroupId = cardGroupId;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getisCardOn() {
        return isCardOn;
    }

    public void setIsCardOn(String isCardOn) {
        this.isCardOn = isCardOn;
    }

    public String getCardExp() {
        return cardExp;
    }

    public void setCardExp(String cardExp) {
        this.cardExp = cardExp;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    public String getCardStateCommonCode() {
        return cardStateCommonCode;
    }

    public void setCardStateCommonCode(String cardStateCommonCode) {
        this.cardStateCommonCode = cardStateCommonCode;
    }

    public String getCardInstrumentTypeCode() {
        return cardInstrumentTypeCode;
    }

    public void setCardInstrumentTypeCode(String cardInstrumentTypeCode) {
        this.cardInstrumentTypeCode = cardInstrumentTypeCode;
    }

    public String getCardManagementSystems() {
        return cardManagementSystems;
    }

    public void setCardManagementSystems(String cardManagementSystems) {
        this.cardManagementSystems = cardManagementSystems;
    }

    public String getCardSpaLevelImage() {
        return cardSpaLevelImage;
    }

    public void setCardSpaLevelImage(String cardSpaLevelImage) {
        this.cardSpaLevelImage = cardSpaLevelImage;
    }

    public String getCardBinId() {
        return cardBinId;
    }

    public void setCardBinId(String cardBinId) {
        this.cardBinId = cardBinId;
    }

    public String getCardBinToken() {
        return cardBinToken;
    }

    public void setCardBinToken(String cardBinToken) {
        this.cardBinToken = cardBinToken;
    }

    public String getHomeCountryId() {
        return homeCountryId;
    }

    public void setHomeCountryId(String homeCountryId) {
        this.homeCountryId = homeCountryId;
    }

    public String getSupportedFeature() {
        return supportedFeature;
    }

    public void setSupportedFeature(String supportedFeature) {
        this.supportedFeature = supportedFeature;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public int getOperationalStatus() {
        return operationalStatus;
    }

    public void setOperationalStatus(int operationalStatus) {
        this.operationalStatus = operationalStatus;
    }

    public int getPrimary() {
        return primary;
    }

    public void setPrimary(int primary) {
        this.primary = primary;
    }

    public int getSharedUsersCount() {
        return sharedUsersCount;
    }

    public void setSharedUsersCount(int sharedUsersCount) {
        this.sharedUsersCount = sharedUsersCount;
    }

    public boolean getManaged() {
        return managed;
    }

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    public boolean isCardEnabled() {
        return cardEnabled;
    }

    public void setCardEnabled(boolean cardEnabled) {
        this.cardEnabled = cardEnabled;
    }

    /**
     * May return null, unlike the boolean getters.
     */
    public Boolean getAdministrativeState() {
        return administrativeState;
    }

    public void setAdministrativeState(Boolean administrativeState) {
        this.administrativeState = administrativeState;
    }

    public boolean isReportedLostStolen() {
        return reportedLostStolen;
    }

    public void setReportedLostStolen(boolean reportedLostStolen) {
        this.reportedLostStolen = reportedLostStolen;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public double getMonthlySpend() {
        return monthlySpend;
    }

    public void setMonthlySpend(double monthlySpend) {
        this.monthlySpend = monthlySpend;
    }

    public double getWeeklySpend() {
        return weeklySpend;
    }

    public void setWeeklySpend(double weeklySpend) {
        this.weeklySpend = weeklySpend;
    }

    public double getMonthlyRecurring() {
        return monthlyRecurring;
    }

    public void setMonthlyRecurring(double monthlyRecurring) {
        this.monthlyRecurring = monthlyRecurring;
    }

    public double getMonthlyDeposit() {
        return monthlyDeposit;
    }

    public void setMonthlyDeposit(double monthlyDeposit) {
        this.monthlyDeposit = monthlyDeposit;
    }

    public boolean isAuthEnabled() {
        return authEnabled;
    }

    public void setAuthEnabled(boolean authEnabled) {
        this.authEnabled = authEnabled;
    }

    public int getAuthEnableBitmap() {
        return authEnableBitmap;
    }

    public void setAuthEnableBitmap(int authEnableBitmap) {
        this.authEnableBitmap = authEnableBitmap;
    }

    public int getAuthReadCapability() {
        return authReadCapability;
    }

    public void setAuthReadCapability(int authReadCapability) {
        this.authReadCapability = authReadCapability;
    }

    public int getAuthWriteCapability() {
        return authWriteCapability;
    }

    public void setAuthWriteCapability(int authWriteCapability) {
        this.authWriteCapability = authWriteCapability;
    }

    public double getAuthMonthlySpendLimits() {
        return authMonthlySpendLimits;
    }

    public void setAuthMonthlySpendLimits(double authMonthlySpendLimits) {
        this.authMonthlySpendLimits = authMonthlySpendLimits;
    }

    public boolean isAlertEnabled() {
        return alertEnabled;
    }

    public void setAlertEnabled(boolean alertEnabled) {
        this.alertEnabled = alertEnabled;
    }

    public int getAlertEnableBitmap() {
        return alertEnableBitmap;
    }

    public void setAlertEnableBitmap(int alertEnableBitmap) {
        this.alertEnableBitmap = alertEnableBitmap;
    }

    public int getAlertReadCapability() {
        return alertReadCapability;
    }

    public void setAlertReadCapability(int alertReadCapability) {
        this.alertReadCapability = alertReadCapability;
    }

    public double getAlertWeeklySpend() {
        return alertWeeklySpend;
    }

    public void setAlertWeeklySpend(double alertWeeklySpend) {
        this.alertWeeklySpend = alertWeeklySpend;
    }

    public double getAlertMonthlySpend() {
        return alertMonthlySpend;
    }

    public void setAlertMonthlySpend(double alertMonthlySpend) {
        this.alertMonthlySpend = alertMonthlySpend;
    }

    public boolean isPayPalEligible() {
        return payPalEligible;
    }

    public void setPayPalEligible(boolean payPalEligible) {
        this.payPalEligible = payPalEligible;
    }

    public ArrayList getPayPalAccountList() {
        return payPalAccountList;
    }

    /**
     * Stores the list that is passed in without copying it, so the caller and this card share one
     * list.
     */
    public void setPayPalAccountList(ArrayList payPalAccountList) {
        this.payPalAccountList = payPalAccountList;
    }

    public ArrayList getLinkedAccount() {
        return linkedAccount;
    }

    public void setLinkedAccount(ArrayList linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    public boolean canAddPushProvisioning() {
        return canAddPushProvisioning;
    }

    public void setCanAddPushProvisioning(boolean canAddPushProvisioning) {
        this.canAddPushProvisioning = canAddPushProvisioning;
    }

    public boolean isEligibleWallet() {
        return eligibleWallet;
    }

    public boolean isEligibleSamsung() {
        return eligibleSamsung;
    }

    public boolean isPaymentPayOffEnabled() {
        return paymentPayOffEnabled;
    }

    public void setPaymentPayOffEnabled(boolean paymentPayOffEnabled) {
        this.paymentPayOffEnabled = paymentPayOffEnabled;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public String getMinDuePayment() {
        return minDuePayment;
    }

    public void setMinDuePayment(String minDuePayment) {
        this.minDuePayment = minDuePayment;
    }

    public boolean isAutoPayOn() {
        return autoPayOn;
    }

    public void setAutoPayOn(boolean autoPayOn) {
        this.autoPayOn = autoPayOn;
    }

    public String getAutoPayScheduledDate() {
        return autoPayScheduledDate;
    }

    public void setAutoPayScheduledDate(String autoPayScheduledDate) {
        this.autoPayScheduledDate = autoPayScheduledDate;
    }

    public String getOneTimePaymentScheduledDate() {
        return oneTimePaymentScheduledDate;
    }

    public void setOneTimePaymentScheduledDate(String oneTimePaymentScheduledDate) {
        this.oneTimePaymentScheduledDate = oneTimePaymentScheduledDate;
    }

    public List getDynamicLinks() {
        return dynamicLinks;
    }

    public void setDynamicLinks(List dynamicLinks) {
        this.dynamicLinks = dynamicLinks;
    }

    public Map<String, Boolean> getDynamicLinkSections() {
        return dynamicLinkSections;
    }

    public void setDynamicLinkSections(Map<String, Boolean> dynamicLinkSections) {
        this.dynamicLinkSections = dynamicLinkSections;
    }

    /** The wallets the card can be added to, and its payment network's code. */
    public void setEligibleWithPno(boolean eligibleWallet, boolean eligibleSamsung, String pno) {
        // The three assignments are independent of each other, so calling this again replaces all
        // three values at once.
        this.eligibleWallet = eligibleWallet;
        this.eligibleSamsung = eligibleSamsung;
        this.pno = pno;
    }

    /** Empties the lists, so that a reused card starts without the last card's accounts. */
    public void init() {
        // Only the four collection fields are replaced. Flags, totals and strings keep their
        // values, and lists handed out earlier keep their old contents.
        payPalAccountList = new ArrayList();
        linkedAccount = new ArrayList();
        dynamicLinks = new ArrayList();
        dynamicLinkSections = new HashMap<>();
    }

}
