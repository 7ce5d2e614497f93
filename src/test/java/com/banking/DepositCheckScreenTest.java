/*
 * Drives the check deposit screen under Robolectric: a helper posts a deposit through
 * NetworkRequests so the history has a row, then the tests open DepositCheckActivity, read the
 * Deposit tab's limit and account text, start capture, and move the ViewPager to page 1 for the
 * history list. After each test the user configuration is reset to an empty JSON object, so the
 * history shut-off set in one test does not reach the next. The shut-off test also drops the
 * cached RDC transaction container before opening the screen, so a null container afterwards means
 * no history was stored.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.DepositCheckActivity;
import com.banking.bankinglibrary.activities.EnsentaModernUIHistoryDetailActivity;
import com.banking.bankinglibrary.activities.RDCCheckDepositActivity;
import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction;
import com.banking.bankinglibrary.model.request.RDCServiceInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.utils.NetworkRequests;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.UserConfigLoader;
import session.AppSession;

/**
 * The bank's deposit screen (DepositCheckActivity): the Deposit tab with the accounts and the
 * limit, which leads to the check capture; the History tab (CheckHistoryFragment) lists the
 * user's deposits from the bank server stand-in and opens one; with the FI's history switch off
 * it says the history is unavailable and asks for none.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositCheckScreenTest extends BankTestSupport.SignedIn {

    @After
    public void stopServer() {
        // Writing an empty configuration undoes the shutOffSwitch that
        // historySwitchedOffIsNotAskedFor sets.
        UserConfigLoader.update("{}");
    }

    /**
     * Posts a deposit of the given amount to account 1001 with an empty items array on the
     * rdc/deposits path, waits for the reply and asserts its arg1 is NetworkService.SUCCESS.
     */
    private static void deposit(String amount) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("accountId", "1001");
        body.addProperty("amount", amount);
        body.add("items", new JsonArray());
        // A one-element array lets the callback store the reply, since a lambda can only capture
        // effectively final locals; Message.obtain copies the message because the one passed in
        // may be recycled after the callback returns.
        Message[] answer = new Message[1];
        NetworkRequests.send(RuntimeEnvironment.getApplication(), new RDCServiceInfoObj("rdc/deposits", body),
                msg -> answer[0] = Message.obtain(msg));
        BankTestSupport.drive(() -> answer[0] != null);
        assertEquals(NetworkService.SUCCESS, answer[0].arg1);
    }

    /**
     * Selecting page 1 and idling the main looper lets the page change and the work it posts run
     * before the caller looks at the history views.
     */
    private static DepositCheckActivity openHistory() throws Exception {
        DepositCheckActivity screen = Robolectric.buildActivity(DepositCheckActivity.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.check_deposit_view_pager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void depositTabShowsAccountsAndHistoryTabOpensADeposit() throws Exception {
        // This deposit gives the history exactly one row, later expected as $125.50 with status
        // Submitted.
        deposit("125.50");
        DepositCheckActivity screen = Robolectric.buildActivity(DepositCheckActivity.class).setup().get();
        TextView limit = screen.findViewById(R.id.rdc_deposit_limit);
        // The limit text is filled in after setup, so the test waits until it is non-empty.
        BankTestSupport.drive(() -> limit.getText().length() > 0);
        assertEquals("You can deposit up to $5,000.00 at a time.", limit.getText().toString());
        String accounts = ((TextView) screen.findViewById(R.id.rdc_deposit_accounts)).getText().toString();
        assertTrue(accounts, accounts.contains("Everyday Checking") && accounts.contains("High Yield Savings"));
        // Starting a deposit is checked only by the intent it fires; the capture activity itself
        // is never built.
        screen.findViewById(R.id.rdc_deposit_start).performClick();
        assertEquals(RDCCheckDepositActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) screen.findViewById(R.id.check_deposit_view_pager)).setCurrentItem(1);
        RecyclerView list = screen.findViewById(R.id.recycler_check_history);
        // The adapter is set and filled later, and waiting for a count of exactly 1 also confirms
        // that only this test's deposit is listed.
        BankTestSupport.drive(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // RecyclerView makes no child rows until it is measured and laid out, so a 1080 by 1920
        // pass is forced before getChildAt(0).
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("$125.50", ((TextView) row.findViewById(R.id.rdc_history_row_amount)).getText().toString());
        assertEquals("Submitted", ((TextView) row.findViewById(R.id.rdc_history_row_status)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnsentaModernUIHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped transaction as a Serializable extra under
        // RDC_SELECTED_TRANSACTION, so its account can be checked without opening that screen.
        RemoteDepositTransaction transaction = (RemoteDepositTransaction) detail.getSerializableExtra("RDC_SELECTED_TRANSACTION");
        assertEquals("Everyday Checking", transaction.getAccountDescription());
    }

    @Test
    public void historyWithNoDepositsSaysSo() throws Exception {
        // No deposit is made here, so the history is empty and the message shows the no-history
        // text rather than the unavailable one.
        DepositCheckActivity screen = openHistory();
        TextView message = screen.findViewById(R.id.history_unavailable_message);
        BankTestSupport.drive(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.ensenta_modern_ui_no_history), message.getText().toString());
    }

    @Test
    public void historySwitchedOffIsNotAskedFor() throws Exception {
        deposit("40.00");
        // The switch must be set before the screen opens; removing the container right after
        // clears transactions an earlier request cached, so the null check at the end reflects
        // only this screen.
        UserConfigLoader.update("{\"RDCConfiguration\": {\"depositHistory\": {\"shutOffSwitch\": true}}}");
        AppSession.getInstance().removeDataContainer(
                com.banking.bankinglibrary.model.datacontainer.RDC.RDCTransactionDataContainer.class.getName());
        DepositCheckActivity screen = openHistory();
        // drive is given an always-true condition, so nothing is waited for; the asserts check the
        // state the screen has reached by then.
        BankTestSupport.drive(() -> true);

        TextView message = screen.findViewById(R.id.history_unavailable_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(screen.getString(R.string.history_unavailable), message.getText().toString());
        // The list is GONE, not just covered, so it takes no layout space beside the message.
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_check_history).getVisibility());
        assertNull(AppSession.getInstance().getDataContainer(
                com.banking.bankinglibrary.model.datacontainer.RDC.RDCTransactionDataContainer.class.getName()));
    }
}
