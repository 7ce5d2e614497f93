/*
 * Holds the details of one pushed card transaction as plain strings: masked card and account
 * numbers with their type labels, place, terminal and trace identifiers, amount, currency,
 * merchant, status, type, subtype and a validity time. Every field starts null and is filled only
 * through its own setter. No method reads a value back or checks one field against another, so an
 * instance keeps whatever mix of set and unset fields its caller leaves. It implements
 * Serializable, so Java serialization writes every field, null ones included.
 */
package com.beltera.mcs.model;

/** Ondot Push Transaction of the card app (fields as the card server and the screens use them). */
public class OndotPushTransaction implements java.io.Serializable {
    /**
     * Kept at 1; while it stays 1, Java serialization still reads streams written with a different
     * field set, leaving fields missing from the stream null and ignoring ones the class no longer
     * has.
     */
    private static final long serialVersionUID = 1L;

    private String cardNumberMask;
    private String cardTypeLabel;
    private String city;
    private String country;
    private String primaryAccountNumberMask;
    private String primaryAccountTypeLabel;
    private String secondaryAccountNumberMask;
    private String secondaryAccountTypeLabel;
    private String state;
    private String terminalId;
    private String traceId;
    private String tranCurrency;
    private String tranDescription;
    private String transactionReferenceId;
    private String transactionTypeDisplay;
    /**
     * The amount is kept as text, not a number, so no rounding or parsing happens here; any
     * arithmetic on it must parse it first.
     */
    private String transAmount;
    private String transMerchant;
    private String transStatus;
    private String tranSubType;
    private String tranType;
    /**
     * Stored exactly as given; no format or time zone is checked.
     */
    private String validTime;

    public void setCardNumberMask(String cardNumberMask) {
        this.cardNumberMask = cardNumberMask;
    }

    public void setCardTypeLabel(String cardTypeLabel) {
        this.cardTypeLabel = cardTypeLabel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPrimaryAccountNumberMask(String primaryAccountNumberMask) {
        this.primaryAccountNumberMask = primaryAccountNumberMask;
    }

    public void setPrimaryAccountTypeLabel(String primaryAccountTypeLabel) {
        this.primaryAccountTypeLabel = primaryAccountTypeLabel;
    }

    public void setSecondaryAccountNumberMask(String secondaryAccountNumberMask) {
        this.secondaryAccountNumberMask = secondaryAccountNumberMask;
    }

    public void setSecondaryAccountTypeLabel(String secondaryAccountTypeLabel) {
        this.secondaryAccountTypeLabel = secondaryAccountTypeLabel;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Callers must use the exact name settranCurrency, with the lower-case letter after set;
     * renaming it changes the method every caller links against.
     */
    public void settranCurrency(String tranCurrency) {
        this.tranCurrency = tranCurrency;
    }

    public void setTranDescription(String tranDescription) {
        this.tranDescription = tranDescription;
    }

    public void setTransactionReferenceId(String transactionReferenceId) {
        this.transactionReferenceId = transactionReferenceId;
    }

    public void setTransactionTypeDisplay(String transactionTypeDisplay) {
        this.transactionTypeDisplay = transactionTypeDisplay;
    }

    public void settransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransMerchant(String transMerchant) {
        this.transMerchant = transMerchant;
    }

    public void settransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public void settranSubType(String tranSubType) {
        this.tranSubType = tranSubType;
    }

    public void settranType(String tranType) {
        this.tranType = tranType;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

}
