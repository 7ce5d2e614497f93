/*
 * Drives a payee's automatic payment list and its rule editor as real screens under Robolectric,
 * with a fresh test bank server and alice signed in through the inherited setup. The rules helper
 * parses the payee from the server's JSON, opens the list screen with it and waits for the list.
 * Each test then taps rows and buttons and runs the program with BankTestSupport.drive until the
 * expected state appears. It checks both the screen and the rules the server now holds.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayAutomaticPaymentActivity;
import com.banking.bankinglibrary.activities.ScheduledAutomaticPaymentActivity;
import com.banking.bankinglibrary.activities.fragment.ScheduledAutomaticPaymentFragment;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * A payee's automatic payments (bill pay), against the bank server stand-in, signed in as alice:
 * the list of the payee's rules, turning one off, and the rule editor it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomaticPaymentsTest extends BankTestSupport.OpensScreens {

    @Before
    public void forgetEventsAndBills() throws Exception {
        BillPayTestSupport.forgetEventSubscribers();
        BillPayCache.clear();
    }

    /**
     * Parses the payee's details, as the server returns them for alice, into the Payee model with
     * Gson, so the screen receives the payee the server knows.
     */
    private Payee payee(String id) {
        return new Gson().fromJson(server.payeeDetails("alice", id), Payee.class);
    }

    /** The payee's automatic payments, opened with the payee as the bill pay screens pass it. */
    private ScheduledAutomaticPaymentFragment rules(String payeeId) throws Exception {
        ScheduledAutomaticPaymentActivity screen = open(ScheduledAutomaticPaymentActivity.class,
                new Intent().putExtra("selected_payee", payee(payeeId)));
        ScheduledAutomaticPaymentFragment fragment = (ScheduledAutomaticPaymentFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.scheduled_automatic_payment_fragment);
        // Returns once the fragment has built its list or once the screen is closing, so a screen
        // that closes at once is not waited on; drive fails the test after 60 s if neither
        // happens.
        BankTestSupport.drive(() -> fragment.paymentRulesList != null || screen.isFinishing());
        return fragment;
    }

    private static View row(ListView list, int position) {
        // Runs posted main-thread work first so the adapter holds the latest data; passing no view
        // to reuse makes getView inflate a fresh row.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.getAdapter().getView(position, null, list);
    }

    private static String messageShown() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog is up, so the helper can be polled inside drive until the expected
        // text shows.
        TextView text = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return text != null ? text.getText().toString() : null;
    }

    @Test
    public void listsThePayeesRulesAndTurnsTheLastOneOff() throws Exception {
        ScheduledAutomaticPaymentFragment rules = rules("p1");
        assertEquals("City Power & Light", ((TextView) rules.findViewById(R.id.bill_pay_payee_header_text)).getText().toString());
        assertEquals(View.VISIBLE, rules.paymentRulesList.getVisibility());
        // The server's demo data gives p1 exactly one rule, paying the amount due three days
        // early.
        assertEquals(1, rules.paymentRulesList.getAdapter().getCount());
        View row = row(rules.paymentRulesList, 0);
        assertEquals("Pays the amount due", ((TextView) row.findViewById(R.id.automatic_payment_amount)).getText().toString());
        assertEquals("3 days before the due date, from Everyday Checking",
                ((TextView) row.findViewById(R.id.automatic_payment_schedule)).getText().toString());

        row.findViewById(R.id.automatic_payment_turn_off_btn).performClick();
        // Lets the confirmation dialog appear before its positive button is pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Taken before driving, while the fragment is still attached; requireActivity throws once
        // it is not.
        Activity host = rules.requireActivity();
        // The rule is off; the list is fetched again, and with no rule left the screen closes.
        BankTestSupport.drive(host::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(host).getResultCode());
        assertTrue(server.paymentRules("alice", "p1").isEmpty());
    }

    @Test
    public void aNewRuleIsSavedAndListed() throws Exception {
        ScheduledAutomaticPaymentFragment rules = rules("p1");
        rules.findViewById(R.id.new_automatic_payment_btn).performClick();
        // Robolectric records the started intent without launching it, so the test opens the
        // editor from that intent itself.
        Intent next = Shadows.shadowOf(rules.requireActivity()).getNextStartedActivity();
        assertEquals(BillPayAutomaticPaymentActivity.class.getName(), next.getComponent().getClassName());

        BillPayAutomaticPaymentActivity editor = open(BillPayAutomaticPaymentActivity.class, next);
        // The editor asks for the accounts a rule may pay from.
        BankTestSupport.drive(() -> !editor.accounts.isEmpty());
        // Choosing a fixed amount reveals the amount field.
        editor.amountGroup.check(R.id.automatic_payment_fixed);
        assertEquals(View.VISIBLE, editor.amountText.getVisibility());
        editor.amountText.setText("40.00");
        editor.daysText.setText("5");
        editor.saveButton.performClick();
        BankTestSupport.drive(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
        // The new rule is appended after the existing one, at index 1, with its amount as entered.
        assertEquals(2, server.paymentRules("alice", "p1").size());
        assertEquals("40.00", server.paymentRules("alice", "p1").get(1).get("amount").getAsString());

        // Back on the list, which is fetched again.
        rules.onActivityResult(100, Activity.RESULT_OK, null);
        // The result is handed to the fragment directly because the editor was not launched
        // through it; the count reaches two once the list is fetched again.
        BankTestSupport.drive(() -> rules.paymentRulesList.getAdapter().getCount() == 2);
        assertEquals("Pays $40.00", ((TextView) row(rules.paymentRulesList, 1)
                .findViewById(R.id.automatic_payment_amount)).getText().toString());
    }

    @Test
    public void aFixedAmountOfNothingIsRefused() throws Exception {
        ScheduledAutomaticPaymentFragment rules = rules("p1");
        // A tap on the rule opens it in the editor.
        rules.paymentRulesList.performItemClick(row(rules.paymentRulesList, 0), 0, 0);
        BillPayAutomaticPaymentActivity editor = open(BillPayAutomaticPaymentActivity.class,
                Shadows.shadowOf(rules.requireActivity()).getNextStartedActivity());
        BankTestSupport.drive(() -> !editor.accounts.isEmpty());
        // Opened on the existing rule, the editor preselects its amount type, amount due.
        assertEquals(R.id.automatic_payment_due, editor.amountGroup.getCheckedRadioButtonId());
        editor.amountGroup.check(R.id.automatic_payment_fixed);
        editor.amountText.setText("0");
        editor.saveButton.performClick();
        BankTestSupport.drive(() -> "Enter an amount above $0.00.".equals(messageShown()));
        // After the refusal the editor stays open and the server's rule keeps its amount-due type.
        assertFalse(editor.isFinishing());
        assertEquals("AMOUNT_DUE", server.paymentRules("alice", "p1").get(0).get("amountType").getAsString());
    }
}
