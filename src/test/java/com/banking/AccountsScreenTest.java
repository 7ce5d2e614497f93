/*
 * Dashboard tests that sign in through SignedInUser.dashboard as test server users and read the
 * account list by position. The first test checks names and balances, then taps the second row and
 * reads the Account parcelable from the intent it starts. Another test registers a DeepLink in
 * ServiceLocator before signing in and expects the card hub to be the next screen started. The
 * business-user test opens the TIN chooser, picks an entry by its label and waits for the list to
 * be rebuilt for that TIN.
 */
package com.banking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.userselect.UserSelectDialog;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.cardhub.controllers.CardHubController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import locator.ServiceLocator;
import r7.DeepLink;

/**
 * The dashboard (AccountDetailsFragment in AccountDetailActivity), as sign-in opens it: it lists
 * the user's accounts with their balances, and a tap on one opens its history; its profile icon
 * opens the Settings item. A business user sees the accounts of the TIN chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsScreenTest extends BankTestSupport.SignsIn {

    @Test
    public void signInLandsOnTheDashboardListingTheAccounts() throws Exception {
        AccountDetailActivity screen = SignedInUser.dashboard("alice", "Password1");
        RecyclerView list = screen.findViewById(R.id.listAccountList);
        // Rows are bound only after the accounts arrive, so the count is waited for before any row
        // is read.
        BankTestSupport.drive(() -> list.getChildCount() == 2);
        assertEquals("Accounts", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Everyday Checking", row(list, 0, R.id.home_account_name));
        assertEquals("$2,450.75", row(list, 0, R.id.home_account_balance));
        assertEquals("High Yield Savings", row(list, 1, R.id.home_account_name));
        assertEquals("$10,500.00", row(list, 1, R.id.home_account_balance));
        assertEquals(View.GONE, screen.findViewById(R.id.no_account_layout).getVisibility());

        list.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped account reaches the next screen as a parcelable under ACCOUNT_KEY; its
        // display name ties it to row 1.
        Account account = next.getParcelableExtra("ACCOUNT_KEY");
        assertEquals("High Yield Savings", account.getDisplayName());
    }

    @Test
    public void itsProfileIconOpensTheSettingsItem() throws Exception {
        AccountDetailActivity screen = SignedInUser.dashboard("alice", "Password1");
        View profile = screen.findViewById(R.id.my_profile_icon);
        assertEquals(View.VISIBLE, profile.getVisibility());
        assertEquals("Settings", profile.getContentDescription().toString());
        profile.performClick();
        assertEquals(SettingsActivity.class.getName(), BankTestSupport.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void aCardNotificationLinkOpensTheCardHubOnceTheAccountsLoad() throws Exception {
        // The program was opened from a card notification: its link waits for the accounts screen.
        ServiceLocator.register(DeepLink.class, new DeepLink("ON_DOT_NOTIFICATION"));
        // The link is registered before the dashboard is built; the first activity the dashboard
        // then starts is the card hub, not the screen a tap would open.
        AccountDetailActivity screen = SignedInUser.dashboard("alice", "Password1");
        assertEquals(CardHubController.class.getName(), BankTestSupport.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void businessUserSeesTheAccountsOfTheTinChosen() throws Exception {
        // The dashboard's accounts answer brings dave's two TINs; the bank's message card follows the accounts.
        AccountDetailActivity screen = SignedInUser.dashboard("dave", "Password4");
        RecyclerView list = screen.findViewById(R.id.listAccountList);
        // Four children before any TIN is chosen; after the choice the list drops to two.
        BankTestSupport.drive(() -> list.getChildCount() == 4);
        TextView tin = screen.findViewById(R.id.account_tin_layout);
        assertEquals(View.VISIBLE, tin.getVisibility());

        tin.performClick();
        // Idling lets the dialog fragment's transaction commit, so findFragmentByTag can find it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        UserSelectDialog chooser = (UserSelectDialog) screen.getSupportFragmentManager().findFragmentByTag("TIN_CHOICE_DIALOG");
        ListView tins = ((AlertDialog) chooser.getDialog()).getListView();
        assertEquals(2, tins.getAdapter().getCount());
        // The order of the two entries is not fixed, so the index is found by label: if item 0 is
        // the other TIN, retail is 1.
        int retail = "Dave Miller".equals(tins.getAdapter().getItem(0)) ? 0 : 1;
        assertEquals("Dave Miller", tins.getAdapter().getItem(retail));
        Shadows.shadowOf(tins).performItemClick(retail);

        // The rebuilt list has two rows led by that TIN's checking account at its own balance, and
        // the TIN label then shows the chosen name.
        BankTestSupport.drive(() -> list.getChildCount() == 2
                && "Personal Checking".equals(row(list, 0, R.id.home_account_name)));
        assertEquals("$300.00", row(list, 0, R.id.home_account_balance));
        assertEquals("Dave Miller", tin.getText().toString());
    }

    /**
     * index is a child position, so only rows the list has bound can be read.
     */
    private static String row(RecyclerView list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }
}
