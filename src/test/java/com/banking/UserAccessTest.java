/*
 * Runs the user-access screens against the signed-in setup inherited from
 * BankTestSupport.SignedIn, which supplies the dashboard `home` and the bank `server`. Each test
 * opens the screen through the dashboard's feature entry and waits with BankTestSupport.drive
 * until the adapter holds the bank's two users. It then reads or clicks rows that the adapter
 * builds on demand. Four tests cover the detail page, putting a user on hold, an access code
 * dialog, and the error shown when the server is stopped before the screen opens.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.UserAccessActivity;
import com.banking.bankinglibrary.activities.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dialog.AlertDialogFragment;

/** User access: the users a business user administers, opened from the dashboard's More page, and a user's detail page. */
@RunWith(RobolectricTestRunner.class)
public class UserAccessTest extends BankTestSupport.SignedIn {

    /**
     * Asserts that the "User access" entry starts UserAccessActivity, then builds that activity
     * from the same intent and runs it through setup, so its load of the user list has begun when
     * this returns.
     */
    private UserAccessActivity openUserAccess() throws Exception {
        Intent next = BankTestSupport.openFeature(home, "User access");
        assertEquals(UserAccessActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UserAccessActivity.class, next).setup().get();
    }

    /**
     * Builds a new row view from the adapter each time, with no view to recycle, so it always
     * reflects the adapter's current data. A click on it only works if the adapter puts the
     * listener on the row itself, because the view is not attached to the ListView.
     */
    private static View row(UserAccessActivity screen, int position) {
        ListView list = screen.findViewById(R.id.user_list);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Fails with ClassCastException if the id is not a TextView, and with NullPointerException if
     * the row lacks that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theUsersComeFromTheBankAndARowOpensTheUsersDetailPage() throws Exception {
        UserAccessActivity screen = openUserAccess();
        ListView list = screen.findViewById(R.id.user_list);
        // The list loads asynchronously, so the test waits for both conditions; the null check
        // comes first because the adapter is only set once the answer arrives.
        BankTestSupport.drive(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Jordan Lee", text(row(screen, 0), R.id.user_name));
        assertEquals("Active", text(row(screen, 0), R.id.user_status));
        assertEquals("Priya Shah", text(row(screen, 1), R.id.user_name));
        assertEquals("Locked", text(row(screen, 1), R.id.user_status));

        row(screen, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, next).setup().get();
        WebView page = detail.findViewById(R.id.userDetailWebView);
        String site = server.getUrl().replaceFirst("^http://", "");
        assertEquals("https://" + site + "bb/app/m?appcode=BBEntitlementsPrintView.Page",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aUserPutOnHoldIsHeldAtTheBankAndShownOnHold() throws Exception {
        UserAccessActivity screen = openUserAccess();
        ListView list = screen.findViewById(R.id.user_list);
        BankTestSupport.drive(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // The wait needs both the bank's record and the rebuilt row. Checking only the row could
        // pass before the server saw the request, and checking only the server could pass before
        // the adapter refreshed.
        row(screen, 0).findViewById(R.id.user_hold).performClick();
        BankTestSupport.drive(() -> server.isUserOnHold("alice", "u-201")
                && "On hold".equals(text(row(screen, 0), R.id.user_status)));
        // The same button then offers the reverse action.
        assertEquals("Remove hold", ((TextView) row(screen, 0).findViewById(R.id.user_hold)).getText().toString());
    }

    @Test
    public void anAccessCodeIsShownWithHowLongItIsGoodFor() throws Exception {
        UserAccessActivity screen = openUserAccess();
        ListView list = screen.findViewById(R.id.user_list);
        BankTestSupport.drive(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        row(screen, 1).findViewById(R.id.user_access_code).performClick();
        // The dialog is looked up under the UserAccessFragment class name used as its fragment
        // tag, not under a tag of its own.
        String tag = com.banking.bankinglibrary.activities.fragment.UserAccessFragment.class.getName();
        BankTestSupport.drive(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        AlertDialogFragment dialog = (AlertDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // The whole message must match: exactly eight digits, a blank line, then the validity
        // sentence. The message is also passed as the assertion text, so a failure prints what was
        // shown.
        assertTrue(dialog.getMessage(), dialog.getMessage().matches("\\d{8}\n\nThis code is good for 24 hours\\."));
    }

    @Test
    public void usersThatCannotBeLoadedShowTheError() throws Exception {
        // Stopping the server before the screen opens makes its first load fail.
        server.stop();
        UserAccessActivity screen = openUserAccess();
        View error = screen.findViewById(R.id.user_access_error);
        BankTestSupport.drive(() -> error.getVisibility() == View.VISIBLE);
        // A failed load leaves the list with no child rows.
        assertEquals(0, ((ListView) screen.findViewById(R.id.user_list)).getChildCount());
    }
}
