/*
 * Carries one account alert between screens as a Parcelable and compares alerts by account and
 * event type only. writeToParcel and the Parcel constructor share a fixed field order, and reading
 * goes through the main constructor, so the condition's kind is derived again from the event type
 * rather than stored. The subscription id and push flag can change after construction, but
 * equality and hashing ignore them, so changing them never moves a link within a hash-based
 * collection.
 */
package com.banking.bankinglibrary.model.datacontainer.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One alert of one account as the alerts screen shows it: the account, the kind of alert, the
 * alerts service's subscription id (null while the user has none), whether it is sent as a push
 * notification, and its condition. Two links are equal when account and kind are.
 */
public class SubscriptionLink implements Parcelable {

    private final String accountIdentifier;
    private final EventTypeEnum eventType;
    private String subscriptionId;
    private boolean pushOn;
    private final SubscriptionCondition subscriptionCondition;

    public SubscriptionLink(String accountIdentifier, EventTypeEnum eventType, String subscriptionId, boolean pushOn,
                            String conditionValue) {
        this.accountIdentifier = accountIdentifier;
        this.eventType = eventType;
        this.subscriptionId = subscriptionId;
        this.pushOn = pushOn;
        // Event types with a condition get a threshold that knows whether it takes decimals; every
        // other type gets a plain condition holding the same value.
        this.subscriptionCondition = eventType.hasCondition()
                ? new SubscriptionThreshold(conditionValue, eventType.isDecimal())
                : new SubscriptionCondition(conditionValue);
    }

    /** A copy with a condition of its own. */
    public SubscriptionLink(SubscriptionLink link) {
        this.accountIdentifier = link.accountIdentifier;
        this.eventType = link.eventType;
        this.subscriptionId = link.subscriptionId;
        this.pushOn = link.pushOn;
        this.subscriptionCondition = link.subscriptionCondition.copy();
    }

    protected SubscriptionLink(Parcel in) {
        // Reads in the order writeToParcel writes: account, event type name, subscription id, push
        // as an int where only 1 means on, then the condition's editor value.
        this(in.readString(), EventTypeEnum.fromString(in.readString()), in.readString(), in.readInt() == 1,
                in.readString());
    }

    public static final Creator<SubscriptionLink> CREATOR = new Creator<SubscriptionLink>() {
        @Override
        public SubscriptionLink createFromParcel(Parcel in) {
            return new SubscriptionLink(in);
        }

        @Override
        public SubscriptionLink[] newArray(int size) {
            return new SubscriptionLink[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountIdentifier);
        // Written as name(), which the Parcel constructor hands to EventTypeEnum.fromString.
        dest.writeString(eventType.name());
        dest.writeString(subscriptionId);
        dest.writeInt(pushOn ? 1 : 0);
        // Only the editor value is parceled; whether it becomes a threshold, and its decimal flag,
        // come from the event type when it is read back.
        dest.writeString(subscriptionCondition.getEditorValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public EventTypeEnum getEventType() {
        return eventType;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public boolean isPushOn() {
        return pushOn;
    }

    public void setPushOn(boolean pushOn) {
        this.pushOn = pushOn;
    }

    public SubscriptionCondition getSubscriptionCondition() {
        return subscriptionCondition;
    }

    /** Whether the other link is the same alert of the same account. */
    public boolean isMatchingAccountAndType(SubscriptionLink other) {
        // A null other gives false; two links with null account identifiers match when their types
        // do, since Objects.equals treats two nulls as equal.
        return other != null && eventType == other.eventType && Objects.equals(accountIdentifier, other.accountIdentifier);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SubscriptionLink && isMatchingAccountAndType((SubscriptionLink) o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountIdentifier, eventType);
    }

    @Override
    public String toString() {
        return "SubscriptionLink{" + accountIdentifier + " " + eventType + " id=" + subscriptionId + " push=" + pushOn
                + " condition=" + subscriptionCondition.getEditorValue() + "}";
    }
}
