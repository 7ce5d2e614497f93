package com.banking;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.banking.bankinglibrary.activities.AccountDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bank's messages on the dashboard as sign-in opens it (dave has them on the server stand-in):
 * the pages at the top, the card after the accounts and the unread count on the badge; Dismiss on
 * a page opts out of that message, so it is gone, and not listed at the next sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardMessagesTest extends BankTestSupport.SignsIn {

    @Test
    public void signInShowsTheUsersPagesCardAndUnreadCount() throws Exception {
        AccountDetailActivity home = SignedInUser.dashboard("dave", "Password4");
        // The pages follow the answer of his zone, which has no offers.
        BankTestSupport.drive(() -> !pages(home).isEmpty());
        assertEquals(Arrays.asList("Payroll for your business", "Merchant services"), pages(home));
        RecyclerView list = home.findViewById(R.id.listAccountList);
        BankTestSupport.drive(() -> list.getChildCount() == 4);
        assertEquals("Your 1099 forms are ready", text(list.getChildAt(3), R.id.home_account_name));
        assertEquals("See your documents.", text(list.getChildAt(3), R.id.home_account_balance));
        TextView badge = home.findViewById(R.id.counter);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void aDismissedPageIsGoneAndNotListedAtTheNextSignIn() throws Exception {
        AccountDetailActivity home = SignedInUser.dashboard("dave", "Password4");
        BankTestSupport.drive(() -> !pages(home).isEmpty());
        ViewPager pager = home.findViewById(R.id.accounts_pager_xsell_top);
        ((ViewGroup) pager.getChildAt(pages(home).indexOf("Payroll for your business"))).getChildAt(1).performClick();
        assertEquals(Arrays.asList("Merchant services"), pages(home));
        // The server's answer lists the messages left, one of them unread.
        TextView badge = home.findViewById(R.id.counter);
        BankTestSupport.drive(() -> "1".equals(badge.getText().toString()));

        AccountDetailActivity next = SignedInUser.dashboard("dave", "Password4");
        BankTestSupport.drive(() -> !pages(next).isEmpty());
        assertEquals(Arrays.asList("Merchant services"), pages(next));
    }

    /** The titles of the dashboard's pages. */
    static List<String> pages(AccountDetailActivity home) {
        ViewPager pager = home.findViewById(R.id.accounts_pager_xsell_top);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
