/*
 * Binds remote deposit transactions to rdc_check_history_row views, filling in date, account
 * description, submitted amount and status. The status text and colour both come from the
 * transaction's status. The adapter works on its own copy of the list, which updateTransactions
 * replaces as a whole. Tapping a row hands its transaction to the listener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction;
import com.banking.bankinglibrary.utils.DateFormatUtils;
import com.banking.bankinglibrary.utils.RDCUtils;
import com.banking.bankinglibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** The rows of the deposit history: date, account, amount and status; a tap opens the deposit. */
public class CheckHistoryAdapter extends RecyclerView.Adapter<CheckHistoryAdapter.Row> {

    public interface OnTransactionClickListener {
        void onTransactionClick(RemoteDepositTransaction remoteDepositTransaction);
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView account;
        final TextView amount;
        final TextView status;

        Row(View view) {
            super(view);
            date = view.findViewById(R.id.rdc_history_row_date);
            account = view.findViewById(R.id.rdc_history_row_account);
            amount = view.findViewById(R.id.rdc_history_row_amount);
            status = view.findViewById(R.id.rdc_history_row_status);
        }
    }

    private final Context context;
    private final OnTransactionClickListener listener;
    /**
     * Always a copy made here, so edits to the caller's list do not reach the adapter unless
     * updateTransactions is called.
     */
    private List<RemoteDepositTransaction> transactions;

    public CheckHistoryAdapter(Context context, List<RemoteDepositTransaction> transactions, OnTransactionClickListener listener) {
        this.context = context;
        // Copying throws NullPointerException on a null list, so the list passed in must not be
        // null, even if it is empty.
        this.transactions = new ArrayList<>(transactions);
        this.listener = listener;
    }

    public void updateTransactions(List<RemoteDepositTransaction> transactions) {
        this.transactions = new ArrayList<>(transactions);
        notifyDataSetChanged();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's.
        return new Row(LayoutInflater.from(context).inflate(R.layout.rdc_check_history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        RemoteDepositTransaction transaction = transactions.get(position);
        // A missing date or submitted amount shows as empty text rather than failing on the null.
        row.date.setText(transaction.getTransactionDate() != null ? DateFormatUtils.formatDate(transaction.getTransactionDate()) : "");
        row.account.setText(transaction.getAccountDescription());
        row.amount.setText(transaction.getSubmittedAmount() != null ? Utils.formatAmount(transaction.getSubmittedAmount().getAmount()) : "");
        row.status.setText(RDCUtils.getStatusText(transaction.getStatus()));
        // Text and colour are both set on every bind, so a recycled row never keeps the colour of
        // the deposit it showed before.
        row.status.setTextColor(RDCUtils.getStatusColor(context, transaction.getStatus()));
        // The lambda captures this position's transaction, so a tap reports the deposit the row
        // was last bound to.
        row.itemView.setOnClickListener(v -> listener.onTransactionClick(transaction));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
