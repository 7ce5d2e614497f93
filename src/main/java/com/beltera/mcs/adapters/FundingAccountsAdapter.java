/*
 * Binds funding accounts into a RecyclerView, one inflated item_funding_account row per account.
 * The list arrives through setAccountData after construction, and until then the count is zero.
 * Each bind sets a fresh click listener that captures the account shown at that position, so the
 * listener always gets the model, not an index. The adapter keeps only the caller's list
 * reference, so later changes to that list show on the next rebind.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.model.paymentpayoff.FundingAccountModel;

import java.util.List;

/**
 * The user's payment (funding) accounts, one row each: nickname, bank and last four digits; a tap
 * hands the account to the listener.
 */
public class FundingAccountsAdapter extends RecyclerView.Adapter<FundingAccountsAdapter.AccountHolder> {

    private final Context context;
    private final RowClickListener rowClickListener;
    private List<FundingAccountModel> accounts;

    public FundingAccountsAdapter(Context context, RowClickListener rowClickListener) {
        this.context = context;
        this.rowClickListener = rowClickListener;
    }

    /**
     * This only swaps the reference and does not notify the RecyclerView. The caller must call
     * notifyDataSetChanged or a finer notify afterwards, or the old rows stay on screen.
     */
    public void setAccountData(List<FundingAccountModel> accounts) {
        this.accounts = accounts;
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountHolder(LayoutInflater.from(context).inflate(R.layout.item_funding_account, parent, false));
    }

    @Override
    public void onBindViewHolder(AccountHolder holder, int position) {
        FundingAccountModel account = accounts.get(position);
        holder.nickName.setText(account.getAccountNickName());
        holder.bankName.setText(account.getAccountFIName());
        // funding_account_last4 is a format string, and the last four digits fill its placeholder.
        holder.accountNumber.setText(context.getString(R.string.funding_account_last4, account.getAcctLast4()));
        // The listener is replaced on every bind, so a recycled row hands over the account it
        // shows now, not the one it showed before.
        holder.itemView.setOnClickListener(view -> rowClickListener.onItemClicked(view, account));
    }

    @Override
    public int getItemCount() {
        // A null list before setAccountData counts as zero rows.
        return accounts == null ? 0 : accounts.size();
    }

    static class AccountHolder extends RecyclerView.ViewHolder {

        final TextView nickName;
        final TextView bankName;
        final TextView accountNumber;

        AccountHolder(View itemView) {
            super(itemView);
            nickName = itemView.findViewById(R.id.funding_account_nickname);
            bankName = itemView.findViewById(R.id.funding_account_bank);
            accountNumber = itemView.findViewById(R.id.funding_account_number);
        }
    }
}
