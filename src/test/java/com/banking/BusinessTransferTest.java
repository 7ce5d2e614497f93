/*
 * Runs a business user's transfer between two accounts held under the same TIN, each test against
 * a server it starts in signIn and stops in stopServer. openTransferFromHome checks that the
 * business form is shown. choose opens a row's TIN chooser and taps the matching account, and
 * transfer picks the fixed operating-to-reserve pair, enters an amount and submits. The tests then
 * check the confirmation, the detail screen started and the balances: a 100.00 transfer takes
 * account 3001 from 5000.00 to 4900.00 and brings 3002 to 1300.00, while refused or abandoned ones
 * leave 5000.00.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.TransferActivity;
import com.banking.bankinglibrary.activities.TransferDetailActivity;
import com.banking.bankinglibrary.activities.fragment.BusinessTransferFragment;
import com.banking.bankinglibrary.components.MoneyControl;
import com.banking.server.BankServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;

import app.userselect.TinAccountChooserDialog;
import dialog.AlertDialogFragment;

/**
 * A business user's transfer (dave: his bakery's TIN with two accounts, his own retail TIN with
 * one), against the bank server stand-in: from the dashboard's More page (Transfers), the accounts
 * chosen in the TIN chooser, the fee check, the confirmation and the transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessTransferTest {

    private BankServer server;
    private AccountDetailActivity home;

    @Before
    public void signIn() throws Exception {
        server = BankTestSupport.startServer();
        // Sign-in runs with the non-command path; transferAndConfirm sets the path again with its
        // own flag before opening the screen.
        TransferTest.configure(false);
        home = SignedInUser.dashboard("dave", "Password4");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private TransferActivity openTransferFromHome() throws Exception {
        Intent next = BankTestSupport.openFeature(home, "Transfers");
        assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, next).setup().get();
        // The fragment tagged f0 must be the business variant for this user.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f0") instanceof BusinessTransferFragment);
        return activity;
    }

    /** Opens the row's chooser and taps the account (its name and number) in it. */
    private static void choose(TransferActivity activity, int rowId, String account) {
        activity.findViewById(rowId).performClick();
        // Showing the chooser is posted, so the looper is idled before the dialog can be found by
        // its tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TinAccountChooserDialog chooser = (TinAccountChooserDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("TRANSFER_TIN_ACCT_CHOOSER_DIALOG");
        RecyclerView list = chooser.getDialog().findViewById(R.id.tin_choice_recycler_view);
        // The list is measured and laid out by hand so that it has child rows; unlaid,
        // getChildCount would be 0 and the loop would find nothing. Only rows that fit in 1920
        // pixels are created and searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is taken as a TextView and matched on its full text, the account name with
            // its masked number.
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(account)) {
                row.performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no row's text matches; the message names the account looked for.
        throw new AssertionError("No row " + account);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void transfer(TransferActivity activity, String amount) {
        // From and to are always this same pair; only the amount varies between tests.
        choose(activity, R.id.business_transfer_from_row, "Bakery Operating ****3001");
        choose(activity, R.id.business_transfer_to_row, "Bakery Reserve ****3002");
        ((MoneyControl) activity.findViewById(R.id.business_transfer_money_control)).setText(amount);
        activity.findViewById(R.id.business_transfer_button).performClick();
    }

    @Test
    public void movesMoneyBetweenTwoAccountsOfATin() throws Exception {
        transferAndConfirm(false);
    }

    @Test
    public void movesMoneyByTheCommandPath() throws Exception {
        transferAndConfirm(true);
    }

    private void transferAndConfirm(boolean commandPath) throws Exception {
        TransferTest.configure(commandPath);
        TransferActivity activity = openTransferFromHome();
        choose(activity, R.id.business_transfer_from_row, "Bakery Operating ****3001");
        View from = activity.findViewById(R.id.business_transfer_from_row);
        assertEquals("Dave's Bakery LLC", text(from, R.id.business_transfer_acct_tin_name_row));
        assertEquals("Available $5,000.00", text(from, R.id.business_transfer_acct_balance_row));

        transfer(activity, "100.00");
        // The confirmation may not show at once, so the test waits until a dialog is showing.
        BankTestSupport.drive(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The entered 100.00 is shown formatted as $100.00.
        assertEquals("$100.00", ((TextView) confirm.findViewById(R.id.Txt_DialogAmount)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A one-element array lets the lambda keep the intent it found, since a local variable
        // assigned inside it could not be captured.
        Intent[] detail = new Intent[1];
        BankTestSupport.drive(() -> (detail[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(TransferDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertEquals("Dave's Bakery LLC", detail[0].getStringExtra("displayFromTin"));
        // compareTo ignores scale, so 4900.00 (5000.00 less 100.00) matches however many decimals
        // the server returns; the same holds for 3002 ending at 1300.00.
        assertEquals(0, new BigDecimal("4900.00").compareTo(server.balanceOf("dave", "3001")));
        assertEquals(0, new BigDecimal("1300.00").compareTo(server.balanceOf("dave", "3002")));
    }

    @Test
    public void theConfirmationClosesWhenTheScreenIsRecreated() throws Exception {
        // Built directly so that the test holds the controller to recreate it.
        ActivityController<TransferActivity> screen = Robolectric.buildActivity(TransferActivity.class,
                BankTestSupport.openFeature(home, "Transfers")).setup();
        transfer(screen.get(), "100.00");
        // The test waits only until the confirmation fragment exists; it never confirms it.
        BankTestSupport.drive(() -> screen.get().getSupportFragmentManager().findFragmentByTag("ConfirmTransferDialog") != null);

        screen.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // After recreation and an idle looper, no confirmation fragment is left, so there is
        // nothing to confirm.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("ConfirmTransferDialog"));
        // Nothing was sent.
        assertEquals(0, new BigDecimal("5000.00").compareTo(server.balanceOf("dave", "3001")));
        screen.pause().stop().destroy();
    }

    @Test
    public void aTransferOverTheBalanceIsRefused() throws Exception {
        TransferActivity activity = openTransferFromHome();
        // 6000.00 is more than the 5000.00 available in the from account.
        transfer(activity, "6000.00");
        BankTestSupport.drive(() -> activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
        AlertDialogFragment alert = (AlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        // The refusal shows the insufficient-amount message in an AlertDialogFragment.
        assertEquals(activity.getString(R.string.dialog_insufficient_amount), alert.getMessage());
        // Nothing was sent.
        assertNull(Shadows.shadowOf(activity).getNextStartedService());
        // The screen stays open after the refusal.
        assertFalse(activity.isFinishing());
        assertEquals(0, new BigDecimal("5000.00").compareTo(server.balanceOf("dave", "3001")));
    }
}
