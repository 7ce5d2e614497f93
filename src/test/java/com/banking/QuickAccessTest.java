/*
 * Checks the quick access screen's rows for a signed-in user and a signed-out one. With quick
 * balance off, the device row shows the off state and the order row is hidden. Once the shared
 * AccountOrderManager is told quick balance was enabled and the screen is paused and resumed, the
 * row shows on and the order row appears. The manager is a singleton that outlives each test, so
 * its quick balance accounts are cleared afterwards.
 */
package com.banking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.QuickAccessActivity;
import com.banking.bankinglibrary.activities.QuickBalanceSettingsActivity;
import com.banking.bankinglibrary.activities.QuickBalanceSortingActivity;
import com.banking.bankinglibrary.utils.AccountOrderManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Quick access (QuickAccessActivity, as the settings screen opens it): its rows and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class QuickAccessTest extends BankTestSupport.SignsIn {

    @After
    public void forgetQuickBalanceAccounts() {
        AccountOrderManager.getInstance().clearQuickBalanceAccounts();
    }

    @Test
    public void quickBalanceRowShowsItsStateAndTheOrderRowFollowsIt() throws Exception {
        SignedInUser.dashboard("alice", "Password1");
        // The screen is built without extras right after the sign-in, so it reads the signed-in
        // state from the session.
        ActivityController<QuickAccessActivity> controller = Robolectric.buildActivity(QuickAccessActivity.class).setup();
        QuickAccessActivity screen = controller.get();
        TextView state = screen.findViewById(R.id.qb_current_device_state);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.qb_current_device_row).getVisibility());
        assertEquals(screen.getString(R.string.qb_state_off), state.getText().toString());
        // No watch is paired, and without quick balance there is no order to choose.
        assertEquals(View.GONE, screen.findViewById(R.id.qb_android_wear_row).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.qb_sort_option).getVisibility());

        // A click on the state text itself is what starts QuickBalanceSettingsActivity here.
        screen.findViewById(R.id.qb_current_device_state).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(QuickBalanceSettingsActivity.class.getName(), next.getComponent().getClassName());

        // Back from the quick balance settings with quick balance on.
        AccountOrderManager.getInstance().onQuickBalanceEnabled();
        // Pausing and then resuming replays onResume, and the same TextView instance must then
        // read on, so the screen refreshes its rows when it comes back.
        controller.pause().resume();
        assertEquals(screen.getString(R.string.qb_state_on), state.getText().toString());
        View order = screen.findViewById(R.id.qb_sort_option);
        assertEquals(View.VISIBLE, order.getVisibility());
        order.performClick();
        next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(QuickBalanceSortingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedOutUserSeesNoAccountOrder() {
        // No sign-in happens in this test, so it checks that the order row stays hidden for a
        // signed-out session.
        QuickAccessActivity screen = Robolectric.buildActivity(QuickAccessActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.qb_sort_option).getVisibility());
    }
}
