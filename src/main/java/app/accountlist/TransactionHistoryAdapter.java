package app.accountlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.TransactionHistoryFragment;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.epoxy.HistoryItem;
import com.banking.bankinglibrary.model.datacontainer.history.TransactionHistoryHandler;
import com.banking.bankinglibrary.utils.Utils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/** The rows of an account's history, and a "loading" row at the end while a page is awaited. */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    private List<HistoryItem> items;
    private final Account account;
    private final TransactionHistoryFragment.AccountSelectionListener listener;
    private boolean loading;
    private boolean loadMoreEnabled = true;

    public TransactionHistoryAdapter(List<HistoryItem> items, Account account,
                                     TransactionHistoryFragment.AccountSelectionListener listener) {
        this.items = items;
        this.account = account;
        this.listener = listener;
    }

    public void setItems(List<HistoryItem> items) {
        this.items = items;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /** The loading row shows while a page is awaited and the history has more to load. */
    private boolean showsLoadingRow() {
        TransactionHistoryHandler history = TransactionHistoryHandler.getAccountHistoryData();
        return loading && loadMoreEnabled && history != null && history.areMoreTransactionsAvailable();
    }

    @Override
    public int getItemCount() {
        return items.size() + (showsLoadingRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? R.layout.transaction_history_row : R.layout.transaction_history_loading_row;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        HistoryItem item = items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.transaction_description)).setText(item.getDescription());
        ((TextView) row.findViewById(R.id.transaction_amount)).setText(Utils.formatAmount(item.getAmount()));
        ((TextView) row.findViewById(R.id.transaction_date)).setText(
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(item.getTime())));
        if (listener != null) {
            row.setOnClickListener(v -> listener.onAccountSelected(account));
        }
    }
}
