/*
 * Signs alice in, waits until the dashboard's top pager holds two pages, and checks that the
 * promotions frame is visible and that each page's first child shows the expected offer title, in
 * page order.
 */
package com.banking;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bank's offers in the user's zone show as the dashboard's top pages, as sign-in opens it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardOffersTest extends BankTestSupport.SignsIn {

    @Test
    public void theOffersOfTheUsersZoneShowAsPages() throws Exception {
        View home = SignedInUser.dashboard("alice", "Password1").getWindow().getDecorView();
        ViewPager pages = home.findViewById(R.id.accounts_pager_xsell_top);
        // The pages arrive after the dashboard opens, so the test waits for the child count to
        // reach exactly 2 before it reads titles.
        BankTestSupport.drive(() -> pages.getChildCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.promotionsTopFrame).getVisibility());
        assertEquals("A line of credit for your business", title(pages, 0));
        assertEquals("Payroll services, first 3 months free", title(pages, 1));
    }

    /**
     * Casts page N's first child to TextView, so a page whose title is not its first child fails
     * here with a ClassCastException.
     */
    private static String title(ViewPager pages, int page) {
        return ((TextView) ((ViewGroup) pages.getChildAt(page)).getChildAt(0)).getText().toString();
    }
}
