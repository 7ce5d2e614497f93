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
import com.banking.bankinglibrary.model.datacontainer.common.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The accounts screen (AccountDetailsFragment), opened as the P2P error screen's accounts button
 * opens it: once the sign-in is complete it asks for the accounts, lists them with their balances,
 * and a tap on one opens its history. A business user sees the accounts of the TIN chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsScreenTest extends BankTestSupport.WithServer {

    @Test
    public void accountsScreenListsTheAccountsAndOpensOne() throws Exception {
        signInAs("alice", "Password1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        AccountDetailActivity screen = Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.listAccountList);
        BankTestSupport.drive(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getChildCount() == 2);
        assertEquals("Accounts", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Everyday Checking", row(list, 0, R.id.home_account_name));
        assertEquals("$2,450.75", row(list, 0, R.id.home_account_balance));
        assertEquals("High Yield Savings", row(list, 1, R.id.home_account_name));
        assertEquals("$10,500.00", row(list, 1, R.id.home_account_balance));
        assertEquals(View.GONE, screen.findViewById(R.id.no_account_layout).getVisibility());

        list.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), next.getComponent().getClassName());
        Account account = next.getParcelableExtra("ACCOUNT_KEY");
        assertEquals("High Yield Savings", account.getDisplayName());
    }

    @Test
    public void businessUserSeesTheAccountsOfTheTinChosen() throws Exception {
        // Signed in through the screens: the home's accounts answer brings dave's two TINs.
        SignedInUser.home("dave", "Password4");
        AccountDetailActivity screen = Robolectric.buildActivity(AccountDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.listAccountList);
        BankTestSupport.drive(() -> list.getAdapter() != null && list.getChildCount() == 3);
        TextView tin = screen.findViewById(R.id.account_tin_layout);
        assertEquals(View.VISIBLE, tin.getVisibility());

        tin.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        UserSelectDialog chooser = (UserSelectDialog) screen.getSupportFragmentManager().findFragmentByTag("TIN_CHOICE_DIALOG");
        ListView tins = ((AlertDialog) chooser.getDialog()).getListView();
        assertEquals(2, tins.getAdapter().getCount());
        int retail = "Dave Miller".equals(tins.getAdapter().getItem(0)) ? 0 : 1;
        assertEquals("Dave Miller", tins.getAdapter().getItem(retail));
        Shadows.shadowOf(tins).performItemClick(retail);

        BankTestSupport.drive(() -> list.getChildCount() == 1
                && "Personal Checking".equals(row(list, 0, R.id.home_account_name)));
        assertEquals("$300.00", row(list, 0, R.id.home_account_balance));
        assertEquals("Dave Miller", tin.getText().toString());
    }

    private static String row(RecyclerView list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }
}
