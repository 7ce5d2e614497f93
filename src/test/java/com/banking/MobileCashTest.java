/*
 * Robolectric tests of mobile cash, reached from the signed-in dashboard that
 * BankTestSupport.SignedIn provides as home. Each test opens MobileCashActivity from the intent
 * started by the More page's item, then waits with drive until the fragment in its container is
 * the expected page.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.MobileCashActivity;
import com.banking.bankinglibrary.activities.fragment.MobileCashAccountFragment;
import com.banking.bankinglibrary.activities.fragment.MobileCashWelcomeFragment;
import com.banking.bankinglibrary.utils.AccessTokenHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Mobile cash through the program against the bank server stand-in: the More page's Mobile cash
 * opens the welcome page for a customer not enrolled; Next enrols the user's checking account,
 * whose mobile cash account is then shown, and opened directly from then on. A session the
 * server no longer knows signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileCashTest extends BankTestSupport.SignedIn {

    /**
     * Fails unless the item starts MobileCashActivity, then sets up a new instance from that
     * intent. Each call gives a separate activity.
     */
    private MobileCashActivity openMobileCash() throws InterruptedException {
        Intent open = BankTestSupport.openFeature(home, "Mobile cash");
        assertEquals(MobileCashActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(MobileCashActivity.class, open).setup().get();
    }

    /**
     * The page is whatever fragment sits in the container. It may be null while the screen loads,
     * and instanceof then gives false, so the drives keep waiting.
     */
    private static Fragment page(MobileCashActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.mobileCashFragmentContainer);
    }

    @Test
    public void newCustomerEnrolsTheirCheckingAccount() throws Exception {
        MobileCashActivity screen = openMobileCash();
        BankTestSupport.drive(() -> page(screen) instanceof MobileCashWelcomeFragment);

        screen.findViewById(R.id.mobileCashWelcomeBtnNext).performClick();
        // The drive also waits for a non-null view, because the account fields are read from the
        // activity right after.
        BankTestSupport.drive(() -> page(screen) instanceof MobileCashAccountFragment && page(screen).getView() != null);
        // The account name ends with the number's last four digits behind ****, here ****1001.
        assertEquals("Everyday Checking ****1001",
                ((TextView) screen.findViewById(R.id.mobileCashAccountName)).getText().toString());
        assertEquals("Mobile cash: ENABLED",
                ((TextView) screen.findViewById(R.id.mobileCashAccountStatus)).getText().toString());

        // A second, fresh screen lands on the account page directly. The enrolment is therefore
        // held by the server, not by the first activity.
        MobileCashActivity again = openMobileCash();
        BankTestSupport.drive(() -> page(again) instanceof MobileCashAccountFragment && page(again).getView() != null);
        assertEquals("Everyday Checking ****1001",
                ((TextView) again.findViewById(R.id.mobileCashAccountName)).getText().toString());
    }

    @Test
    public void anEndedSessionSignsTheUserOut() throws Exception {
        // With the stored access token cleared, the server no longer accepts the session. The
        // screen finishes by itself, shows the network-error toast and starts the login screen.
        AccessTokenHandler.clear();
        MobileCashActivity screen = openMobileCash();
        BankTestSupport.drive(screen::isFinishing);
        assertEquals(screen.getString(R.string.Network_Error), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
