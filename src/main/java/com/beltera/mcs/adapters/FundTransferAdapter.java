/*
 * Adapts a raw list of accounts for a spinner-style widget. Each row is a single text view: either
 * the inflated layout itself or its android.R.id.text1 child. An OndotAccount item shows its type
 * and number, and any other item shows its toString. The drop-down rows reuse getView, so the open
 * and closed lists look the same.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltera.mcs.model.OndotAccount;

import java.util.List;

/** The accounts a fund transfer goes from or to, each shown as its type and number. */
public class FundTransferAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final int layoutResource;
    private final List accounts;

    public FundTransferAdapter(Context context, LayoutInflater inflater, int layoutResource, List accounts) {
        this.context = context;
        // A null inflater falls back to one built from the context, so callers may pass null.
        this.inflater = inflater != null ? inflater : LayoutInflater.from(context);
        this.layoutResource = layoutResource;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing on size().
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(layoutResource, parent, false);
        // The layout may be a bare TextView or a container holding android.R.id.text1. If it is
        // neither, text is null and the row keeps whatever it showed before.
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        Object item = getItem(position);
        if (text != null) {
            if (item instanceof OndotAccount) {
                OndotAccount account = (OndotAccount) item;
                String type = account.getactType() == null ? "" : account.getactType();
                String number = account.getactNumber() == null ? "" : account.getactNumber();
                // trim drops the joining space when a part is missing: a null type with number
                // "1234" gives " 1234", which becomes "1234", and both null give "".
                text.setText((type + " " + number).trim());
            } else {
                text.setText(item == null ? "" : item.toString());
            }
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows use the same layout and binding as the selected row.
        return getView(position, convertView, parent);
    }
}
