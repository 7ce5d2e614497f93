package app.accountlist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.MessageDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.utils.MessageCardHelper;
import com.banking.bankinglibrary.utils.Utils;

import java.util.List;

/**
 * The accounts page's list: each account's name and available balance (loans and cards show
 * theirs only when the session shows non-deposit accounts); where the list is a selection (no
 * summary screen), the selected row is activated. A tap goes to the listener with its position.
 * The FI's message card (MessageCardHelper), when there is one, follows the accounts: its title
 * and text.
 */
public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView balance;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.home_account_name);
            balance = view.findViewById(R.id.home_account_balance);
        }
    }

    private final Context context;
    private final List<Account> accounts;
    private final int selectedIndex;
    private final ItemClickListener listener;
    private final boolean showNonDeposit;
    private final boolean showSelection;
    private final MessageDataContainer card;

    public AccountListAdapter(Context context, Activity activity, List<Account> accounts, int selectedIndex,
                              MessageCardHelper messageCardHelper, ItemClickListener listener,
                              boolean showNonDeposit, boolean showSelection) {
        this.context = context;
        this.accounts = accounts;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.showNonDeposit = showNonDeposit;
        this.showSelection = showSelection;
        this.card = messageCardHelper.getMessage();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_account_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (position == accounts.size()) {
            holder.name.setText(card.getTitle());
            holder.balance.setText(card.getText());
            holder.itemView.setActivated(false);
            holder.itemView.setOnClickListener(null);
            return;
        }
        Account account = accounts.get(position);
        boolean deposit = "CHECKING".equalsIgnoreCase(account.getAccountType()) || "SAVINGS".equalsIgnoreCase(account.getAccountType());
        holder.name.setText(account.getDisplayName());
        holder.balance.setText(deposit || showNonDeposit ? Utils.formatAmount(account.getAvailableBalance()) : "");
        holder.itemView.setActivated(showSelection && position == selectedIndex);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return accounts.size() + (card != null ? 1 : 0);
    }
}
