/*
 * Checks the quick balance account order screen: moving and hiding accounts and seeing the result
 * after reopening, the message when every account is hidden, loading after a pause during the
 * load, and the error when signed out. The order and the hidden accounts live in LoginPreferences
 * under qb_account_order and qb_hidden_accounts, and both are removed after each test. The tests
 * read the sorting fragment's fields directly (adapter, editing, waitingSave, recyclerView,
 * noAccountsText) to see its state.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.QuickBalanceSortingActivity;
import com.banking.bankinglibrary.activities.fragment.QuickBalanceSortingFragment;
import com.banking.bankinglibrary.utils.LoginPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import di.com.commonmodule.datacontainers.WearBalance;

/** The order of the quick balance accounts (QuickBalanceSortingActivity, as quick access opens it). */
@RunWith(RobolectricTestRunner.class)
public class QuickBalanceSortingTest extends BankTestSupport.SignsIn {

    @After
    public void forgetAccountOrder() {
        LoginPreferences.remove("qb_account_order");
        LoginPreferences.remove("qb_hidden_accounts");
    }

    /**
     * The fragment's adapter is set once the accounts have loaded, so the helper waits for it
     * before returning; callers can then read adapter.getBalances at once.
     */
    private static QuickBalanceSortingFragment open() throws Exception {
        QuickBalanceSortingActivity screen = Robolectric.buildActivity(QuickBalanceSortingActivity.class).setup().get();
        QuickBalanceSortingFragment fragment = screen.getSortingFragment();
        BankTestSupport.drive(() -> fragment.adapter != null);
        return fragment;
    }

    @Test
    public void userMovesAndHidesAnAccountAndTheOrderIsKept() throws Exception {
        SignedInUser.dashboard("alice", "Password1");
        QuickBalanceSortingFragment fragment = open();
        List<WearBalance> balances = fragment.adapter.getBalances();
        assertEquals("Everyday Checking", balances.get(0).name);
        assertEquals("High Yield Savings", balances.get(1).name);

        QuickBalanceSortingActivity screen = (QuickBalanceSortingActivity) fragment.requireActivity();
        // Selecting the edit item toggles editing: the first selection turns it on, and the second
        // ends it and saves.
        screen.onOptionsItemSelected(new RoboMenuItem(QuickBalanceSortingActivity.MENU_EDIT));
        assertTrue(fragment.editing);
        // moveItem(0, 1) swaps the first two rows, putting savings first; the row now at index 1,
        // checking, is then disabled, which hides it.
        fragment.adapter.moveItem(0, 1);
        fragment.adapter.getBalances().get(1).setEnabled(false);
        screen.onOptionsItemSelected(new RoboMenuItem(QuickBalanceSortingActivity.MENU_EDIT));
        // Idling lets the save started when editing ends run to completion, so waitingSave is
        // false before the screen is opened again.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.editing);
        assertFalse(fragment.waitingSave);

        // Opened again: savings first, checking hidden.
        balances = open().adapter.getBalances();
        assertEquals("High Yield Savings", balances.get(0).name);
        assertEquals("Everyday Checking", balances.get(1).name);
        assertFalse(balances.get(1).enabled);
        assertTrue(balances.get(0).enabled);
    }

    @Test
    public void allAccountsHiddenShowsTheMessageInsteadOfTheList() throws Exception {
        SignedInUser.dashboard("alice", "Password1");
        // Both of the user's account ids, 1001 and 1002, are marked hidden as a comma-separated
        // list before the screen opens.
        LoginPreferences.putString("qb_hidden_accounts", "1001,1002");
        QuickBalanceSortingFragment fragment = open();
        // With no account left to show, the list is hidden and the empty text reads
        // qb_all_accounts_disabled.
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
        assertEquals(fragment.getString(R.string.qb_all_accounts_disabled), fragment.noAccountsText.getText().toString());
    }

    @Test
    public void theAccountsShowWhenTheUserComesBackDuringTheLoad() throws Exception {
        SignedInUser.dashboard("alice", "Password1");
        ActivityController<QuickBalanceSortingActivity> screen = Robolectric.buildActivity(QuickBalanceSortingActivity.class).setup();
        QuickBalanceSortingFragment fragment = screen.get().getSortingFragment();
        // Pausing and resuming right after setup brings the user back while the first load may
        // still be running; the accounts must still arrive in the adapter.
        screen.pause().resume();
        BankTestSupport.drive(() -> fragment.adapter != null);
        assertEquals("Everyday Checking", fragment.adapter.getBalances().get(0).name);
    }

    @Test
    public void signedOutTheOrderCannotLoad() {
        QuickBalanceSortingActivity screen = Robolectric.buildActivity(QuickBalanceSortingActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        boolean told = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Robolectric keeps every dialog shown during the test, so each one is checked for a
            // message equal to Network_Error. The |= keeps a match once found, so a later dialog
            // without that text does not reset it.
            told |= message != null && screen.getString(R.string.Network_Error).equals(message.getText().toString());
        }
        assertTrue(told);
    }
}
