/*
 * Carries one account of the user: its reference and group ids, number, name, type and state,
 * balances kept as strings, alert settings, linked cards, and two maps of named DynamicAttribute
 * values. It is a serializable bean filled through setters. isAccountPrimary turns a server string
 * into a boolean. init replaces the collections with new empty ones, so a reused object does not
 * keep a previous account's cards or attributes.
 */
package com.beltera.mcs.model;

import java.util.Map;

import java.util.ArrayList;

/** Ondot Account of the card app (fields as the card server and the screens use them). */
public class OndotAccount implements java.io.Serializable {
    /**
     * Serialized copies can only be read back by a class carrying this same id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Balances are strings, so the class does no arithmetic, parsing or formatting on them, and
     * they are kept exactly as sent.
     */
    private String accountBalance;
    private String accountReferenceId;
    private boolean accountThresholdStatusEditable;
    private String actBalance;
    private String actGroupId;
    private String actHolderName;
    private String actName;
    private String actNumber;
    private String actState;
    private String actType;
    private int alertCount;
    private boolean alertEnabled;
    /**
     * Keyed by attribute name. It is null until setAttribute or init assigns a map, and
     * getAttributes returns that stored map itself, not a copy.
     */
    private Map<String, DynamicAttribute> attribute;
    private boolean commonCard;
    private String currencySymbol;
    private String currentBalance;
    private String get;
    private boolean isActEnabled;
    private String issuerName;
    private long lastUpdateTime;
    /**
     * setLinkedCard stores the list it is passed without copying it, so later changes made to that
     * list show up here.
     */
    private ArrayList<OndotCard> linkedCard;
    private boolean managed;
    private Map<String, DynamicAttribute> thresholdAttribute;

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccountReferenceId() {
        return accountReferenceId;
    }

    public void setAccountReferenceId(String accountReferenceId) {
        this.accountReferenceId = accountReferenceId;
    }

    public void setAccountThresholdStatusEditable(boolean accountThresholdStatusEditable) {
        this.accountThresholdStatusEditable = accountThresholdStatusEditable;
    }

    public String getactBalance() {
        return actBalance;
    }

    public String getActGroupId() {
        return actGroupId;
    }

    public void setActGroupId(String actGroupId) {
        this.actGroupId = actGroupId;
    }

    public void setactHolderName(String actHolderName) {
        this.actHolderName = actHolderName;
    }

    public String getactName() {
        return actName;
    }

    public void setactName(String actName) {
        this.actName = actName;
    }

    public String getactNumber() {
        return actNumber;
    }

    public void setactNumber(String actNumber) {
        this.actNumber = actNumber;
    }

    public String getactState() {
        return actState;
    }

    public void setactState(String actState) {
        this.actState = actState;
    }

    public String getactType() {
        return actType;
    }

    public void setactType(String actType) {
        this.actType = actType;
    }

    public void setAlertCount(int alertCount) {
        this.alertCount = alertCount;
    }

    public void setAlertEnabled(boolean alertEnabled) {
        this.alertEnabled = alertEnabled;
    }

    public void setAttribute(Map<String, DynamicAttribute> attribute) {
        this.attribute = attribute;
    }

    public Map<String, DynamicAttribute> getAttributes() {
        return attribute;
    }

    public String getcurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String get() {
        return get;
    }

    public void setisActEnabled(boolean isActEnabled) {
        this.isActEnabled = isActEnabled;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public long getlastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLinkedCard(ArrayList<OndotCard> linkedCard) {
        this.linkedCard = linkedCard;
    }

    public boolean getManaged() {
        return managed;
    }

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    public void setThresholdAttribute(Map<String, DynamicAttribute> thresholdAttribute) {
        this.thresholdAttribute = thresholdAttribute;
    }

    /**
     * Declared here beside its methods. It is false until isAccountPrimary(String) sets it.
     */
    private boolean accountPrimary;

    /** Marks the account as the user's primary one ("1", "true" or "Y"). */
    public void isAccountPrimary(String primary) {
        // The literals are the receivers, so a null argument yields false instead of throwing.
        // Only "1" must match exactly, while "true" and "Y" ignore case. For example, "TRUE" or
        // "y" give true, and "0", "yes" or null give false.
        this.accountPrimary = "1".equals(primary) || "true".equalsIgnoreCase(primary) || "Y".equalsIgnoreCase(primary);
    }

    public boolean isAccountPrimary() {
        return accountPrimary;
    }

    /**
     * Despite its is- name, this overload is a setter: it stores the flag, and the no-argument
     * isCommonCard reads it back.
     */
    public void isCommonCard(boolean commonCard) {
        this.commonCard = commonCard;
    }

    public boolean isCommonCard() {
        return commonCard;
    }

    /** Empties the linked cards and attributes, so that a reused account starts afresh. */
    public void init() {
        // Each call allocates new collections instead of clearing the old ones, so a list or map
        // handed out earlier keeps its old contents.
        linkedCard = new java.util.ArrayList<>();
        attribute = new java.util.HashMap<>();
        thresholdAttribute = new java.util.HashMap<>();
    }
}
