package com.banking.bankinglibrary.components;

import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.utils.SelectedIndexed;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;

import session.AppSession;

/**
 * The accounts page's TIN section (a text view): the TIN whose accounts show, which a tap lets the
 * user change. It shows only for a user who chooses TINs.
 */
public class TinSectionView {

    private final TextView view;

    public TinSectionView(View view) {
        this.view = (TextView) view;
    }

    /** Shows the section (activated as given) with the tap's listener. */
    public void bind(boolean activated, View.OnClickListener listener) {
        view.setVisibility(AppSession.getInstance().isTinSelectionEnabled() ? View.VISIBLE : View.GONE);
        view.setActivated(activated);
        view.setOnClickListener(listener);
    }

    /** Names the TIN chosen (the TINs may come after the section was bound: it shows then). */
    public void setSelectedIndex(SelectedIndexed<TINAccount> selected) {
        TINAccount account = selected != null ? selected.getSelected() : null;
        view.setVisibility(AppSession.getInstance().isTinSelectionEnabled() ? View.VISIBLE : View.GONE);
        view.setText(account != null ? account.getLocationName() : "");
    }
}
