/*
 * Turns quick balance on and off from its settings screen and checks what is kept in
 * LoginPreferences and AccountOrderManager. A signed-in user's switch requests a device token from
 * the server. Success sets is_quickbalance_on, stores qb_oauth_token, enables the manager and
 * broadcasts the widget update; turning it off clears all of these. When the server is stopped the
 * switch ends unchecked, and a signed-out user gets a sign-in prompt instead.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.QuickBalanceSettingsActivity;
import com.banking.bankinglibrary.utils.AccountOrderManager;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.bankinglibrary.widget.QuickBalanceWidgetProvider;
import com.google.android.material.materialswitch.MaterialSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Quick balance on and off for this device (QuickBalanceSettingsActivity, as quick access opens it). */
@RunWith(RobolectricTestRunner.class)
public class QuickBalanceSettingsTest extends BankTestSupport.SignsIn {

    /**
     * Builds the screen from an intent naming its own class and runs it through setup to the
     * resumed state.
     */
    private static QuickBalanceSettingsActivity open() {
        return Robolectric.buildActivity(QuickBalanceSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickBalanceSettingsActivity.class)).setup().get();
    }

    @Test
    public void aSignedInUserTurnsQuickBalanceOnWithADeviceTokenAndOffAgain() throws Exception {
        SignedInUser.dashboard("alice", "Password1");
        QuickBalanceSettingsActivity screen = open();
        MaterialSwitch qbSwitch = screen.findViewById(R.id.btn_qb_switch);
        assertFalse(qbSwitch.isChecked());

        qbSwitch.performClick();
        // Turning quick balance on waits for the token request, and the stored flag is what marks
        // the request as finished.
        BankTestSupport.drive(() -> LoginPreferences.getBoolean("is_quickbalance_on", false));
        assertTrue(qbSwitch.isChecked());
        assertNotNull(LoginPreferences.getString("qb_oauth_token"));
        assertTrue(AccountOrderManager.getInstance().isQuickBalanceEnabled());
        // get(0) takes the first broadcast the application sent in this test, which must carry the
        // widget's update action.
        Intent update = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(QuickBalanceWidgetProvider.ACTION_UPDATE, update.getAction());

        // Off: the device's token and the accounts shown are forgotten.
        qbSwitch.performClick();
        // Turning it off is checked straight after the click with no wait, so the test expects the
        // flag, the token and the manager to be cleared within the click itself.
        assertFalse(qbSwitch.isChecked());
        assertFalse(LoginPreferences.getBoolean("is_quickbalance_on", true));
        assertNull(LoginPreferences.getString("qb_oauth_token"));
        assertFalse(AccountOrderManager.getInstance().isQuickBalanceEnabled());
    }

    @Test
    public void withoutADeviceTokenQuickBalanceStaysOff() throws Exception {
        SignedInUser.dashboard("alice", "Password1");
        QuickBalanceSettingsActivity screen = open();
        MaterialSwitch qbSwitch = screen.findViewById(R.id.btn_qb_switch);
        // The token request does not reach the bank.
        server.stop();
        qbSwitch.performClick();
        // The wait ends when the switch has been reset, or when the flag is set should the request
        // succeed anyway. Either way, the assertions that follow report which case happened
        // instead of the wait running on.
        BankTestSupport.drive(() -> !qbSwitch.isChecked() || LoginPreferences.getBoolean("is_quickbalance_on", false));
        assertFalse(qbSwitch.isChecked());
        assertFalse(LoginPreferences.getBoolean("is_quickbalance_on", false));
        assertFalse(AccountOrderManager.getInstance().isQuickBalanceEnabled());
    }

    @Test
    public void turningItOnSignedOutAsksToSignInFirst() {
        QuickBalanceSettingsActivity screen = open();
        MaterialSwitch qbSwitch = screen.findViewById(R.id.btn_qb_switch);
        // Tapping the switch while signed out shows a platform AlertDialog with
        // login_to_enable_qb_message. Its positive button must start LoginActivity and leave the
        // switch unchecked.
        qbSwitch.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.login_to_enable_qb_message), Shadows.shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the click run before the switch and the
        // started activity are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(qbSwitch.isChecked());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoginPreferences.getBoolean("is_quickbalance_on", false));
    }
}
