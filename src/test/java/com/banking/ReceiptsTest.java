/*
 * Each test first opens the receipts screen from the signed-in dashboard and waits until the
 * receipts fragment is attached, and afterwards releases the SDK. The tests then check four
 * things: the frames shown, a reported completed transaction reaching the last-receipt text, a
 * second opening of the screen, and both outcomes of the token listener. The controller and
 * activity fields are set fresh by setup before every test, so each test starts from its own
 * screen.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.ReceiptsActivity;
import com.banking.bankinglibrary.activities.ReceiptsTokenListener;
import com.getsensibill.core.CoreState;
import com.getsensibill.core.SensibillSDK;
import com.getsensibill.core.analytic.Transaction;
import com.getsensibill.tokenprovider.TokenProvider;
import com.getsensibill.web.ui.WebUiFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Receipts through the program against the bank server stand-in: the dashboard's More page's Receipts
 * opens the receipts screen, which gets the user's integration user from the server and starts the
 * receipts SDK (stand-in) with it, then shows the SDK's screen. A new token replaces the old; the
 * same token handed back is a failure that shows the error state.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsTest extends BankTestSupport.SignedIn {

    /**
     * Kept so a test can drive the first screen through pause, stop and destroy before it opens
     * another one.
     */
    private ActivityController<ReceiptsActivity> opened;
    private ReceiptsActivity receipts;

    @Before
    public void openReceipts() throws Exception {
        // openFeature returns the intent the dashboard would start for the named feature, and the
        // assertion checks that it targets the receipts screen before the activity is built from
        // it.
        Intent open = BankTestSupport.openFeature(home, "Receipts");
        assertEquals(ReceiptsActivity.class.getName(), open.getComponent().getClassName());
        opened = Robolectric.buildActivity(ReceiptsActivity.class, open).setup();
        receipts = opened.get();
        // The receipts fragment is added only after the screen has started the SDK, so setup
        // blocks here until the fragment exists and every test can assume the SDK screen is
        // attached.
        BankTestSupport.drive(() -> receipts.getSupportFragmentManager().findFragmentByTag("RECEIPTS_FRAGMENT_TAG") != null);
    }

    @After
    public void stop() {
        // Without the release the SDK would stay started across tests, and the next setup would
        // begin from an already started state.
        SensibillSDK.release();
    }

    @Test
    public void receiptsStartTheSdkWithTheUsersIntegrationUser() throws Exception {
        assertEquals(CoreState.STARTED, SensibillSDK.getState());
        assertTrue(receipts.getSupportFragmentManager().findFragmentByTag("RECEIPTS_FRAGMENT_TAG") instanceof WebUiFragment);
        assertEquals(View.VISIBLE, receipts.findViewById(R.id.receipts_sensibill_fragment_frame).getVisibility());
        assertEquals(View.GONE, receipts.findViewById(R.id.receipts_handler_frame).getVisibility());

        // A completed transaction reported through the SDK is how the screen learns of a saved
        // receipt, and the text is read back at once with no driving in between.
        SensibillSDK.reportTransaction(new Transaction(Transaction.Status.COMPLETED, "R-1"));
        TextView receipt = receipts.findViewById(R.id.receipts_last_receipt);
        assertEquals("Receipt R-1 saved", receipt.getText().toString());
    }

    @Test
    public void receiptsOpenedAgainShowTheLibraryOnceAndTheNewReceipt() throws Exception {
        // The first screen is fully torn down before a second one is built, so the count below
        // sees only the new screen and shows that resuming it does not add the SDK fragment twice.
        opened.pause().stop().destroy();
        ActivityController<ReceiptsActivity> again =
                Robolectric.buildActivity(ReceiptsActivity.class, BankTestSupport.openFeature(home, "Receipts")).setup();
        again.pause().resume();
        // Idling the main looper runs any fragment work queued by the resume before the fragments
        // are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long libraries = again.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof WebUiFragment).count();
        assertEquals(1, libraries);

        // The receipt reported after reopening must reach the text on the new screen, not on the
        // destroyed one.
        SensibillSDK.reportTransaction(new Transaction(Transaction.Status.COMPLETED, "R-2"));
        TextView receipt = again.get().findViewById(R.id.receipts_last_receipt);
        assertEquals("Receipt R-2 saved", receipt.getText().toString());
    }

    @Test
    public void aNewTokenReplacesTheOldAndTheSameTokenAgainFails() throws Exception {
        // Slot 0 holds a provided token and slot 1 holds an error; an array is used because the
        // anonymous listener can only capture effectively final locals.
        String[] outcome = new String[2];
        TokenProvider.OnTokenProviderListener sdk = new TokenProvider.OnTokenProviderListener() {
            @Override
            public void onTokenProvided(String token) {
                outcome[0] = token;
            }

            @Override
            public void onFailed(String error) {
                outcome[1] = error;
            }
        };
        String old = "token-the-sdk-had";
        // requestToken is given the token the SDK already had, and the listener compares the
        // returned token with it, so a new token from the server reaches onTokenProvided.
        receipts.requestToken(old, new ReceiptsTokenListener(old, sdk, receipts));
        // The token arrives asynchronously, so this waits until either callback has filled its
        // slot.
        BankTestSupport.drive(() -> outcome[0] != null || outcome[1] != null);
        assertNotNull(outcome[0]);
        assertNotEquals(old, outcome[0]);

        outcome[0] = null;
        // Calling onTokenReceived directly with the old token skips the server, and getting back
        // the same token counts as a failure: it reports the error text and makes the error and
        // handler frames visible.
        new ReceiptsTokenListener(old, sdk, receipts).onTokenReceived(old);
        assertEquals("Failed to receive token.", outcome[1]);
        assertEquals(View.VISIBLE, receipts.findViewById(R.id.receipts_error).getVisibility());
        assertEquals(View.VISIBLE, receipts.findViewById(R.id.receipts_handler_frame).getVisibility());
    }
}
