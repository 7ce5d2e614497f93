/*
 * Copies one Subscription's fields into a snapshot that list rows and the detail screen read and
 * that a Parcel carries between screens. The only field that changes after construction is the
 * RemovableItem remove flag. The type is stored as the ordinal of EXPIRED or ACTIVE, so the list
 * tells the two kinds apart by an int. getConfigData rebuilds the schedule-editing data from the
 * stored frequency, start date and end date. The parcel constructor and writeToParcel must handle
 * the fields in exactly the same order.
 */
package com.banking.bankinglibrary.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.banking.bankinglibrary.model.datacontainer.subscription.Subscription;
import com.banking.bankinglibrary.utils.TransferUtils;

/** A scheduled (recurring) transfer as its list row and detail screen show it. */
public class ScheduledTransferViewModel implements RemovableItem, Parcelable {

    private final String id;
    private final int type;
    private final String fromAccountName;
    private final String toAccountName;
    private final String amount;
    private final String frequency;
    private final String nextTransferDate;
    private final String endDate;
    private final boolean editable;
    /**
     * Not final: the list toggles it when a row enters or leaves its remove state; it starts false
     * when built from a Subscription.
     */
    private boolean showRemove;
    private final String fromAccountId;
    private final String toAccountId;
    private final String recipientId;
    private final String memoText;
    private final String startDate;

    public ScheduledTransferViewModel(Subscription subscription) {
        id = subscription.getSubscriptionId();
        // Stores the ordinal, so callers comparing getType must compare against
        // ScheduleTransferType ordinals, and the value depends on the order the constants are
        // declared in.
        type = (subscription.isExpired() ? TransferUtils.ScheduleTransferType.EXPIRED
                : TransferUtils.ScheduleTransferType.ACTIVE).ordinal();
        fromAccountName = subscription.getFromAccountName();
        toAccountName = subscription.getToAccountName();
        amount = subscription.getAmount();
        frequency = subscription.getFrequency();
        nextTransferDate = subscription.getNextTransferDate();
        endDate = subscription.getEndDate();
        // Editable only when the server's action list contains EDIT; the list must not be null,
        // since contains is called on it directly.
        editable = subscription.getSubscriptionActions().contains(
                com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionAction.EDIT);
        fromAccountId = subscription.getFromAccountId();
        toAccountId = subscription.getToAccountId();
        recipientId = subscription.getRecipientId();
        memoText = subscription.getMemo();
        startDate = subscription.getStartDate();
    }

    /**
     * Reads fields in writeToParcel's order; each boolean comes back from an int, where any
     * nonzero value is true.
     */
    protected ScheduledTransferViewModel(Parcel in) {
        id = in.readString();
        type = in.readInt();
        fromAccountName = in.readString();
        toAccountName = in.readString();
        amount = in.readString();
        frequency = in.readString();
        nextTransferDate = in.readString();
        endDate = in.readString();
        editable = in.readInt() != 0;
        // The remove flag is carried across, so a row that was in its remove state is restored in
        // it.
        showRemove = in.readInt() != 0;
        fromAccountId = in.readString();
        toAccountId = in.readString();
        recipientId = in.readString();
        memoText = in.readString();
        startDate = in.readString();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isShowingRemove() {
        return showRemove;
    }

    @Override
    public void setShowRemove(boolean showRemove) {
        this.showRemove = showRemove;
    }

    public String getFromAccountName() {
        return fromAccountName;
    }

    public String getToAccountName() {
        return toAccountName;
    }

    public String getAmount() {
        return amount;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getNextTransferDate() {
        return nextTransferDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isEditable() {
        return editable;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getMemoText() {
        return memoText;
    }

    /** A mortgage's extra principal and escrow: a scheduled transfer of this build carries none. */
    public String getAdditionalPrincipalAmount() {
        // Always null, as is the escrow amount below.
        return null;
    }

    public String getAdditionalEscrowAmount() {
        return null;
    }

    /** The schedule as the schedule screen edits it: frequency, first transfer and end. */
    public com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData getConfigData() {
        com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData config =
                new com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData();
        // The stored frequency string is handed to frequencyFromKey to get the repeat frequency
        // the editor uses.
        config.setRepeatFrequency(com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition
                .RepeatFrequency.frequencyFromKey(frequency));
        config.setStartDate(startDate);
        com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData end =
                new com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData();
        // A present end date selects "ENDDATE" with that date as the value; a null end date
        // selects "NOENDDATE" with a null value.
        end.setEndsConfigKey(endDate != null ? "ENDDATE" : "NOENDDATE");
        end.setEndsConfigValue(endDate);
        config.setEndConfig(end);
        // An empty repeats config is attached, so the schedule is described only by frequency,
        // start and end.
        config.setRepeatsConfig(new com.banking.bankinglibrary.model.datacontainer.SRTRepeatsConfigurationData());
        return config;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the parcel constructor field by field; a new field has to go
        // in at the same position in both.
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(fromAccountName);
        dest.writeString(toAccountName);
        dest.writeString(amount);
        dest.writeString(frequency);
        dest.writeString(nextTransferDate);
        dest.writeString(endDate);
        // Booleans are written as 1 or 0.
        dest.writeInt(editable ? 1 : 0);
        dest.writeInt(showRemove ? 1 : 0);
        dest.writeString(fromAccountId);
        dest.writeString(toAccountId);
        dest.writeString(recipientId);
        dest.writeString(memoText);
        dest.writeString(startDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduledTransferViewModel> CREATOR = new Creator<ScheduledTransferViewModel>() {
        @Override
        public ScheduledTransferViewModel createFromParcel(Parcel in) {
            return new ScheduledTransferViewModel(in);
        }

        @Override
        public ScheduledTransferViewModel[] newArray(int size) {
            return new ScheduledTransferViewModel[size];
        }
    };
}
