/*
 * Describes one funding account and, on the shared instance from getInstance, the list of the
 * user's accounts. processFundingAccounts turns one server entry, given as a map of field names to
 * values, into a new FundingAccountModel by going through a Gson tree, and callers keep such
 * objects in fundingAccountList on the shared instance. Parsed entries are the same class as the
 * shared instance, so each one also carries its own fundingAccountList, which is empty unless the
 * entry has that key.
 */
package com.beltera.mcs.model.paymentpayoff;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A bank account the card can be paid from; the shared instance holds the user's accounts.
 */
public class FundingAccountModel implements Serializable {

    /**
     * Created lazily by getInstance; being static, it is not part of a serialized
     * FundingAccountModel.
     */
    private static FundingAccountModel instance;

    private String fundingAccountId;
    private String fundingAccountType;
    private String accountNickName;
    private String accountFIName;
    private String acctLast4;
    private String routingNumber;
    private String balancePayOffType;
    private String platformIdentifier;
    private String editAccountWarningMessage;
    private String removeAccountWarningMessage;
    private boolean autoPaySupported;
    private boolean oneTimePaymentSupported;
    private boolean pendingPaymentExists;
    private boolean usedInAutoPay;
    /**
     * Starts empty rather than null; setFundingAccountList replaces the reference with the
     * caller's list, so later changes the caller makes to that list show here too.
     */
    private List<FundingAccountModel> fundingAccountList = new ArrayList<>();

    /**
     * synchronized so two threads calling it first at the same moment cannot each create an
     * instance; later calls return the same object.
     */
    public static synchronized FundingAccountModel getInstance() {
        if (instance == null) {
            instance = new FundingAccountModel();
        }
        return instance;
    }

    /**
     * Reads one account as the server lists it (a map of its fields).
     */
    public FundingAccountModel processFundingAccounts(Object account) {
        // Map keys must match the field names exactly, since no names are remapped; unknown keys
        // are skipped and absent ones leave the field null or false. For example {acctLast4=1234,
        // autoPaySupported=true} gives an account with just those two fields set. The result is a
        // new object, and the shared instance is not touched.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(account), FundingAccountModel.class);
    }

    public List<FundingAccountModel> getFundingAccountList() {
        return fundingAccountList;
    }

    public void setFundingAccountList(List<FundingAccountModel> fundingAccountList) {
        this.fundingAccountList = fundingAccountList;
    }

    public String getFundingAccountId() {
        return fundingAccountId;
    }

    public void setFundingAccountId(String fundingAccountId) {
        this.fundingAccountId = fundingAccountId;
    }

    public String getFundingAccountType() {
        return fundingAccountType;
    }

    public void setFundingAccountType(String fundingAccountType) {
        this.fundingAccountType = fundingAccountType;
    }

    public String getAccountNickName() {
        return accountNickName;
    }

    public void setAccountNickName(String accountNickName) {
        this.accountNickName = accountNickName;
    }

    public String getAccountFIName() {
        return accountFIName;
    }

    public void setAccountFIName(String accountFIName) {
        this.accountFIName = accountFIName;
    }

    public String getAcctLast4() {
        return acctLast4;
    }

    public void setAcctLast4(String acctLast4) {
        this.acctLast4 = acctLast4;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public void setBalancePayOffType(String balancePayOffType) {
        this.balancePayOffType = balancePayOffType;
    }

    public String isPlatformIdentifier() {
        return platformIdentifier;
    }

    public void setPlatformIdentifier(String platformIdentifier) {
        this.platformIdentifier = platformIdentifier;
    }

    public void setEditAccountWarningMessage(String editAccountWarningMessage) {
        this.editAccountWarningMessage = editAccountWarningMessage;
    }

    public void setRemoveAccountWarningMessage(String removeAccountWarningMessage) {
        this.removeAccountWarningMessage = removeAccountWarningMessage;
    }

    public boolean isAutoPaySupported() {
        return autoPaySupported;
    }

    public void setAutoPaySupported(boolean autoPaySupported) {
        this.autoPaySupported = autoPaySupported;
    }

    public boolean isOneTimePaymentSupported() {
        return oneTimePaymentSupported;
    }

    public void setOneTimePaymentSupported(boolean oneTimePaymentSupported) {
        this.oneTimePaymentSupported = oneTimePaymentSupported;
    }

    public boolean getPendingPaymentExists() {
        return pendingPaymentExists;
    }

    public void setPendingPaymentExists(boolean pendingPaymentExists) {
        this.pendingPaymentExists = pendingPaymentExists;
    }

    public boolean getUsedInAutoPay() {
        return usedInAutoPay;
    }

    public void setUsedInAutoPay(boolean usedInAutoPay) {
        this.usedInAutoPay = usedInAutoPay;
    }
}
