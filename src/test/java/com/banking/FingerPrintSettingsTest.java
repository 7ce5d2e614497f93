/*
 * Tests the biometric sign-in switch on FingerPrintSettingsActivity, reached once through the
 * settings screen's biometric row while signed in and once opened with no session. In both cases,
 * tapping the switch makes the fragment raise a dialog whose id the test reads from
 * activeDialogId, and pressing OK leaves the switch off. Every activity opened through open is
 * kept so stop can pause, stop and destroy it, after which the server, deposit session manager,
 * session, access token and rememberDevice preference are reset for the next test.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.FingerPrintSettingsActivity;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.activities.fragment.FingerPrintSettingsFragment;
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
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import session.AppSession;
import t7.FingerPrintManager;

/** Biometric sign-in settings (FingerPrintSettingsActivity), as the settings screen's biometric row opens it. */
@RunWith(RobolectricTestRunner.class)
public class FingerPrintSettingsTest {

    /**
     * Started anew in start for each test and stopped in stop.
     */
    private BankServer server;
    /**
     * Controllers of every activity open built, destroyed in stop so no screen outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = BankTestSupport.startServer();
        // Clearing the session makes each test begin signed out; the signed-in test signs in on
        // its own.
        AppSession.getInstance().clearSession();
        DepositSessionManager.getInstance().setTimeoutMs(0);
    }

    @After
    public void stop() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
        DepositSessionManager.getInstance().stop();
        AppSession.getInstance().clear();
        // rememberDevice is forced false so the remember-device refusal does not depend on what an
        // earlier test stored.
        AccessTokenHandler.setAccessToken(null);
        PreferenceUtils.putBoolean("rememberDevice", false);
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views and fragments
        // exist when it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static FingerPrintSettingsFragment fragment(FingerPrintSettingsActivity screen) {
        return (FingerPrintSettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_fingerprint_settings);
    }

    /**
     * Asserts the fragment's current dialog is showing, clicks its positive button, then idles the
     * main looper so work posted by the click, such as starting another activity or finishing,
     * runs before the caller checks.
     */
    private static void pressOk(FingerPrintSettingsFragment fragment) {
        Dialog dialog = fragment.activeDialog;
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void biometricSignInNeedsARememberedDevice() throws Exception {
        AccountDetailActivity home = SignedInUser.dashboard("alice", "Password1");
        SettingsActivity settings = open(SettingsActivity.class, BankTestSupport.openFeature(home, "Settings"));
        settings.findViewById(R.id.biometric_settings_row).performClick();
        // The row click only records the started intent under Robolectric; the test builds that
        // activity itself from the intent so its extras reach it.
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(FingerPrintSettingsActivity.class.getName(), next.getComponent().getClassName());
        FingerPrintSettingsActivity screen = open(FingerPrintSettingsActivity.class, next);

        // This session did not remember the device: turning biometric sign-in on is refused.
        MaterialSwitch fingerprint = screen.findViewById(R.id.fingerprint_switch);
        assertFalse(fingerprint.isChecked());
        fingerprint.performClick();
        FingerPrintSettingsFragment fragment = fragment(screen);
        // Matching requestRememberDevice shows the fragment took the path for a device this
        // session did not remember.
        assertEquals(fragment.requestRememberDevice, fragment.activeDialogId);
        pressOk(fragment);
        // After OK the switch is off again and FingerPrintManager reports no enrollment, so the
        // refusal changes neither the screen nor the stored state.
        assertFalse(fingerprint.isChecked());
        assertFalse(FingerPrintManager.getInstance().isEnrolled());
    }

    @Test
    public void signedOutTurningItOnLeadsToSignIn() {
        // A null intent plus the session cleared in start make this the signed-out case.
        FingerPrintSettingsActivity screen = open(FingerPrintSettingsActivity.class, null);
        MaterialSwitch fingerprint = screen.findViewById(R.id.fingerprint_switch);
        fingerprint.performClick();
        FingerPrintSettingsFragment fragment = fragment(screen);
        // Signed out, the fragment raises requestLoginToEnable instead of the remember-device
        // dialog.
        assertEquals(fragment.requestLoginToEnable, fragment.activeDialogId);
        pressOk(fragment);
        assertFalse(fingerprint.isChecked());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Confirming starts LoginActivity and finishes this screen, so back does not return to
        // these settings.
        assertTrue(screen.isFinishing());
    }
}
