/*
 * Signs alice in before each test, keeping the dashboard's controller, then walks to the transfer
 * screen and drives its TransferAmountFragment. openTransfer starts TransferActivity from the More
 * page, and fill picks the from and to accounts by list index and types an amount. confirm taps
 * Transfer, accepts the confirmation dialog and builds the TransferDetailActivity it starts.
 * backToTheDashboard hands the kept dashboard the intent that brings it back to the front.
 * Balances are checked both on the server inherited from BankTestSupport.SignsIn and in the
 * dashboard's rows. configure sets the feature flags through ConfigLoader before a test opens the
 * screen; the first test uses whatever configuration is already in place.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.TransferActivity;
import com.banking.bankinglibrary.activities.TransferDetailActivity;
import com.banking.bankinglibrary.activities.fragment.TransferAmountFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;

import config.ConfigLoader;
import dialog.AlertDialogFragment;

/**
 * Money moves between alice's checking (1001, $2,450.75) and savings (1002, $10,500.00) through
 * the transfer screen opened from the dashboard's More page, against the bank server stand-in:
 * with its own configuration (the screen lists the accounts the dashboard keeps in the session,
 * by request), and by the command path; an empty amount and a transfer over the available balance are refused
 * before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends BankTestSupport.SignsIn {

    /**
     * Kept as a controller so backToTheDashboard can deliver a new intent to this same instance
     * and restart it.
     */
    private ActivityController<AccountDetailActivity> dashboard;

    @Before
    public void signIn() throws Exception {
        // Signs in and opens the dashboard that sign-in started, waiting for its accounts list.
        dashboard = SignedInUser.dashboard(SignedInUser.signIn(SignedInUser.signInScreen(), "alice", "Password1"));
    }

    /** The transfer screen fetches its own accounts (moduleTransferAccounts), by command or request. */
    static void configure(boolean commandPath) {
        // moduleTransferAccounts is always true, and only epoxy follows the argument;
        // configure(true) ends the JSON with "epoxy": true}}}.
        ConfigLoader.update("{\"FISpecificConfiguration\": {\"features\": {\"moduleTransferAccounts\": true,"
                + " \"epoxy\": " + commandPath + "}}}");
    }

    /** From the dashboard's More page to the transfer screen, with its accounts listed. */
    private TransferAmountFragment openTransfer() throws Exception {
        Intent next = BankTestSupport.openFeature(dashboard.get(), "Transfers");
        assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
        // The dashboard is paused and stopped, as it would be once covered by the transfer screen;
        // restart in backToTheDashboard needs it stopped.
        dashboard.pause().stop();
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, next).setup().get();
        TransferAmountFragment fragment = (TransferAmountFragment)
                activity.getSupportFragmentManager().findFragmentByTag("f0");
        // Waits until both of alice's accounts, checking and savings, are loaded as from-accounts.
        BankTestSupport.drive(() -> fragment.getFromAccounts().size() == 2);
        return fragment;
    }

    /**
     * Indices are into the lists the fragment loaded. In the from list, 0 is checking and 1 is
     * savings, as the first test asserts.
     */
    private static void fill(TransferAmountFragment fragment, int from, int to, String amount) {
        fragment.onAccountSelected(100, fragment.getFromAccounts().get(from));
        fragment.onAccountSelected(101, fragment.getToAccounts().get(to));
        fragment.amountRow.performClick();
        fragment.amountInput.setText(amount);
    }

    private static String alert(TransferAmountFragment fragment) throws InterruptedException {
        // Waits for the fragment tagged AlertDialogFragment in the parent manager, then returns
        // its message.
        BankTestSupport.drive(() -> fragment.getParentFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
        return ((AlertDialogFragment) fragment.getParentFragmentManager().findFragmentByTag("AlertDialogFragment")).getMessage();
    }

    /** Confirms the transfer; the confirmation screen it opens. */
    private static TransferDetailActivity confirm(TransferAmountFragment fragment, String amount) throws Exception {
        // Validation errors arrive as an AlertDialogFragment, but the confirmation is a platform
        // AlertDialog, so it is found through ShadowAlertDialog once it is showing.
        fragment.transferButton.performClick();
        BankTestSupport.drive(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the amount with a dollar sign and two decimals, so 12.34 appears as
        // $12.34.
        assertEquals(amount, ((TextView) confirm.findViewById(R.id.Txt_DialogAmount)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting sends the transfer; nextStarted yields the confirmation screen's intent once
        // it has been started.
        Intent detail = BankTestSupport.nextStarted(fragment.requireActivity());
        assertEquals(TransferDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(TransferDetailActivity.class, detail).setup().get();
    }

    /** The confirmation's "Go to accounts" brings the same dashboard back, its list shown again. */
    private RecyclerView backToTheDashboard(TransferDetailActivity confirmation) throws Exception {
        confirmation.findViewById(R.id.Btn_GotoSummary).performClick();
        Intent accounts = Shadows.shadowOf(confirmation).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), accounts.getComponent().getClassName());
        // REORDER_TO_FRONT reuses the existing dashboard, so the intent is fed to the kept
        // controller instead of building a new activity.
        assertTrue((accounts.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // newIntent, then restart from the stopped state, then resume: the order a reused, covered
        // activity goes through.
        dashboard.newIntent(accounts).restart().resume();
        RecyclerView list = dashboard.get().findViewById(R.id.listAccountList);
        // Waits until both account rows are bound again before balances are read.
        BankTestSupport.drive(() -> list.getChildCount() == 2);
        return list;
    }

    /**
     * Reads the balance text of one dashboard row; row 0 is checking and row 1 is savings.
     */
    private static String balance(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.home_account_balance)).getText().toString();
    }

    @Test
    public void transferFromTheDashboardMovesMoneyAndComesBackToIt() throws Exception {
        TransferAmountFragment fragment = openTransfer();
        assertEquals("Everyday Checking", fragment.getFromAccounts().get(0).getDisplayName());
        assertEquals("High Yield Savings", fragment.getFromAccounts().get(1).getDisplayName());
        assertEquals("Everyday Checking", fragment.getToAccounts().get(0).getDisplayName());

        // No amount: the screen says so and sends nothing.
        fill(fragment, 1, 0, "");
        fragment.transferButton.performClick();
        // An empty amount is refused with this message, and no service is started, so nothing was
        // sent.
        assertEquals("Enter an amount of at least $0.01.", alert(fragment));
        assertNull(Shadows.shadowOf(fragment.requireActivity()).getNextStartedService());

        // Same accounts as filled above, savings to checking, now with 12.34.
        fragment.amountInput.setText("12.34");
        TransferDetailActivity confirmation = confirm(fragment, "$12.34");
        assertEquals("High Yield Savings", ((TextView) confirmation.findViewById(R.id.transfer_from_account)).getText().toString());
        assertEquals("Everyday Checking", ((TextView) confirmation.findViewById(R.id.transfer_to_account)).getText().toString());
        assertTrue(((TextView) confirmation.findViewById(R.id.transfer_conf)).getText().toString()
                .matches("Transfer complete, confirmation number [0-9A-F]{8}\\."));
        // On the server, 2450.75 + 12.34 = 2463.09 for checking and 10500.00 − 12.34 = 10487.66
        // for savings.
        assertEquals(new BigDecimal("2463.09"), server.balanceOf("alice", "1001"));
        assertEquals(new BigDecimal("10487.66"), server.balanceOf("alice", "1002"));

        RecyclerView list = backToTheDashboard(confirmation);
        // The dashboard shows the same balances with thousands separators.
        assertEquals("$2,463.09", balance(list, 0));
        assertEquals("$10,487.66", balance(list, 1));
    }

    @Test
    public void transferBetweenTwoAccountsByCommand() throws Exception {
        // The command path, with the screen fetching its own accounts.
        configure(true);
        TransferAmountFragment fragment = openTransfer();
        // This time checking to savings, 25.00.
        fill(fragment, 0, 1, "25.00");
        TransferDetailActivity confirmation = confirm(fragment, "$25.00");
        assertEquals("Everyday Checking", ((TextView) confirmation.findViewById(R.id.transfer_from_account)).getText().toString());
        assertEquals("High Yield Savings", ((TextView) confirmation.findViewById(R.id.transfer_to_account)).getText().toString());
        // 2450.75 − 25.00 = 2425.75 for checking and 10500.00 + 25.00 = 10525.00 for savings.
        assertEquals(new BigDecimal("2425.75"), server.balanceOf("alice", "1001"));
        assertEquals(new BigDecimal("10525.00"), server.balanceOf("alice", "1002"));
    }

    @Test
    public void transferOverTheBalanceIsRefused() throws Exception {
        // The request path, with the screen fetching its own accounts.
        configure(false);
        TransferAmountFragment fragment = openTransfer();
        // 5000.00 is more than checking's 2450.75, so the transfer is refused before anything is
        // sent.
        fill(fragment, 0, 1, "5000.00");
        fragment.transferButton.performClick();
        assertEquals(fragment.getString(R.string.dialog_insufficient_amount), alert(fragment));
        // After the refusal the button is usable again, no service was started, checking's balance
        // is unchanged, and the chosen from-account is still selected.
        assertTrue(fragment.transferButton.isEnabled());
        assertNull(Shadows.shadowOf(fragment.requireActivity()).getNextStartedService());
        assertEquals(new BigDecimal("2450.75"), server.balanceOf("alice", "1001"));
        assertNotNull(fragment.fromAccount);
    }
}
