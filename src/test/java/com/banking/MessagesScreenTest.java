/*
 * Signs a user in, taps the dashboard's notification badge and builds the MessagesActivity it
 * starts, then reads each row through the list adapter into a "title: text" string marked bold
 * when the title's typeface carries the bold style. For dave the test goes back, dismisses the
 * payroll page in the dashboard's top pager and reopens the messages, expecting both the unread
 * count and the list to lose that message; alice has no messages at all. Each MessagesActivity
 * built is kept so closeScreens can tear it down after the test.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.MessagesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The messages screen the dashboard's badge opens, as sign-in opens the dashboard: the badge's
 * unread count and the user's messages, a row each, the unread ones in bold.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesScreenTest extends BankTestSupport.SignsIn {

    /**
     * Filled by messages and emptied in closeScreens.
     */
    private final List<ActivityController<MessagesActivity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<MessagesActivity> controller : opened) {
            // Runs the remaining lifecycle steps so no screen from one test stays live into the
            // next.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    @Test
    public void theBadgeOpensTheUsersMessagesUnderItsCountWithoutTheDismissedOne() throws Exception {
        AccountDetailActivity home = SignedInUser.dashboard("dave", "Password4");
        TextView badge = home.findViewById(R.id.counter);
        // The badge text arrives after sign-in, so the test waits until it reads 2 before opening
        // the screen.
        BankTestSupport.drive(() -> "2".equals(badge.getText().toString()));
        MessagesActivity screen = messages(home);
        assertEquals("Unread messages: 2", text(screen, R.id.messages_count));
        assertEquals(Arrays.asList(
                "Payroll for your business: Pay your team in two taps. (bold)",
                "Merchant services: Take cards at the counter.",
                "Your 1099 forms are ready: See your documents. (bold)"), rows(screen));
        // The toolbar's back arrow takes him back to the dashboard, where he dismisses the payroll page.
        Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        // The wait makes sure the dashboard's pages are loaded before indexOf searches them for
        // the payroll title.
        BankTestSupport.drive(() -> !DashboardMessagesTest.pages(home).isEmpty());
        ViewPager pager = home.findViewById(R.id.accounts_pager_xsell_top);
        int payroll = DashboardMessagesTest.pages(home).indexOf("Payroll for your business");
        ((ViewGroup) pager.getChildAt(payroll)).getChildAt(1).performClick();
        BankTestSupport.drive(() -> "1".equals(badge.getText().toString()));
        screen = messages(home);
        assertEquals("Unread messages: 1", text(screen, R.id.messages_count));
        assertEquals(Arrays.asList(
                "Merchant services: Take cards at the counter.",
                "Your 1099 forms are ready: See your documents. (bold)"), rows(screen));
    }

    @Test
    public void aUserWithoutMessagesSeesNoneAndNoUnread() throws Exception {
        MessagesActivity screen = messages(SignedInUser.dashboard("alice", "Password1"));
        assertEquals("Unread messages: 0", text(screen, R.id.messages_count));
        assertEquals(Collections.emptyList(), rows(screen));
    }

    /** Taps the dashboard's badge and opens the screen it starts. */
    private MessagesActivity messages(AccountDetailActivity home) throws InterruptedException {
        // The click only records the intent under Robolectric; the activity is then built from
        // that intent so its extras are kept.
        home.findViewById(R.id.notification_badge_layout).performClick();
        Intent started = BankTestSupport.nextStarted(home);
        assertEquals(MessagesActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MessagesActivity> controller = Robolectric.buildActivity(MessagesActivity.class, started).setup();
        // Kept so closeScreens can destroy it after the test.
        opened.add(controller);
        return controller.get();
    }

    /** The screen's rows: title, text, and whether the title is bold. */
    private static List<String> rows(MessagesActivity screen) {
        ListView list = screen.findViewById(R.id.messages_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are made straight from the adapter with no recycled view, so every position is
            // read even though the ListView was never laid out.
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.message_title);
            // The style the title was given (Typeface.isBold reads a field Robolectric's typefaces leave unset).
            rows.add(title.getText() + ": " + DashboardMessagesTest.text(row, R.id.message_text)
                    + (title.getTypeface() != null && (title.getTypeface().getStyle() & Typeface.BOLD) != 0 ? " (bold)" : ""));
        }
        return rows;
    }
}
