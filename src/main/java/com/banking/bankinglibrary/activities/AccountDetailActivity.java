package com.banking.bankinglibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.AccountAdditionalDetailsFragment;
import com.banking.bankinglibrary.activities.fragment.AccountDetailsFragment;
import com.banking.bankinglibrary.activities.fragment.TransactionHistoryFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.cardhub.CardHubHelper;

/**
 * One account: its history (TransactionHistoryFragment) for the account the intent holds under
 * "ACCOUNT_KEY", or with "SHOW_DETAILS" its details (AccountAdditionalDetailsFragment). A tap on
 * the history opens the details. Without an account it is the accounts screen
 * (AccountDetailsFragment), the dashboard that sign-in opens and the screens return to: a tap on
 * an account opens its history.
 */
public class AccountDetailActivity extends IFSActivityController implements AccountDetailsFragment.AccountsListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportsBack = true;
        actionBarWrapper.setBackButtonEnabled(true);
        setContentLayout(R.layout.account_detail_activity, null, false);
        Account account = getIntent().getParcelableExtra("ACCOUNT_KEY");
        setActionBarTitle(account != null ? account.getDisplayName() : getToolbarTitle());
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putParcelable("ACCOUNT_KEY", account);
            Fragment fragment;
            if (account == null && !getIntent().getBooleanExtra("SHOW_DETAILS", false)) {
                AccountDetailsFragment accounts = new AccountDetailsFragment();
                accounts.setAccountListener(this);
                fragment = accounts;
                startCardHub();
            } else if (getIntent().getBooleanExtra("SHOW_DETAILS", false)) {
                fragment = new AccountAdditionalDetailsFragment();
            } else {
                TransactionHistoryFragment history = new TransactionHistoryFragment();
                args.putBoolean("IS_ACCOUNT_CLICKED", true);
                history.setAccountSelectionListener(this::showDetails);
                fragment = history;
            }
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.account_detail_container, fragment)
                    .commitNow();
        }
    }

    private static boolean cardAppCallbacksRegistered;

    /**
     * The card hub: the card SDK's lifecycle callbacks once per process, and the SDK set up with
     * this session's card app session, as the program enters the dashboard.
     */
    private void startCardHub() {
        if (!cardAppCallbacksRegistered) {
            cardAppCallbacksRegistered = true;
            CardHubHelper.INSTANCE.registerLifecycleCallbacks(getApplication());
        }
        CardHubHelper.INSTANCE.initCardApp(getApplication());
    }

    private void showDetails(Account account) {
        Intent intent = new Intent(this, AccountDetailActivity.class);
        intent.putExtra("ACCOUNT_KEY", (android.os.Parcelable) account);
        intent.putExtra("SHOW_DETAILS", true);
        startActivity(intent);
    }

    /** The accounts screen's title. */
    public String getToolbarTitle() {
        return getString(R.string.accounts_screen_title);
    }

    /** A tap on an account opens its summary (its history) here; a tablet shows the list as a selection. */
    public boolean isSummaryEnabled() {
        return !com.banking.bankinglibrary.utils.Utils.isTablet();
    }

    @Override
    public void onAccountsLoaded(java.util.List<Account> accountList) {
    }

    /** Opens the account's history. */
    @Override
    public void onAccountSelected(Account account) {
        if (account.getIsHeader() || com.banking.bankinglibrary.utils.BrandConfig.isExternalBrokerAccount(account)) {
            return;
        }
        Intent intent = new Intent(this, AccountDetailActivity.class);
        intent.putExtra("ACCOUNT_KEY", (android.os.Parcelable) account);
        startActivity(intent);
    }
}
