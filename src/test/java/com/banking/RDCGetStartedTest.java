package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.EnsentaModernUIDepositCheckActivity;
import com.banking.bankinglibrary.activities.RDCGetStartedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import config.ConfigLoader;

/**
 * The start of the bank's check deposit (RDCGetStartedActivity): a user not registered for
 * mobile deposit gets the terms from the bank server stand-in; accepting them opens the deposit
 * screen, and from then on the screen goes straight there; declining says why deposit is not
 * open. The FI's modern look is on: the deposit screen is its modern one. A device without a camera gets the FI's phone and e-mail instead (RDCNoCameraFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class RDCGetStartedTest extends BankTestSupport.SignedIn {

    private static void camera(boolean present) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, present);
    }

    private static RDCGetStartedActivity openTerms() throws Exception {
        camera(true);
        RDCGetStartedActivity screen = Robolectric.buildActivity(RDCGetStartedActivity.class).setup().get();
        View terms = screen.findViewById(R.id.notregisteredlayout);
        BankTestSupport.drive(() -> terms.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void acceptingTheTermsOpensTheDepositScreen() throws Exception {
        RDCGetStartedActivity screen = openTerms();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.Btn_accept).performClick();
        Intent next = BankTestSupport.nextStarted(screen);
        assertEquals(EnsentaModernUIDepositCheckActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Registered now: the next start goes straight to the deposit screen.
        RDCGetStartedActivity again = Robolectric.buildActivity(RDCGetStartedActivity.class).setup().get();
        next = BankTestSupport.nextStarted(again);
        assertEquals(EnsentaModernUIDepositCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, again.findViewById(R.id.notregisteredlayout).getVisibility());
    }

    @Test
    public void decliningTheTermsSaysDepositIsNotOpen() throws Exception {
        RDCGetStartedActivity screen = openTerms();

        screen.findViewById(R.id.Btn_decline).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.startsWith("You must accept the terms to use Check Deposit."));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void withoutACameraTheFIsContactsAreOffered() throws Exception {
        camera(false);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
        ConfigLoader.update("{\"FISpecificConfiguration\": {"
                + "\"phone\": {\"phoneNumber\": \"800-555-0100\", \"label\": {\"text\": \"Call us\"}},"
                + "\"email\": {\"address\": \"help@bank.example\", \"label\": {\"text\": \"Email us\"}}}}");
        RDCGetStartedActivity screen = Robolectric.buildActivity(RDCGetStartedActivity.class).setup().get();

        String header = ((TextView) screen.findViewById(R.id.header_text1)).getText().toString();
        assertEquals("Check Deposit is not available on this device. Contact us to deposit a check.", header);
        // No telephony: the number is shown instead of a call button.
        assertEquals(View.GONE, screen.findViewById(R.id.call).getVisibility());
        assertEquals("800-555-0100", ((TextView) screen.findViewById(R.id.txt_number)).getText().toString());

        TextView email = screen.findViewById(R.id.email);
        assertEquals("Email us", email.getText().toString());
        email.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("help@bank.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
