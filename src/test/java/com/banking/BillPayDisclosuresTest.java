/*
 * Exercises the bill pay terms handshake between two activities through the inherited server
 * helper, signed in as alice. termsAskedFor polls bill pay's started activities until the terms
 * request appears; terms opens the terms screen from an intent and waits until its text has
 * loaded. Robolectric only records started activities, so each test opens the terms screen itself
 * and hands its outcome back to bill pay with receiveResult, using the exact intent bill pay
 * started. The @Before step clears shared event and cache state so one test's payees or bills do
 * not leak into the next.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayActivity;
import com.banking.bankinglibrary.activities.BillPayDisclosuresActivity;
import com.banking.bankinglibrary.activities.fragment.BillPayDisclosuresFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayFragment;
import com.banking.bankinglibrary.activities.fragment.SessionHelper;
import com.banking.bankinglibrary.utils.BillPayCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The bill pay terms, against the bank server stand-in, signed in as alice: bill pay asks for them
 * before its form while they are not accepted; accepted, the form loads; not accepted, bill pay
 * closes. Terms already accepted show the day instead of Accept.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayDisclosuresTest extends BankTestSupport.OpensScreens {

    /**
     * Runs before each test; BillPayCache is reached through static calls and so outlives a single
     * test, and clearing it makes bill pay fetch payees and bills from the server again.
     */
    @Before
    public void forgetEventsAndBills() throws Exception {
        BillPayTestSupport.forgetEventSubscribers();
        BillPayCache.clearCache();
        BillPayCache.setUnpaidBills(null);
    }

    /** Bill pay opens with terms not accepted: it asks for them; hands back the request it made. */
    private ShadowActivity.IntentForResult termsAskedFor(BillPayActivity billPay) throws Exception {
        // A one-element array lets the lambda given to drive store the request it finds, since a
        // lambda may only capture effectively final locals.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // Sign-in's start of the dashboard is still in the (shared) list of started activities.
        BankTestSupport.drive(() -> (asked[0] = Shadows.shadowOf(billPay).getNextStartedActivityForResult()) != null
                && BillPayDisclosuresActivity.class.getName().equals(asked[0].intent.getComponent().getClassName()));
        // Checked against SessionHelper's constant so bill pay's result handler will recognise the
        // reply that receiveResult delivers later.
        assertEquals(SessionHelper.DISCLOSURES_REQUEST, asked[0].requestCode);
        assertEquals(BillPayDisclosuresActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        // The intent returned here must be the one bill pay started: receiveResult matches on it
        // to find the request code.
        return asked[0];
    }

    /**
     * Opens the terms screen and polls until its fragment is attached and the terms text is
     * non-empty, which is how the helper knows the terms arrived from the server.
     */
    private BillPayDisclosuresFragment terms(android.content.Intent intent) throws Exception {
        BillPayDisclosuresActivity screen = open(BillPayDisclosuresActivity.class, intent);
        BillPayDisclosuresFragment[] terms = new BillPayDisclosuresFragment[1];
        BankTestSupport.drive(() -> (terms[0] = (BillPayDisclosuresFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.bill_pay_disclosures_fragment)) != null
                && terms[0].disclosuresText != null && terms[0].disclosuresText.getText().length() > 0);
        return terms[0];
    }

    @Test
    public void billPayAsksForItsTermsAndGoesOnOnceAccepted() throws Exception {
        // Marks alice's terms as not accepted, so opening bill pay must start the terms request
        // instead of loading the form.
        server.withdrawBillPayDisclosures("alice");
        BillPayActivity billPay = open(BillPayActivity.class, new android.content.Intent());
        ShadowActivity.IntentForResult asked = termsAskedFor(billPay);

        BillPayDisclosuresFragment terms = terms(asked.intent);
        assertTrue(terms.disclosuresText.getText().toString().startsWith("Payments are sent"));
        assertEquals(View.VISIBLE, terms.acceptButton.getVisibility());
        // Accept sends the acceptance to the server and then finishes the screen, so the test
        // waits for finishing before checking the result code and the server record.
        terms.acceptButton.performClick();
        Activity termsScreen = terms.requireActivity();
        BankTestSupport.drive(termsScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(termsScreen).getResultCode());
        assertTrue(server.billPayDisclosuresAccepted("alice"));

        // Delivers RESULT_OK to bill pay as the framework would after the terms screen closes;
        // bill pay then goes on to load its form.
        Shadows.shadowOf(billPay).receiveResult(asked.intent, Activity.RESULT_OK, null);
        BillPayFragment form = (BillPayFragment) billPay.getSupportFragmentManager().findFragmentById(R.id.fragment_bill_pay);
        // Two payees in the form's list shows the payee load ran after the result; the count is
        // alice's payees on the server.
        BankTestSupport.drive(() -> form.payees.size() == 2);
        assertFalse(billPay.isFinishing());
    }

    @Test
    public void billPayClosesWhenItsTermsAreNotAccepted() throws Exception {
        server.withdrawBillPayDisclosures("alice");
        BillPayActivity billPay = open(BillPayActivity.class, new android.content.Intent());
        ShadowActivity.IntentForResult asked = termsAskedFor(billPay);
        // RESULT_CANCELED makes bill pay finish; the next assertion runs without drive, so the
        // finish happens within receiveResult itself.
        Shadows.shadowOf(billPay).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertTrue(billPay.isFinishing());
        // Cancelling sends nothing, so the server still has the terms withdrawn.
        assertFalse(server.billPayDisclosuresAccepted("alice"));
    }

    @Test
    public void acceptedTermsShowTheDayInsteadOfAccept() throws Exception {
        // No withdrawal here, so alice's terms are already accepted on the server; the screen is
        // opened with an empty intent rather than from bill pay's request.
        BillPayDisclosuresFragment terms = terms(new android.content.Intent());
        assertEquals(View.GONE, terms.acceptButton.getVisibility());
        assertEquals(View.VISIBLE, terms.acceptedText.getVisibility());
        assertTrue(terms.acceptedText.getText().toString().startsWith("You accepted these terms on "));
    }
}
