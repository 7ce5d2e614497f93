package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.TransferActivity;
import com.banking.bankinglibrary.activities.TransferDetailActivity;
import com.banking.bankinglibrary.activities.fragment.TransferAmountFragment;
import com.banking.home.HomePageActivity;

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
 * the transfer screen, against the bank server stand-in: by the request path and by the command
 * path; a transfer over the available balance is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends BankTestSupport.WithServer {

    @Before
    public void signIn() throws Exception {
        signInAs("alice", "Password1");
    }

    static void configure(boolean commandPath) {
        ConfigLoader.update("{\"FISpecificConfiguration\": {\"features\": {\"moduleTransferAccounts\": true,"
                + " \"epoxy\": " + commandPath + "}}}");
    }

    /** From the home screen to the transfer screen, with its accounts loaded. */
    private TransferAmountFragment openTransferFromHome() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        LinearLayout list = home.findViewById(R.id.home_account_list);
        BankTestSupport.drive(() -> list.getChildCount() == 2);
        home.findViewById(R.id.home_transfer_button).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, next).setup().get();
        TransferAmountFragment fragment = (TransferAmountFragment)
                activity.getSupportFragmentManager().findFragmentByTag("f0");
        BankTestSupport.drive(() -> fragment.getFromAccounts().size() == 2);
        return fragment;
    }

    private static void fill(TransferAmountFragment fragment, String amount) {
        fragment.onAccountSelected(100, fragment.getFromAccounts().get(0));
        fragment.onAccountSelected(101, fragment.getToAccounts().get(1));
        fragment.amountRow.performClick();
        fragment.amountInput.setText(amount);
    }

    private void transferAndConfirm(boolean commandPath) throws Exception {
        configure(commandPath);
        TransferAmountFragment fragment = openTransferFromHome();
        fill(fragment, "25.00");
        fragment.transferButton.performClick();
        BankTestSupport.drive(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("$25.00", ((TextView) confirm.findViewById(R.id.Txt_DialogAmount)).getText().toString());
        // The preview moved no money.
        assertEquals(new BigDecimal("2450.75"), server.balanceOf("alice", "1001"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent detail = BankTestSupport.nextStarted(fragment.requireActivity());
        assertEquals(TransferDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The confirmation (TransferDetailFragment) shows the transfer and the bank's confirmation.
        TransferDetailActivity confirmation = Robolectric.buildActivity(TransferDetailActivity.class, detail).setup().get();
        assertEquals("$25.00", ((TextView) confirmation.findViewById(R.id.transfer_amount)).getText().toString());
        assertEquals("Everyday Checking", ((TextView) confirmation.findViewById(R.id.transfer_from_account)).getText().toString());
        assertEquals("High Yield Savings", ((TextView) confirmation.findViewById(R.id.transfer_to_account)).getText().toString());
        assertTrue(((TextView) confirmation.findViewById(R.id.transfer_conf)).getText().toString()
                .matches("Transfer complete, confirmation number [0-9A-F]{8}\\."));
        // "Go to accounts" follows the router the fragment was given to the accounts.
        confirmation.findViewById(R.id.Btn_GotoSummary).performClick();
        assertEquals(AccountDetailActivity.class.getName(),
                Shadows.shadowOf(confirmation).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new BigDecimal("2425.75"), server.balanceOf("alice", "1001"));
        assertEquals(new BigDecimal("10525.00"), server.balanceOf("alice", "1002"));

        // Back on the home screen both balances have changed.
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        LinearLayout list = home.get().findViewById(R.id.home_account_list);
        BankTestSupport.drive(() -> list.getChildCount() == 2);
        assertEquals("$2,425.75", ((TextView) list.getChildAt(0).findViewById(R.id.home_account_balance)).getText().toString());
        assertEquals("$10,525.00", ((TextView) list.getChildAt(1).findViewById(R.id.home_account_balance)).getText().toString());
    }

    @Test
    public void transferBetweenTwoAccountsByRequest() throws Exception {
        transferAndConfirm(false);
    }

    @Test
    public void transferBetweenTwoAccountsByCommand() throws Exception {
        transferAndConfirm(true);
    }

    @Test
    public void transferOverTheBalanceIsRefused() throws Exception {
        configure(false);
        TransferAmountFragment fragment = openTransferFromHome();
        fill(fragment, "5000.00");
        fragment.transferButton.performClick();
        BankTestSupport.drive(() -> fragment.getParentFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
        AlertDialogFragment alert = (AlertDialogFragment) fragment.getParentFragmentManager().findFragmentByTag("AlertDialogFragment");
        assertEquals(fragment.getString(R.string.dialog_insufficient_amount), alert.getMessage());
        assertTrue(fragment.transferButton.isEnabled());
        assertNull(Shadows.shadowOf(fragment.requireActivity()).getNextStartedService());
        assertEquals(new BigDecimal("2450.75"), server.balanceOf("alice", "1001"));
        assertNotNull(fragment.fromAccount);
    }
}
