package tinchoice;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;

import java.util.ArrayList;
import java.util.List;

import app.userselect.TinSelectionListener;

/**
 * The TIN chooser's list: each TIN as a heading followed by its accounts. A click on a TIN
 * tells the TIN listener; a click on an account tells the account listener with the role.
 */
public class TinAccountAdapter extends RecyclerView.Adapter<TinAccountAdapter.Holder> {

    private final List<Object> rows = new ArrayList<>();
    private final int acctRole;
    private final TinSelectionListener tinListener;
    private final AccountListener accountListener;
    private TINAccount selected;

    public TinAccountAdapter(List<TINAccount> tinAccounts, boolean collapsed, int acctRole,
                             TinSelectionListener tinListener, AccountListener accountListener) {
        this.acctRole = acctRole;
        this.tinListener = tinListener;
        this.accountListener = accountListener;
        for (TINAccount tin : tinAccounts) {
            rows.add(tin);
            if (!collapsed && tin.getAccounts() != null) {
                rows.addAll(tin.getAccounts());
            }
        }
    }

    public void markSelected(TINAccount tinAccount) {
        selected = tinAccount;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object row = rows.get(position);
        TextView text = (TextView) holder.itemView;
        if (row instanceof TINAccount) {
            TINAccount tin = (TINAccount) row;
            text.setText(tin.getLocationName());
            text.setTypeface(null, tin == selected ? Typeface.BOLD_ITALIC : Typeface.BOLD);
            text.setOnClickListener(v -> tinListener.onTinSelected(tin));
        } else {
            Account account = (Account) row;
            text.setText(account.getDisplayName() + " " + account.getDisplayAccNumber());
            text.setTypeface(null, Typeface.NORMAL);
            text.setOnClickListener(v -> accountListener.onAccountSelected(account, acctRole));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
