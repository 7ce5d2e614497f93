package com.banking.bankinglibrary.components;

import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;

import session.AppSession;

/** The bar above a business user's screen naming the TIN it shows; a tap lets the user pick another. */
public class TinTitleBar {

    private final View bar;
    private final TextView name;

    public TinTitleBar(View bar) {
        this.bar = bar;
        this.name = bar.findViewById(R.id.tin_title_bar_name);
    }

    /** Shown for a business user only; clickable when the user may change the TIN here. */
    public void setUp(boolean readOnly, View.OnClickListener onClick) {
        bar.setVisibility(AppSession.getInstance().isBmaUser() ? View.VISIBLE : View.GONE);
        bar.setOnClickListener(readOnly ? null : onClick);
        bar.setClickable(!readOnly);
    }

    public void setAccount(TINAccount account) {
        name.setText(account != null ? account.getLocationName() : "");
    }
}
