package scheduledtransfers;

import com.banking.bankinglibrary.viewmodel.AccessTag;

/** What a row of the scheduled-transfer list tells its screen. */
public interface ScheduledTransferCallbacks {

    /** The row was tapped. */
    void onItemOpened(AccessTag item);

    /** The row was long-clicked; true when the click is consumed. */
    boolean onItemLongClick(AccessTag item);

    /** The row's remove button was tapped. */
    void onItemRemoveClicked(AccessTag item);

    /** The row's remove state should go away. */
    void onItemHideRemove(AccessTag item, int position);

    /** The row asks to show its remove state. */
    void onItemRemoveRequested(AccessTag item, int position);
}
