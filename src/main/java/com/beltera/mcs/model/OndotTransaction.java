/*
 * Holds one card transaction as mostly string fields: identifiers, masked card and account
 * numbers, amount and currency, merchant and location data, alert, dispute and attachment values,
 * a card-on-file status and enrichment data. Besides these it keeps boolean flags (emptyView,
 * noDataAvailable, shimmerEnable, titleHeader, locationCluster) and monthly totals (month,
 * monthName, numberOfTransaction, totalSpend) in the same object. Values are stored exactly as
 * given, with no parsing or cross-checks; transDate and postedDate are the only longs. The
 * three-argument setalertGenerated sets the alert fields together, and haveAttachment() is the one
 * method that derives a value instead of returning a field.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;

/** Ondot Transaction of the card app (fields as the card server and the screens use them). */
public class OndotTransaction implements java.io.Serializable {
    /**
     * Kept at 1; while it stays 1, Java serialization reads streams written with a different field
     * set, leaving fields missing from the stream at their defaults and ignoring extra ones.
     */
    private static final long serialVersionUID = 1L;

    private String accountNumberMask;
    private String actNumber;
    private String alertGenerated;
    private String alertStatus;
    private String cardNumberMask;
    private String cardReferenceId;
    private String cardTypeLabel;
    private String cardUsed;
    private String city;
    private CofStatus cofStatus;
    private String country;
    private String countryCode;
    /**
     * A separate field from cardNumberMask with only a getter; setCardNumberMask never changes it.
     */
    private String crdNoMask;
    private boolean disputable;
    private String disputableInfo;
    private boolean emptyView;
    /**
     * setEnrichmentData stores the given object and getEnrichmentData returns that same object, so
     * changes made to it show in this transaction.
     */
    private EnrichmentData enrichmentData;
    private String generatedAlert;
    /**
     * Read only through the method get(); there is no setter, so the value stays null unless Java
     * deserialization supplies it.
     */
    private String get;
    /**
     * Raw text as set; haveAttachment() turns it into a boolean.
     */
    private String haveAttachment;
    private String insights;
    /**
     * The field name keeps the is prefix, so its accessors are getIsOffNetwork and setIsOffNetwork
     * rather than isOffNetwork.
     */
    private boolean isOffNetwork;
    private String isOthers;
    private String keyData;
    private boolean locationCluster;
    /**
     * Kept as a string as given; its format is not checked.
     */
    private String mccCode;
    private String memo;
    private String merchantCode;
    private String merchantName;
    /**
     * Stored as text, so leading zeros as in "02139" survive.
     */
    private String merchantPostalCode;
    private String merchantType;
    /**
     * month, monthName, numberOfTransaction and totalSpend have only getters here, so in this
     * class they stay null unless deserialization fills them.
     */
    private String month;
    private String monthName;
    private boolean noDataAvailable;
    private String numberOfTransaction;
    private String postalCodeLatitude;
    private String postalCodeLocationAccuracy;
    private String postalCodeLongitude;
    /**
     * Starts at 0 until setpostedDate writes it; it is read back by no getter in this class.
     */
    private long postedDate;
    private boolean shimmerEnable;
    private String state;
    private String subscriberLat;
    private String subscriberLocationAccuracy;
    private String subscriberLong;
    private String tag;
    private String terminalId;
    private boolean titleHeader;
    private String totalSpend;
    /**
     * The currency is held apart from transAmount; nothing here formats the amount with it.
     */
    private String tranCurrency;
    private String tranDescription;
    private String transactionGroupId;
    /**
     * transactionId and transactionReferenceId are separate fields; setting one leaves the other
     * unchanged.
     */
    private String transactionId;
    /**
     * These transaction coordinates have only setters and are separate from the subscriber and
     * postal code coordinates above; nothing here compares or converts them.
     */
    private String transactionLatitude;
    private String transactionLongitude;
    private String transactionReferenceId;
    /**
     * The amount stays text, so sorting or summing transactions needs parsing first; a plain
     * string compare puts "10.00" before "9.00".
     */
    private String transAmount;
    /**
     * setTransDate writes only this long; transDateString is a separate field that is never
     * updated from it, so the two can disagree.
     */
    private long transDate;
    private String transDateString;
    private String transMerchant;
    private String transMerchantAddress;
    /**
     * Status, type and subtype are free text; no set of allowed values is enforced.
     */
    private String transStatus;
    private String tranSubType;
    private String tranType;

    public String getAccountNumberMask() {
        return accountNumberMask;
    }

    public void setAccountNumberMask(String accountNumberMask) {
        this.accountNumberMask = accountNumberMask;
    }

    public void setactNumber(String actNumber) {
        this.actNumber = actNumber;
    }

    public void setalertGenerated(String alertGenerated) {
        this.alertGenerated = alertGenerated;
    }

    public void setalertStatus(String alertStatus) {
        this.alertStatus = alertStatus;
    }

    public void setCardNumberMask(String cardNumberMask) {
        this.cardNumberMask = cardNumberMask;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public void setCardReferenceId(String cardReferenceId) {
        this.cardReferenceId = cardReferenceId;
    }

    public String getCardTypeLabel() {
        return cardTypeLabel;
    }

    public void setCardTypeLabel(String cardTypeLabel) {
        this.cardTypeLabel = cardTypeLabel;
    }

    public void setcardUsed(String cardUsed) {
        this.cardUsed = cardUsed;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCofStatus(CofStatus cofStatus) {
        this.cofStatus = cofStatus;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCrdNoMask() {
        return crdNoMask;
    }

    /**
     * The flag and its info string are set separately; setting disputable to false leaves
     * disputableInfo as it was.
     */
    public void setDisputable(boolean disputable) {
        this.disputable = disputable;
    }

    public void setDisputableInfo(String disputableInfo) {
        this.disputableInfo = disputableInfo;
    }

    public boolean isDisputable() {
        return disputable;
    }

    public String getDisputableInfo() {
        return disputableInfo;
    }

    public boolean isEmptyView() {
        return emptyView;
    }

    public EnrichmentData getEnrichmentData() {
        return enrichmentData;
    }

    public void setEnrichmentData(EnrichmentData enrichmentData) {
        this.enrichmentData = enrichmentData;
    }

    public void setGeneratedAlert(String generatedAlert) {
        this.generatedAlert = generatedAlert;
    }

    public String get() {
        return get;
    }

    public void setHaveAttachment(String haveAttachment) {
        this.haveAttachment = haveAttachment;
    }

    public String getInsights() {
        return insights;
    }

    public boolean getIsOffNetwork() {
        return isOffNetwork;
    }

    public void setIsOffNetwork(boolean isOffNetwork) {
        this.isOffNetwork = isOffNetwork;
    }

    public String getIsOthers() {
        return isOthers;
    }

    public String getKeyData() {
        return keyData;
    }

    public boolean isLocationCluster() {
        return locationCluster;
    }

    public String getMccCode() {
        return mccCode;
    }

    public void setMccCode(String mccCode) {
        this.mccCode = mccCode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPostalCode() {
        return merchantPostalCode;
    }

    public void setMerchantPostalCode(String merchantPostalCode) {
        this.merchantPostalCode = merchantPostalCode;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthName() {
        return monthName;
    }

    public boolean isNoDataAvailable() {
        return noDataAvailable;
    }

    public String getNumberOfTransaction() {
        return numberOfTransaction;
    }

    public void setPostalCodeLatitude(String postalCodeLatitude) {
        this.postalCodeLatitude = postalCodeLatitude;
    }

    public void setPostalCodeLocationAccuracy(String postalCodeLocationAccuracy) {
        this.postalCodeLocationAccuracy = postalCodeLocationAccuracy;
    }

    public void setPostalCodeLongitude(String postalCodeLongitude) {
        this.postalCodeLongitude = postalCodeLongitude;
    }

    public void setpostedDate(long postedDate) {
        this.postedDate = postedDate;
    }

    public boolean getShimmerEnable() {
        return shimmerEnable;
    }

    public void setShimmerEnable(boolean shimmerEnable) {
        this.shimmerEnable = shimmerEnable;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubscriberLat() {
        return subscriberLat;
    }

    public void setSubscriberLat(String subscriberLat) {
        this.subscriberLat = subscriberLat;
    }

    public String getSubscriberLocationAccuracy() {
        return subscriberLocationAccuracy;
    }

    public void setSubscriberLocationAccuracy(String subscriberLocationAccuracy) {
        this.subscriberLocationAccuracy = subscriberLocationAccuracy;
    }

    public String getSubscriberLong() {
        return subscriberLong;
    }

    public void setSubscriberLong(String subscriberLong) {
        this.subscriberLong = subscriberLong;
    }

    public void settag(String tag) {
        this.tag = tag;
    }

    public String getTerminalId() {
        return terminalId;
    }

    /**
     * isTitleHeader and getTitleHeader both return the same titleHeader field, so either name
     * works; there is no setter for it here.
     */
    public boolean isTitleHeader() {
        return titleHeader;
    }

    public boolean getTitleHeader() {
        return titleHeader;
    }

    public String getTotalSpend() {
        return totalSpend;
    }

    /**
     * Accessors for tranCurrency, transAmount, transStatus and tranType keep the lower-case letter
     * after get or set; callers must use these exact names.
     */
    public String gettranCurrency() {
        return tranCurrency;
    }

    public void settranCurrency(String tranCurrency) {
        this.tranCurrency = tranCurrency;
    }

    public String getTranDescription() {
        return tranDescription;
    }

    public void setTranDescription(String tranDescription) {
        this.tranDescription = tranDescription;
    }

    public String getTransactionGroupId() {
        return transactionGroupId;
    }

    public void setTransactionGroupId(String transactionGroupId) {
        this.transactionGroupId = transactionGroupId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionLatitude(String transactionLatitude) {
        this.transactionLatitude = transactionLatitude;
    }

    public void setTransactionLongitude(String transactionLongitude) {
        this.transactionLongitude = transactionLongitude;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public void setTransactionReferenceId(String transactionReferenceId) {
        this.transactionReferenceId = transactionReferenceId;
    }

    public String gettransAmount() {
        return transAmount;
    }

    public void settransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public long getTransDate() {
        return transDate;
    }

    public void setTransDate(long transDate) {
        this.transDate = transDate;
    }

    public String getTransDateString() {
        return transDateString;
    }

    public String getTransMerchant() {
        return transMerchant;
    }

    public void setTransMerchant(String transMerchant) {
        this.transMerchant = transMerchant;
    }

    public void settransMerchantAddress(String transMerchantAddress) {
        this.transMerchantAddress = transMerchantAddress;
    }

    public String gettransStatus() {
        return transStatus;
    }

    public void settransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public void settranSubType(String tranSubType) {
        this.tranSubType = tranSubType;
    }

    public String gettranType() {
        return tranType;
    }

    public void settranType(String tranType) {
        this.tranType = tranType;
    }

    /**
     * These two fields are written only by the three-argument setalertGenerated and have no
     * getters here.
     */
    private String alertType;
    private String alertDate;

    /** The alert the transaction raised: whether, of which type and when. */
    public void setalertGenerated(String alertGenerated, String alertType, String alertDate) {
        this.alertGenerated = alertGenerated;
        this.alertType = alertType;
        this.alertDate = alertDate;
    }

    /**
     * True only for the stored string "1" or "true" in any letter case; null, "0", "yes" or any
     * other text gives false. For example "TRUE" gives true and "2" gives false.
     */
    public boolean haveAttachment() {
        return "1".equals(haveAttachment) || "true".equalsIgnoreCase(haveAttachment);
    }
}
