package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.TransactionHistoryFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.common.Account;

/**
 * One account's details: its history (TransactionHistoryFragment) for the account the intent
 * holds under "ACCOUNT_KEY".
 */
public class AccountDetailActivity extends IFSActivityController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.account_detail_activity, null, false);
        Account account = getIntent().getParcelableExtra("ACCOUNT_KEY");
        setActionBarTitle(account != null ? account.getDisplayName() : getString(R.string.Account_DetailScreen_Title));
        if (savedInstanceState == null) {
            TransactionHistoryFragment fragment = new TransactionHistoryFragment();
            Bundle args = new Bundle();
            args.putParcelable("ACCOUNT_KEY", account);
            args.putBoolean("IS_ACCOUNT_CLICKED", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.account_detail_container, fragment)
                    .commitNow();
        }
    }
}
