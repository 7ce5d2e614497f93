/*
 * Turns the scheduled-transfer screen's list of RemovableItem entries into RecyclerView rows built
 * from scheduled_transfer_row. submitList hands in the list, and getItem, getItemCount and
 * onBindViewHolder all read that same list. Binding fills the row's texts only for
 * ScheduledTransferViewModel items. It shows the remove button according to the item's remove
 * state and sends taps, long clicks and remove taps to the ScheduledTransferCallbacks given at
 * construction.
 */
package scheduledtransfers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.viewmodel.RemovableItem;
import com.banking.bankinglibrary.viewmodel.ScheduledTransferViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the scheduled-transfer list: from and to accounts, amount, how often and when next;
 * a row in its remove state shows a remove button. Taps go to the screen's callbacks.
 */
public class ScheduledTransferAdapter extends RecyclerView.Adapter<ScheduledTransferAdapter.RowHolder> {

    private final Context context;
    private final ScheduledTransferCallbacks callbacks;
    private final boolean modernUi;
    /**
     * Starts empty, so the list shows zero rows until submitList is called.
     */
    private List<RemovableItem> items = new ArrayList<>();

    public ScheduledTransferAdapter(Context context, ScheduledTransferCallbacks callbacks, boolean modernUi) {
        this.context = context;
        this.callbacks = callbacks;
        this.modernUi = modernUi;
    }

    /** Shows the list; the screen keeps the same list and tells of later changes itself. */
    public void submitList(List<RemovableItem> items) {
        // The list is kept by reference rather than copied, so positions in getItem and in binding
        // match the screen's own list.
        this.items = items;
        // Redraws every row, because the adapter has no way to tell which entries differ from the
        // last list.
        notifyDataSetChanged();
    }

    public RemovableItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.scheduled_transfer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        RemovableItem item = items.get(position);
        if (item instanceof ScheduledTransferViewModel) {
            ScheduledTransferViewModel transfer = (ScheduledTransferViewModel) item;
            holder.accounts.setText(context.getString(R.string.srt_row_accounts,
                    transfer.getFromAccountName(), transfer.getToAccountName()));
            // The amount is formatted as US currency with two decimals, so an amount of 1234.5
            // shows as $1,234.50.
            holder.amount.setText(java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US)
                    .format(new java.math.BigDecimal(transfer.getAmount())));
            holder.schedule.setText(context.getString(R.string.srt_row_schedule,
                    transfer.getFrequency(), transfer.getNextTransferDate()));
        }
        // Set on every bind because rows are recycled; otherwise a reused row would keep the
        // previous item's remove button.
        holder.remove.setVisibility(item.isShowingRemove() ? View.VISIBLE : View.GONE);
        // The listeners are replaced on each bind and capture the item at this position, so a
        // recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(v -> callbacks.onItemOpened(item));
        // The callback's boolean is returned to the view as whether the long click was consumed.
        holder.itemView.setOnLongClickListener(v -> callbacks.onItemLongClick(item));
        holder.remove.setOnClickListener(v -> callbacks.onItemRemoveClicked(item));
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView accounts;
        final TextView amount;
        final TextView schedule;
        final Button remove;

        /**
         * Looks up the four views once per inflated row, so binding does no searching.
         */
        RowHolder(View view) {
            super(view);
            accounts = view.findViewById(R.id.srt_row_accounts);
            amount = view.findViewById(R.id.srt_row_amount);
            schedule = view.findViewById(R.id.srt_row_schedule);
            remove = view.findViewById(R.id.srt_row_remove);
        }
    }
}
