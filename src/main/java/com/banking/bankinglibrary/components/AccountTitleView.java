/*
 * Shows an account's display name above its display account number. The two text views are built
 * in code and filled from the view model.
 */
package com.banking.bankinglibrary.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import accounts.AccountViewModel;

/** The head of an account's details: its name above its number. */
public class AccountTitleView extends LinearLayout {

    private final TextView name;
    private final TextView number;

    public AccountTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        name = new TextView(context);
        // The size is in scaled pixels, so the name is larger than the number, which keeps the
        // default size.
        name.setTextSize(20);
        number = new TextView(context);
        addView(name);
        addView(number);
    }

    /**
     * viewModel must not be null, and each call overwrites both texts.
     */
    public void setAccountViewModel(AccountViewModel viewModel) {
        name.setText(viewModel.getDisplayName());
        number.setText(viewModel.getDisplayAccNumber());
    }
}
