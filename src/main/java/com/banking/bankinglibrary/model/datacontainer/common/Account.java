/*
 * Holds one account as the bank server sends it. It moves between Android components as a
 * Parcelable and can also go through Java serialization whole. writeToParcel and the Parcel
 * constructor handle all 24 fields in one fixed order, with the three fields declared at the
 * bottom of the class last. Identity rests on acctIdentifier alone, so equals and hashCode agree
 * and accounts can serve as keys in hash collections.
 */
package com.banking.bankinglibrary.model.datacontainer.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * One of the user's accounts as the bank's server sends it: its identifier, names, type and
 * balances, and for loans the payment figures. Two accounts are equal when their identifiers are.
 */
public class Account implements Serializable, Parcelable {

    private String acctIdentifier;
    private String displayName;
    private String displayAccNumber;
    private String accountType;
    private String fiAccountType;
    private String category;
    private String productUserGuid;
    private String availableBalance;
    private String currentBalance;
    private String nextPayment;
    private String pastDueTotal;
    private String lateChargesDue;
    private String totalPaymentDue;
    private String minimumPaymentAmount;
    /**
     * Defaults to KNOWN_TO_CLIENT and must stay non-null, because writeToParcel calls name() on it
     * and the Parcel constructor passes the string it reads to valueOf.
     */
    private PaymentRule paymentRule = PaymentRule.KNOWN_TO_CLIENT;
    /**
     * A new account counts as open; shouldDisplayInAccountSummary hides only a status of CLOSED,
     * in any letter case.
     */
    private String accountStatus = "OPEN";
    private String overdraftAccountHash;
    private String displayOverdraftAccount;
    /**
     * Defaults to true, unlike sweepEnabled and isHeader, which default to false.
     */
    private boolean historyEnabled = true;
    private boolean sweepEnabled;
    private boolean isHeader;

    public Account() {
    }

    /**
     * Builds an account from the core fields, with fiAccountType copied from accountType. Every
     * other field keeps its default: paymentRule KNOWN_TO_CLIENT, status OPEN and history enabled.
     */
    public Account(String acctIdentifier, String displayName, String accountType, String displayAccNumber,
                   String availableBalance, String currentBalance) {
        this.acctIdentifier = acctIdentifier;
        this.displayName = displayName;
        this.accountType = accountType;
        this.fiAccountType = accountType;
        this.displayAccNumber = displayAccNumber;
        this.availableBalance = availableBalance;
        this.currentBalance = currentBalance;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a Parcel is read by
     * position. A new field has to go in at the same place in both methods.
     */
    protected Account(Parcel in) {
        acctIdentifier = in.readString();
        displayName = in.readString();
        displayAccNumber = in.readString();
        accountType = in.readString();
        fiAccountType = in.readString();
        category = in.readString();
        productUserGuid = in.readString();
        availableBalance = in.readString();
        currentBalance = in.readString();
        nextPayment = in.readString();
        pastDueTotal = in.readString();
        lateChargesDue = in.readString();
        totalPaymentDue = in.readString();
        minimumPaymentAmount = in.readString();
        // valueOf throws on a null or unknown name. writeToParcel always writes a constant's name,
        // so a Parcel written by this class reads back.
        paymentRule = PaymentRule.valueOf(in.readString());
        accountStatus = in.readString();
        overdraftAccountHash = in.readString();
        displayOverdraftAccount = in.readString();
        // Booleans travel as ints, 1 for true and 0 for false; any value other than 1 reads as
        // false.
        historyEnabled = in.readInt() == 1;
        sweepEnabled = in.readInt() == 1;
        isHeader = in.readInt() == 1;
        // These three fields are declared further down the class but travel last in the Parcel,
        // after the booleans.
        ownershipType = in.readString();
        displayPrimaryMemberNumber = in.readString();
        hostValueHash = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds accounts through the Parcel
     * constructor.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acctIdentifier);
        dest.writeString(displayName);
        dest.writeString(displayAccNumber);
        dest.writeString(accountType);
        dest.writeString(fiAccountType);
        dest.writeString(category);
        dest.writeString(productUserGuid);
        dest.writeString(availableBalance);
        dest.writeString(currentBalance);
        dest.writeString(nextPayment);
        dest.writeString(pastDueTotal);
        dest.writeString(lateChargesDue);
        dest.writeString(totalPaymentDue);
        dest.writeString(minimumPaymentAmount);
        // Throws NullPointerException if paymentRule is null, because name() is called on it.
        dest.writeString(paymentRule.name());
        dest.writeString(accountStatus);
        dest.writeString(overdraftAccountHash);
        dest.writeString(displayOverdraftAccount);
        dest.writeInt(historyEnabled ? 1 : 0);
        dest.writeInt(sweepEnabled ? 1 : 0);
        dest.writeInt(isHeader ? 1 : 0);
        dest.writeString(ownershipType);
        dest.writeString(displayPrimaryMemberNumber);
        dest.writeString(hostValueHash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAcctIdentifier() {
        return acctIdentifier;
    }

    /**
     * Returns the same value as getAcctIdentifier; getNickName and getType likewise return
     * displayName and accountType.
     */
    public String getId() {
        return acctIdentifier;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getNickName() {
        return displayName;
    }

    public String getDisplayAccNumber() {
        return displayAccNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getType() {
        return accountType;
    }

    public String getFiAccountType() {
        return fiAccountType;
    }

    public String getCategory() {
        return category;
    }

    public String getProductUserGuid() {
        return productUserGuid;
    }

    public void setProductUserGuid(String productUserGuid) {
        this.productUserGuid = productUserGuid;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getNextPayment() {
        return nextPayment;
    }

    public String getPastDueTotal() {
        return pastDueTotal;
    }

    public String getLateChargesDue() {
        return lateChargesDue;
    }

    public String getTotalPaymentDue() {
        return totalPaymentDue;
    }

    public String getMinimumPaymentAmount() {
        return minimumPaymentAmount;
    }

    /** Whether the client knows the loan's minimum payment (UNKNOWN_TO_CLIENT: the bank applies it). */
    /** How the user holds the account. */
    public enum AccountOwnershipEnum {
        PRIMARY, JOINT, SECONDARY
    }

    private String ownershipType;
    private String displayPrimaryMemberNumber;

    /** An AccountOwnershipEnum name, or null when the server sends none. */
    public String getOwnershipType() {
        return ownershipType;
    }

    public void setOwnershipType(String ownershipType) {
        this.ownershipType = ownershipType;
    }

    /** The member number of the account's primary holder, as shown; null when the server sends none. */
    public String getDisplayPrimaryMemberNumber() {
        return displayPrimaryMemberNumber;
    }

    public void setDisplayPrimaryMemberNumber(String displayPrimaryMemberNumber) {
        this.displayPrimaryMemberNumber = displayPrimaryMemberNumber;
    }

    public enum PaymentRule {
        KNOWN_TO_CLIENT, UNKNOWN_TO_CLIENT
    }

    /** The account types the transfer rules look at. */
    public enum AccountTypeEnum {
        CHECKING, SAVINGS, LOAN, MORTGAGE, HOME_EQUITY_LOAN, CREDIT_CARD
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public PaymentRule getPaymentRule() {
        return paymentRule;
    }

    public String getOverdraftAccountHash() {
        return overdraftAccountHash;
    }

    /**
     * False for null and for an empty string, so callers can test this before they use the hash.
     */
    public boolean hasOverdraftAccountHash() {
        return overdraftAccountHash != null && !overdraftAccountHash.isEmpty();
    }

    public String getDisplayOverdraftAccount() {
        return displayOverdraftAccount;
    }

    public void setDisplayOverdraftAccount(String displayOverdraftAccount) {
        this.displayOverdraftAccount = displayOverdraftAccount;
    }

    public boolean isHistoryEnabled() {
        return historyEnabled;
    }

    public boolean getSweepEnabled() {
        return sweepEnabled;
    }

    public boolean getIsHeader() {
        return isHeader;
    }

    @Override
    public boolean equals(Object o) {
        // Compares identifiers only, and null equals null. Two accounts with different names but
        // the identifier "A1" are equal, and so are two accounts with no identifier.
        return o instanceof Account && Objects.equals(acctIdentifier, ((Account) o).acctIdentifier);
    }

    @Override
    public int hashCode() {
        // Hashes the identifier alone, to match equals; Objects.hashCode gives 0 for a null
        // identifier.
        return Objects.hashCode(acctIdentifier);
    }

    @Override
    public String toString() {
        // Returns the display name alone, which may be null.
        return displayName;
    }

    /** The hash the host keeps the account under; another account's overdraft hash names it. */
    private String hostValueHash;

    public String getHostValueHash() {
        return hostValueHash;
    }

    /**
     * Uses the same null-or-empty test as hasOverdraftAccountHash.
     */
    public boolean hasHostValueHash() {
        return hostValueHash != null && !hostValueHash.isEmpty();
    }

    /** The accounts summary lists the accounts that are not closed. */
    public boolean shouldDisplayInAccountSummary() {
        // Only a CLOSED status hides the account, in any letter case: "closed" hides it. "OPEN",
        // any other text or a null status keeps it, because equalsIgnoreCase returns false for
        // null.
        return !"CLOSED".equalsIgnoreCase(accountStatus);
    }
}
