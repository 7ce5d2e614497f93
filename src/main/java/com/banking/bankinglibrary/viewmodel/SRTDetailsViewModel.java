/*
 * Builds what the scheduled-transfer detail screen needs in one mode from a
 * ScheduledTransferViewModel: a title chosen by the mode, and an ordered map of rows keyed by
 * label resource id. Messages and action buttons are insertion-ordered maps that callers fill
 * through the getters, which return the live maps rather than copies. Parceling writes only the
 * mode and the transfer, so a copy recreated from a parcel starts with no messages or buttons.
 */
package com.banking.bankinglibrary.viewmodel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.JSON.LocalizationLabel;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.Utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * What the scheduled-transfer detail screen shows in a mode: its title, the rows (label string id
 * to value), messages and action buttons (label string id to the intent they start).
 */
public class SRTDetailsViewModel implements Parcelable {

    /** A row's value and the smaller line under it, if any. */
    public static class DataEntry {
        private final String value;
        private final String extendedValue;

        public DataEntry(String value, String extendedValue) {
            this.value = value;
            this.extendedValue = extendedValue;
        }

        public String getValue() {
            return value;
        }

        public String getExtendedValue() {
            return extendedValue;
        }
    }

    private final AppConstants.SRTScreenMode screenMode;
    private final ScheduledTransferViewModel transfer;
    /**
     * Insertion order is kept, so iterating yields messages in the order callers put them.
     */
    private final LinkedHashMap<String, LocalizationLabel> messages = new LinkedHashMap<>();
    /**
     * Keyed by label string resource id; a second put with the same id replaces the first intent
     * and keeps its original position.
     */
    private final LinkedHashMap<Integer, Intent> actionButtons = new LinkedHashMap<>();

    /**
     * Private so that instances come from create() or the parcel constructor.
     */
    private SRTDetailsViewModel(AppConstants.SRTScreenMode screenMode, ScheduledTransferViewModel transfer) {
        this.screenMode = screenMode;
        this.transfer = transfer;
    }

    public static SRTDetailsViewModel create(AppConstants.SRTScreenMode mode, ScheduledTransferViewModel transfer) {
        return new SRTDetailsViewModel(mode, transfer);
    }

    public AppConstants.SRTScreenMode getScreenMode() {
        return screenMode;
    }

    public String getSubscriptionId() {
        return transfer.getId();
    }

    public String getTitle() {
        // Only EXPIRED gets the expired title; every other mode shares the details title.
        return Utils.getString(screenMode == AppConstants.SRTScreenMode.EXPIRED
                ? R.string.srt_expired_title : R.string.srt_details_title);
    }

    /** From, to, amount, how often, next and last transfer. */
    public LinkedHashMap<Integer, DataEntry> getTransactionData() {
        // Rows iterate in the order they are put here: from, to, amount, frequency, next, then
        // end.
        LinkedHashMap<Integer, DataEntry> rows = new LinkedHashMap<>();
        rows.put(R.string.srt_from_label, new DataEntry(transfer.getFromAccountName(), null));
        rows.put(R.string.srt_to_label, new DataEntry(transfer.getToAccountName(), null));
        rows.put(R.string.srt_amount_label, new DataEntry(
                NumberFormat.getCurrencyInstance(Locale.US).format(new BigDecimal(transfer.getAmount())), null));
        rows.put(R.string.srt_frequency_label, new DataEntry(transfer.getFrequency(), null));
        rows.put(R.string.srt_next_label, new DataEntry(transfer.getNextTransferDate(), null));
        // The end row is added only when an end date exists, so an open-ended schedule gives five
        // rows.
        if (transfer.getEndDate() != null) {
            rows.put(R.string.srt_end_label, new DataEntry(transfer.getEndDate(), null));
        }
        return rows;
    }

    public LinkedHashMap<String, LocalizationLabel> getMessages() {
        return messages;
    }

    public LinkedHashMap<Integer, Intent> getActionButtons() {
        return actionButtons;
    }

    protected SRTDetailsViewModel(Parcel in) {
        // Reads in the order writeToParcel writes: mode name first, then the transfer; valueOf
        // throws if the name matches no constant.
        screenMode = AppConstants.SRTScreenMode.valueOf(in.readString());
        transfer = in.readParcelable(ScheduledTransferViewModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only mode and transfer are written; messages and actionButtons are not parceled.
        dest.writeString(screenMode.name());
        dest.writeParcelable(transfer, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SRTDetailsViewModel> CREATOR = new Creator<SRTDetailsViewModel>() {
        @Override
        public SRTDetailsViewModel createFromParcel(Parcel in) {
            return new SRTDetailsViewModel(in);
        }

        @Override
        public SRTDetailsViewModel[] newArray(int size) {
            return new SRTDetailsViewModel[size];
        }
    };
}
