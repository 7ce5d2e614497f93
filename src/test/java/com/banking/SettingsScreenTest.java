/*
 * Checks the settings screen (SettingsActivity) under Robolectric, mostly as reached from a
 * signed-in dashboard through BankTestSupport.settings, and once opened signed out with no intent.
 * start brings up a server and clears the session before each test. stop tears down every screen
 * the test opened, then the server, the DepositSessionManager, the session, the token, and the two
 * device preferences the tests write. Screens are added to the screens list through open or
 * openFromHome so teardown can destroy them; a screen built any other way would skip that cleanup.
 * Dialogs are found through latestDialog, which settles the main looper first.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.PushNotificationActivity;
import com.banking.bankinglibrary.activities.QuickAccessActivity;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.activities.fragment.SettingsFragment;
import com.banking.bankinglibrary.utils.AccessTokenHandler;
import com.banking.bankinglibrary.utils.DepositSessionManager;
import com.banking.bankinglibrary.utils.PreferenceUtils;
import com.banking.server.BankServer;
import com.google.android.material.materialswitch.MaterialSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import session.AppSession;

/** The settings screen (SettingsActivity), as the dashboard's More page (Settings) opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * A new server for each test, stopped in stop.
     */
    private BankServer server;
    /** The settings screens opened: each is closed after its test (their fragments leave the event bus). */
    private final List<ActivityController<SettingsActivity>> screens = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = BankTestSupport.startServer();
        AppSession.getInstance().clearSession();
        // Set before any screen opens, so the session timer starts from this value rather than
        // from one left behind by another test.
        DepositSessionManager.getInstance().setTimeoutMs(0);
    }

    @After
    public void stop() {
        for (ActivityController<SettingsActivity> screen : screens) {
            // Steps each screen back down in lifecycle order, because setup left it resumed.
            screen.pause().stop().destroy();
        }
        server.stop();
        DepositSessionManager.getInstance().stop();
        AppSession.getInstance().clear();
        AccessTokenHandler.setAccessToken(null);
        // Both flags are written back to false, so a true set by one test is not seen by the next.
        PreferenceUtils.putBoolean("rememberDevice", false);
        PreferenceUtils.putBoolean("qb_enabled", false);
    }

    /**
     * setup() leaves the screen resumed; a null intent, as in the signed-out test, starts it with
     * no extras.
     */
    private SettingsActivity open(Intent intent) {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Signs alice in through the program's screens and opens settings from the dashboard; the
     * controller is kept for teardown.
     */
    private SettingsActivity openFromHome() throws Exception {
        ActivityController<SettingsActivity> screen = BankTestSupport.settings(SignedInUser.dashboard("alice", "Password1"));
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void homeMenuOpensSettingsWithTheUserAndQuickBalance() throws Exception {
        // This device has quick balance on (the row leads to where it is changed).
        PreferenceUtils.putBoolean("qb_enabled", true);
        SettingsActivity screen = openFromHome();
        // The username label carries the signed-in user's name, and the logout row shows only
        // because someone is signed in.
        assertEquals("alice", ((TextView) screen.findViewById(R.id.accounts_username_textview)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.settings_logout_row).getVisibility());
        // A user who confirmed a code at sign-in is remembered: the first card shows its switch.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.settings_block_1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.remember_device_switch).getVisibility());
        // The row is expected to be visible because qb_enabled was set before opening. Clicking it
        // should start QuickAccessActivity, which is read from the shadow's queue of started
        // intents.
        View quickBalance = screen.findViewById(R.id.quick_balance_row);
        assertEquals(View.VISIBLE, quickBalance.getVisibility());
        quickBalance.performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(QuickAccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void alertsRowOpensTheAlertsScreen() throws Exception {
        // Notifications permission is granted before the screen opens; with it granted, the alerts
        // row is expected to be visible.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SettingsActivity screen = openFromHome();
        View alerts = screen.findViewById(R.id.push_notifications_row);
        assertEquals(View.VISIBLE, alerts.getVisibility());
        alerts.performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PushNotificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forgettingTheDeviceAsksFirstAndKeepsItOnCancel() throws Exception {
        // Remember-device is set both in the preference and in the session, so the switch starts
        // checked.
        PreferenceUtils.putBoolean("rememberDevice", true);
        AppSession.getInstance().setRememberDevice(true);
        SettingsActivity screen = openFromHome();
        MaterialSwitch remember = screen.findViewById(R.id.remember_device_switch);
        assertTrue(remember.isChecked());

        // The click does not simply flip the setting. It opens a confirmation, and after Cancel
        // both the switch and the session still say remember.
        remember.performClick();
        AlertDialog ask = latestDialog(screen);
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(remember.isChecked());
        assertTrue(AppSession.getInstance().isRememberDevice());

        remember.performClick();
        // Confirming is what turns it off: the switch becomes unchecked and the session no longer
        // remembers the device.
        latestDialog(screen).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(remember.isChecked());
        assertFalse(AppSession.getInstance().isRememberDevice());
    }

    @Test
    public void signedOutSettingsShowNoProfileAndBackLeaves() {
        // With no intent and a cleared session, the profile, logout and quick-balance rows are all
        // expected to be hidden.
        SettingsActivity screen = open(null);
        assertEquals(View.GONE, screen.findViewById(R.id.account_profile_row).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.settings_logout_row).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.quick_balance_row).getVisibility());
        SettingsFragment fragment = (SettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_settings);
        // Back goes straight to the fragment; true means it handled the key, and it is expected to
        // finish the activity.
        assertTrue(fragment.onKeyDownEvent(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
    }

    /**
     * Idles the main looper first so pending fragment transactions have added the dialog. It
     * returns the first DialogFragment, in the manager's order, whose dialog is an androidx
     * AlertDialog, and fails the test if there is none.
     */
    private static AlertDialog latestDialog(SettingsActivity screen) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The alert, not the loading dialog that shows while a request is out.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() instanceof AlertDialog) {
                return (AlertDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }
}
