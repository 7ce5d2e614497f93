/*
 * Robolectric tests of the out-of-band check screens for transaction pay-1. OOBInitiateActivity
 * lists the user's numbers. A text-me or call-me button starts OOBPollingActivity for a result,
 * and the test plays the phone's reply through server.replyTransactionCheck. The wait screen ends
 * with RESULT_OK whether the payment is confirmed or declined and carries the outcome in
 * oob_success_key; the numbers screen ends with RESULT_CANCELED when the user cannot reach the
 * number.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.OOBInitiateActivity;
import com.banking.bankinglibrary.activities.OOBPollingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The out-of-band check of a transaction (a payment the bank holds): the user's numbers, the
 * text or call, and the wait for the reply, whose end is the screens' result.
 */
@RunWith(RobolectricTestRunner.class)
public class OutOfBandCheckTest extends BankTestSupport.SignedIn {

    /** The numbers screen of the check of payment "pay-1", once the numbers are in. */
    private static OOBInitiateActivity openNumbers() throws Exception {
        // The transaction id is the only extra passed. The number rows are filled from the server,
        // so the drive waits for at least one row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OOBInitiateActivity.class)
                .putExtra(OOBInitiateActivity.TRNX_ID_KEY, "pay-1");
        OOBInitiateActivity numbers = Robolectric.buildActivity(OOBInitiateActivity.class, intent).setup().get();
        LinearLayout rows = numbers.findViewById(R.id.number_row_layout);
        BankTestSupport.drive(() -> rows.getChildCount() > 0);
        return numbers;
    }

    /** Chooses the first number's button and opens the wait screen the check goes on in. */
    private static OOBPollingActivity sendTo(OOBInitiateActivity numbers, int button) throws Exception {
        LinearLayout rows = numbers.findViewById(R.id.number_row_layout);
        // Only the first row's button is used. The wait screen is started for a result, so entries
        // are taken from the started-for-result queue until one names OOBPollingActivity.
        rows.getChildAt(0).findViewById(button).performClick();
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // (Screens started before, as the dashboard at sign-in, come first.)
        BankTestSupport.drive(() -> (next[0] = Shadows.shadowOf(numbers).getNextStartedActivityForResult()) != null
                && OOBPollingActivity.class.getName().equals(next[0].intent.getComponent().getClassName()));
        // The wait screen must be started with request code 1.
        assertEquals(1, next[0].requestCode);
        return Robolectric.buildActivity(OOBPollingActivity.class, next[0].intent).setup().get();
    }

    @Test
    public void textMeWaitsForTheReplyAndAYesConfirmsThePayment() throws Exception {
        OOBInitiateActivity numbers = openNumbers();
        LinearLayout rows = numbers.findViewById(R.id.number_row_layout);
        // This user has exactly one number. Its text-me button is enabled, and the can't-access
        // button is visible with its own label string.
        assertEquals(1, rows.getChildCount());
        assertEquals("(212) 555-0188", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_phone_num)).getText().toString());
        assertTrue(rows.getChildAt(0).findViewById(R.id.btn_txtme).isEnabled());
        Button cantAccess = numbers.findViewById(R.id.btn_cant_access);
        assertEquals(View.VISIBLE, cantAccess.getVisibility());
        assertEquals(numbers.getString(R.string.init_oob_cant_access_number), cantAccess.getText().toString());

        OOBPollingActivity wait = sendTo(numbers, R.id.btn_txtme);
        TextView header = wait.findViewById(R.id.txt_messageHeader);
        assertEquals(wait.getString(R.string.poll_oob_text_us_back), header.getText().toString());

        // A reply the check does not take: the screen asks to try again, and the wait goes on.
        server.replyTransactionCheck("alice", "pay-1", "maybe");
        // After a reply the check cannot take, the header switches to the try-again text and the
        // body to the invalid-response text, and the wait screen does not finish.
        String tryAgain = wait.getString(R.string.poll_oob_try_again_escalation);
        BankTestSupport.drive(() -> tryAgain.equals(header.getText().toString()));
        assertEquals(wait.getString(R.string.poll_oob_text_message_invalid_response),
                ((TextView) wait.findViewById(R.id.txt_messageText)).getText().toString());

        // YES ends the wait with RESULT_OK, success true, the transaction id echoed back and a
        // state handle set. The default of false in getBooleanExtra means a missing extra would
        // fail the assertion.
        server.replyTransactionCheck("alice", "pay-1", "YES");
        BankTestSupport.drive(wait::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(wait).getResultCode());
        Intent result = Shadows.shadowOf(wait).getResultIntent();
        assertTrue(result.getBooleanExtra("oob_success_key", false));
        assertEquals("pay-1", result.getStringExtra("trnxid_key"));
        assertNotNull(result.getStringExtra("state_handle_key"));
    }

    @Test
    public void aNoToTheCallDeclinesThePayment() throws Exception {
        OOBPollingActivity wait = sendTo(openNumbers(), R.id.btn_callme);
        assertEquals(wait.getString(R.string.poll_oob_call_message),
                ((TextView) wait.findViewById(R.id.txt_messageHeader)).getText().toString());
        // Replying 2 to the call declines the payment. The result code is still RESULT_OK, but the
        // success extra is false and no state handle comes back. The default of true makes sure
        // the false really came from the screen.
        server.replyTransactionCheck("alice", "pay-1", "2");
        BankTestSupport.drive(wait::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(wait).getResultCode());
        assertFalse(Shadows.shadowOf(wait).getResultIntent().getBooleanExtra("oob_success_key", true));
        assertEquals(null, Shadows.shadowOf(wait).getResultIntent().getStringExtra("state_handle_key"));
    }

    @Test
    public void theThirdWrongReplyEndsTheCheck() throws Exception {
        OOBPollingActivity wait = sendTo(openNumbers(), R.id.btn_txtme);
        // Three invalid replies in a row end the wait with success false, whereas a single one
        // only asked the user to try again.
        for (int i = 0; i < 3; i++) {
            server.replyTransactionCheck("alice", "pay-1", "what?");
        }
        BankTestSupport.drive(wait::isFinishing);
        assertFalse(Shadows.shadowOf(wait).getResultIntent().getBooleanExtra("oob_success_key", true));
    }

    @Test
    public void withoutAccessToTheNumberNoCheckIsMade() throws Exception {
        OOBInitiateActivity numbers = openNumbers();
        // Can't access finishes the numbers screen at once, with no wait screen. It returns
        // RESULT_CANCELED with OOB_CANT_ACCESS under ERROR_KEY.
        numbers.findViewById(R.id.btn_cant_access).performClick();
        assertTrue(numbers.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(numbers).getResultCode());
        assertEquals("OOB_CANT_ACCESS", Shadows.shadowOf(numbers).getResultIntent().getStringExtra(OOBInitiateActivity.ERROR_KEY));
    }
}
