/*
 * Shows a plain text screen under the quick balance title telling the user to sign in first, using
 * the shared simple text layout rather than a fragment.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/** Quick balance, opened by a downward swipe on the sign-in screen. */
public class QuickBalanceActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setActionBarTitle(getString(R.string.quick_balance_title));
        // Must come before the lookup below, since the text view exists only once this layout is
        // in place.
        setContentLayout(R.layout.simple_text_screen, null, false);
        ((TextView) findViewById(R.id.simple_text)).setText(R.string.quick_balance_sign_in_first);
    }
}
