package com.banking.bankinglibrary.viewmodel;

/**
 * A row of a list that a long-click or a remove action can put into its remove state (the
 * scheduled transfers): its id, its kind, and whether it shows remove.
 */
public interface RemovableItem {

    String getId();

    /** The kind of row (TransferUtils.ScheduleTransferType ordinal for scheduled transfers). */
    int getType();

    boolean isShowingRemove();

    void setShowRemove(boolean showRemove);
}
