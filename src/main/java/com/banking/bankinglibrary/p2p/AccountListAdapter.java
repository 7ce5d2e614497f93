/*
 * Shows each account in the list as one row holding its formatted account text and its available
 * balance. It also tags the row with its account, so code that gets the clicked view can read the
 * chosen account straight back from it.
 */
package com.banking.bankinglibrary.p2p;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PAccountDataContainer;
import com.banking.bankinglibrary.utils.Utils;

import java.util.List;

/** The accounts a payment may be sent from, for the send money screen's popup; each row's tag is its account. */
public class AccountListAdapter extends ArrayAdapter<P2PAccountDataContainer> {

    public AccountListAdapter(Context context, int textViewResourceId, List<P2PAccountDataContainer> accounts) {
        // The row layout and the text view id are passed to the superclass. getView below fills
        // the whole row itself, so the superclass's own single-text binding is not used.
        super(context, R.layout.p2p_account_row, textViewResourceId, accounts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both texts and the tag are overwritten below, so
        // nothing from the row's former account is left.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.p2p_account_row, parent, false);
        P2PAccountDataContainer account = getItem(position);
        ((TextView) row.findViewById(R.id.p2p_acc_num)).setText(P2PHelper.formatAccount(account));
        ((TextView) row.findViewById(R.id.p2p_acc_balance)).setText(
                Utils.formatCurrency(account.getAvailableBalance().getAmount().toString()));
        row.setTag(account);
        return row;
    }
}
