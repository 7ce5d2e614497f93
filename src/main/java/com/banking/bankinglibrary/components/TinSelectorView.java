/*
 * Adapts TinTitleBar to the alerts screen's terms. The selectable flag is inverted into the bar's
 * read-only flag, and a null selection clears the name.
 */
package com.banking.bankinglibrary.components;

import android.view.View;

import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;
import com.banking.bankinglibrary.utils.SelectedIndexed;

/** The TIN bar (TinTitleBar) under the alerts screen's names for its steps. */
public class TinSelectorView extends TinTitleBar {

    public TinSelectorView(View bar) {
        super(bar);
    }

    public void setSelectable(boolean selectable, View.OnClickListener onClick) {
        // setUp takes readOnly, so selectable true becomes readOnly false and the tap listener is
        // set.
        setUp(!selectable, onClick);
    }

    public void setSelectedTin(SelectedIndexed<TINAccount> selected) {
        setAccount(selected != null ? selected.getSelected() : null);
    }
}
