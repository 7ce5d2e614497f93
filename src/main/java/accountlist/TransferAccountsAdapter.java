/*
 * Holds its own copy of the transfer list items and binds each one to a transfer_account_row. The
 * account number and formatted available balance appear only on rows whose data is an Account.
 * Account and recipient rows get a click handler that passes the adapter's requestKey and the item
 * to the listener; other rows get none. Swipe-to-delete works in two steps: a swipe marks an item
 * as swiped, then removeSwipedItem drops the first marked item and calls onRecipientRemoved, while
 * resetItem clears the marks and redraws the row instead.
 */
package accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import listitems.TransferListItem;

/**
 * The rows of a transfer sheet: accounts with their available balance, recipients, and message
 * or loading rows. A click on an account or recipient tells the listener with the sheet's key
 * (100 from, 101 to).
 */
public class TransferAccountsAdapter extends RecyclerView.Adapter<TransferAccountsAdapter.AccountViewHolder> {

    /**
     * Implemented by the screen that shows the sheet; of its methods, this adapter calls only
     * onAccountSelected and onRecipientRemoved.
     */
    public interface OnAccountClickListener {
        void onAccountSelected(int accountType, TransferListItem info);

        void onAddRecipientClicked();

        void onRecipientRemoved();
    }

    private final OnAccountClickListener listener;
    /**
     * Owned by the adapter: setItems copies entries in, so later changes to the caller's list do
     * not show until setItems is called again.
     */
    private final List<TransferListItem> items = new ArrayList<>();
    private final int requestKey;

    public TransferAccountsAdapter(Context context, OnAccountClickListener listener, List<TransferListItem> items,
                                   int requestKey) {
        this.listener = listener;
        this.requestKey = requestKey;
        setItems(items);
    }

    public void setItems(List<TransferListItem> newItems) {
        items.clear();
        // A null list leaves the adapter empty instead of failing; notifyDataSetChanged redraws
        // every row either way.
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public TransferListItem getItem(int position) {
        return items.get(position);
    }

    /** Puts a swiped row back. */
    public void resetItem(TransferListItem item) {
        item.setSwiped(false);
        item.setPendingRemoval(false);
        // indexOf relies on the item's equals. If the item is no longer in the list, the flags are
        // still reset but no row is redrawn.
        int position = items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /** Removes the row that was swiped away and tells the listener. */
    public void removeSwipedItem() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSwiped()) {
                // Removes only the first swiped row. Notifying with the same index lets the list
                // animate that single removal.
                items.remove(i);
                notifyItemRemoved(i);
                listener.onRecipientRemoved();
                return;
            }
        }
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transfer_account_row, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        TransferListItem item = items.get(position);
        holder.name.setText(item.getDisplayName());
        // Rows are recycled, so the delete label is hidden on every bind; showDeleteAction turns
        // it on again during a swipe.
        holder.delete.setVisibility(View.GONE);
        if (item.getData() instanceof Account) {
            Account account = (Account) item.getData();
            holder.detail.setText(account.getDisplayAccNumber() + "  " + Utils.formatAmount(account.getAvailableBalance()));
            holder.detail.setVisibility(View.VISIBLE);
        } else {
            holder.detail.setVisibility(View.GONE);
        }
        boolean selectable = item.getType() == TransferListItem.TYPE_ACCOUNT || item.getType() == TransferListItem.TYPE_RECIPIENT;
        // Passing null clears a handler left on a recycled row, so message and loading rows do not
        // react to taps.
        holder.itemView.setOnClickListener(selectable ? v -> listener.onAccountSelected(requestKey, item) : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;
        final View delete;

        AccountViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.transfer_account_name);
            detail = itemView.findViewById(R.id.transfer_account_detail);
            delete = itemView.findViewById(R.id.transfer_account_delete);
        }

        /** Shows the delete label behind a row being swiped. */
        public void showDeleteAction() {
            delete.setVisibility(View.VISIBLE);
        }
    }
}
