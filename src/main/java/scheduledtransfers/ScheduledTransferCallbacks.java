package scheduledtransfers;

import com.banking.bankinglibrary.viewmodel.RemovableItem;

/** What a row of the scheduled-transfer list tells its screen. */
public interface ScheduledTransferCallbacks {

    /** The row was tapped. */
    void onItemOpened(RemovableItem item);

    /** The row was long-clicked; true when the click is consumed. */
    boolean onItemLongClick(RemovableItem item);

    /** The row's remove button was tapped. */
    void onItemRemoveClicked(RemovableItem item);

    /** The row's remove state should go away. */
    void onItemHideRemove(RemovableItem item, int position);

    /** The row asks to show its remove state. */
    void onItemRemoveRequested(RemovableItem item, int position);
}
