/*
 * Two tests run one scenario and differ only in a configuration flag. Setup signs in, sends a
 * 40.00 transfer from account 1001 to 1002 straight to the test server through NetworkService, and
 * then opens the dashboard. openHistory writes the flag, taps the first account and builds the
 * detail screen that tap starts. It waits for exactly one history row and checks it, then taps the
 * row and checks the second entry of the details screen it opens.
 */
package com.banking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.model.request.beans.TransferMoneyInfoObj;
import com.banking.bankinglibrary.services.NetworkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import config.ConfigLoader;

/**
 * A user opens an account from the dashboard and sees its history, fetched by the request
 * path and by the command path.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHistoryTest extends BankTestSupport.SignsIn {

    /**
     * Set in setup; openHistory reads its account list and the activities it starts.
     */
    private AccountDetailActivity home;

    @Before
    public void transferThenSignIn() throws Exception {
        signInAs("alice", "Password1");
        TransferMoneyInfoObj transfer = new TransferMoneyInfoObj(10);
        transfer.setAmount("40.00");
        transfer.setFromAccount("1001");
        transfer.setToAccount("1002");
        // The transfer goes in before the dashboard opens, so the history fetched later holds this
        // one entry; a refused transfer fails setup here rather than showing up later as a missing
        // row.
        assertEquals(NetworkService.SUCCESS, NetworkService.send(server.getUrl(), transfer).arg1);
        home = SignedInUser.dashboard("alice", "Password1");
    }

    private void openHistory(boolean commandPath) throws Exception {
        // commandPath is concatenated as a JSON literal, so false gives
        // {"FISpecificConfiguration": {"features": {"epoxy": false}}}; it is written before the
        // tap, so the screen built next is created under it.
        ConfigLoader.update("{\"FISpecificConfiguration\": {\"features\": {\"epoxy\": " + commandPath + "}}}");
        RecyclerView list = home.findViewById(R.id.listAccountList);
        list.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), next.getComponent().getClassName());

        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, next).setup().get();
        RecyclerView rows = detail.findViewById(R.id.transaction_recycler_view);
        // Both the item count and the bound child count must be 1, so the row is laid out and not
        // only loaded before its text views are read.
        BankTestSupport.drive(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1
                && rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.transaction_description) != null);
        TextView description = rows.getChildAt(0).findViewById(R.id.transaction_description);
        TextView amount = rows.getChildAt(0).findViewById(R.id.transaction_amount);
        assertEquals("Transfer to High Yield Savings", description.getText().toString());
        // The outgoing 40.00 is shown with a minus sign, a dollar sign and two decimals.
        assertEquals("-$40.00", amount.getText().toString());

        // A tap on the history opens the account's details with its balances.
        rows.getChildAt(0).performClick();
        Intent details = Shadows.shadowOf(detail).getNextStartedActivity();
        AccountDetailActivity detailsScreen = Robolectric.buildActivity(AccountDetailActivity.class, details).setup().get();
        LinearLayout root = detailsScreen.findViewById(R.id.account_details_root);
        TextView label = root.getChildAt(1).findViewById(R.id.additional_account_details_label);
        TextView value = root.getChildAt(1).findViewById(R.id.additional_account_details_value);
        assertEquals("Available balance", label.getText().toString());
        // The dashboard lists this account at 2,450.75 before any transfer, and 2,450.75 - 40.00
        // gives the 2,410.75 shown here.
        assertEquals("$2,410.75", value.getText().toString());
    }

    @Test
    public void accountHistoryByRequest() throws Exception {
        // The request path, with the flag written as false.
        openHistory(false);
    }

    @Test
    public void accountHistoryByCommand() throws Exception {
        // The command path, with the flag written as true.
        openHistory(true);
    }
}
