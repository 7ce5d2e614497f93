/*
 * Walks the payee options screen and the screens it leads to under Robolectric, through the
 * inherited server helper, signed in as alice. started() pops recorded activity starts until one
 * of the wanted class appears, and the test then opens that activity itself from the recorded
 * intent, so each hop is a pair of a click and an open. Results go back by hand with
 * receiveResult, passing the child activity's own result code and intent. editScheduledPayment
 * chains options, history, details and edit, and hands back the details activity and edit intent
 * through one-element arrays so callers can forward the edit result.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayAddPayeeActivity;
import com.banking.bankinglibrary.activities.BillPayEBillEnrollmentActivity;
import com.banking.bankinglibrary.activities.BillPayEditPayeeDetailsActivity;
import com.banking.bankinglibrary.activities.BillPayEditPaymentActivity;
import com.banking.bankinglibrary.activities.BillPayManageEBillActivity;
import com.banking.bankinglibrary.activities.BillPayPayeeHistoryActivity;
import com.banking.bankinglibrary.activities.BillPayPayeeOptionsActivity;
import com.banking.bankinglibrary.activities.BillPayPaymentDetailsActivity;
import com.banking.bankinglibrary.activities.ScheduledAutomaticPaymentActivity;
import com.banking.bankinglibrary.activities.fragment.BillPayAddPayeeFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayEBillEnrollmentFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayEditPayeeDetailsFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayEditPaymentFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayManageEBillFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayPayeeHistoryFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayPayeeOptionsFragment;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.utils.BillPayCache;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * The payee options screen, signed in as alice against the bank server stand-in: a payee added
 * from the More page's Bill pay lands on it, and it opens the payee's screens; from it, a scheduled
 * payment's amount is edited (an amount of zero is refused). Bill Pay's unpaid eBills open a
 * payee's eBill screen, whose enrolment enrols the payee.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayPayeeOptionsTest extends BankTestSupport.OpensScreens {

    /**
     * Runs before each test; invalidating payments as well as clearing the cache makes the history
     * screen fetch payments afresh, so an edited amount from one test is not reused.
     */
    @Before
    public void forgetEventsAndBills() throws Exception {
        BillPayTestSupport.forgetEventSubscribers();
        BillPayCache.invalidatePayments();
        BillPayCache.clearCache();
        BillPayCache.setUnpaidBills(null);
    }

    /**
     * The cast is unchecked, so a wrong fragment type surfaces as a ClassCastException where the
     * caller assigns the result; an id with no fragment gives null.
     */
    private static <T extends Fragment> T fragment(Activity host, int id) {
        @SuppressWarnings("unchecked")
        T fragment = (T) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(id);
        return fragment;
    }

    /** The next started activity of the class (one the screen started for a result too). */
    private static ShadowActivity.IntentForResult started(Activity from, Class<?> type) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The first test needs the queue popped this way: the add prompt, the add screen and the
        // options screen each start something from different activities.
        BankTestSupport.drive(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivityForResult()) != null
                && type.getName().equals(next[0].intent.getComponent().getClassName()));
        return next[0];
    }

    /**
     * Returns the fragment without waiting; callers that need loaded data poll for it themselves.
     */
    private BillPayPayeeOptionsFragment options(Intent intent) {
        return fragment(open(BillPayPayeeOptionsActivity.class, intent), R.id.bill_pay_payee_options_fragment);
    }

    /** alice's power company, as the add-payee screen gives a payee to the options screen. */
    private BillPayPayeeOptionsFragment powerCompanyOptions() {
        // Gson turns the server's JSON for payee p1 into the same Payee type the add-payee screen
        // puts under "selected_payee".
        Payee payee = new Gson().fromJson(server.payeeDetails("alice", "p1"), Payee.class);
        return options(new Intent().putExtra("selected_payee", payee));
    }

    @Test
    public void aPayeeAddedFromHomeLandsOnItsOptionsWhichOpenItsScreens() throws Exception {
        BillPayFragment form = BillPayTestSupport.openFromHome(this);
        form.rootView.findViewById(R.id.bill_pay_payee_row).performClick();
        ListView list = form.bottomSheet.findViewById(R.id.bill_pay_picker_list);
        // Clicking the last picker row is what brings up the payee name prompt, so the row is
        // chosen by index, count minus one, rather than by its text.
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(null, last, last);
        // The latest dialog is the name prompt just opened by the row click; its positive button
        // starts the add-payee screen.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.bill_pay_add_payee_name)).setText("Acme Lawn Care");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BillPayAddPayeeActivity addScreen = open(BillPayAddPayeeActivity.class,
                started(form.requireActivity(), BillPayAddPayeeActivity.class).intent);
        BillPayAddPayeeFragment add = fragment(addScreen, R.id.fragment_add_payee);
        add.address1Input.setText("12 Oak Ave");
        add.cityInput.setText("Springfield");
        add.stateInput.setText("IL");
        add.zipCodeInput.setText("62704");
        // A successful add starts the options screen from the add activity, which is why started()
        // below reads addScreen's queue.
        add.addPayeeButton.performClick();

        BillPayPayeeOptionsFragment options = options(started(addScreen, BillPayPayeeOptionsActivity.class).intent);
        Activity host = options.requireActivity();
        String payeeId = options.payee.getPayeeId();
        assertEquals("Acme Lawn Care", options.nameView.getText().toString());
        // The added notice is visible because this payee arrived straight from the add screen.
        assertEquals(View.VISIBLE, options.findViewById(R.id.payee_options_added_text).getVisibility());

        // Each following option starts a different screen carrying this payee's id; started() pops
        // them in click order, so each check sees only the intent from its own click.
        options.findViewById(R.id.payee_options_history).performClick();
        Intent history = started(host, BillPayPayeeHistoryActivity.class).intent;
        assertEquals(payeeId, history.getStringExtra("PAYEE_ID"));
        assertEquals("Acme Lawn Care", history.getStringExtra("PAYEE_DISPLAY_NAME"));

        options.findViewById(R.id.payee_options_automatic_payments).performClick();
        Payee automatic = started(host, ScheduledAutomaticPaymentActivity.class).intent.getParcelableExtra("selected_payee");
        assertEquals(payeeId, automatic.getPayeeId());

        options.findViewById(R.id.payee_options_ebill).performClick();
        Intent eBill = started(host, BillPayManageEBillActivity.class).intent;
        assertEquals(payeeId, eBill.getStringExtra("PAYEE_ID"));

        // The edited payee shows anew.
        options.findViewById(R.id.payee_options_edit).performClick();
        Intent edit = started(host, BillPayEditPayeeDetailsActivity.class).intent;
        BillPayEditPayeeDetailsFragment editor = fragment(open(BillPayEditPayeeDetailsActivity.class, edit),
                R.id.bill_pay_edit_payee_details_fragment);
        editor.nicknameEditText.setText("Lawn");
        // Save finishes the editor after the server accepts the change, so the test waits for
        // finishing before reading its result.
        editor.saveButton.performClick();
        Activity editHost = editor.requireActivity();
        BankTestSupport.drive(editHost::isFinishing);
        // Forwarding the editor's own result code and intent makes the options screen show the
        // payee anew, and the name changes to the nickname.
        Shadows.shadowOf(host).receiveResult(edit, Shadows.shadowOf(editHost).getResultCode(),
                Shadows.shadowOf(editHost).getResultIntent());
        assertEquals("Lawn", options.nameView.getText().toString());
    }

    /** The power company's options -> its history -> the scheduled payment's details -> Edit. */
    private BillPayEditPaymentFragment editScheduledPayment(Activity[] details, Intent[] editIntent) throws Exception {
        BillPayPayeeOptionsFragment options = powerCompanyOptions();
        options.findViewById(R.id.payee_options_history).performClick();
        BillPayPayeeHistoryFragment history = fragment(open(BillPayPayeeHistoryActivity.class,
                started(options.requireActivity(), BillPayPayeeHistoryActivity.class).intent), R.id.fragment_payee_history);
        // Waits for the history request to end so the list holds the payee's payments before the
        // first row is read.
        BankTestSupport.drive(() -> !history.requestPending);
        RecyclerView rows = history.historyList;
        // Idling runs pending adapter work; the explicit 1080 by 1920 measure and layout are what
        // create view holders, without which the row lookup returns null.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is the scheduled payment pay2, whose stored amount 84.20 the edit screen shows
        // below.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        details[0] = open(BillPayPaymentDetailsActivity.class, started(history.requireActivity(), BillPayPaymentDetailsActivity.class).intent);
        details[0].findViewById(R.id.edit_payment_btn).performClick();
        editIntent[0] = started(details[0], BillPayEditPaymentActivity.class).intent;
        return fragment(open(BillPayEditPaymentActivity.class, editIntent[0]), R.id.bill_pay_edit_payment_fragment);
    }

    @Test
    public void aScheduledPaymentsNewAmountShowsOnItsDetailsAndTheBankHoldsIt() throws Exception {
        Activity[] details = new Activity[1];
        Intent[] editIntent = new Intent[1];
        BillPayEditPaymentFragment edit = editScheduledPayment(details, editIntent);
        // The edit screen opens with the payment's current amount already in the input.
        assertEquals("84.20", edit.amountInput.getText().toString());
        edit.amountInput.setText("90.50");
        edit.saveButton.performClick();
        Activity editHost = edit.requireActivity();
        BankTestSupport.drive(editHost::isFinishing);
        // A saved edit finishes with result code 205, not RESULT_OK, and that same code is
        // forwarded to the details screen.
        assertEquals(205, Shadows.shadowOf(editHost).getResultCode());
        Shadows.shadowOf(details[0]).receiveResult(editIntent[0], 205, Shadows.shadowOf(editHost).getResultIntent());
        // The amount's value view sits inside the included amount row, so it is looked up through
        // that row's layout id.
        TextView amount = details[0].findViewById(R.id.payment_amount_layout).findViewById(R.id.bpd_row_value);
        assertEquals("$90.50", amount.getText().toString());
        // The server holds the new amount as the string "90.50", so the change reached the server
        // and not just the screen.
        assertEquals("90.50", server.billPayment("alice", "pay2").get("amount").getAsString());
    }

    @Test
    public void anAmountOfZeroIsRefusedAndThePaymentStaysAsItWas() throws Exception {
        BillPayEditPaymentFragment edit = editScheduledPayment(new Activity[1], new Intent[1]);
        // Zero counts as no amount: the input shows the enter-amount error and the screen stays
        // open.
        edit.amountInput.setText("0.00");
        edit.saveButton.performClick();
        assertEquals(edit.getString(R.string.bill_pay_enter_amount), edit.amountInput.getError().toString());
        assertFalse(edit.requireActivity().isFinishing());
        // The server still has 84.20, so nothing was sent for the refused amount.
        assertEquals("84.20", server.billPayment("alice", "pay2").get("amount").getAsString());
    }

    @Test
    public void theEBillScreensEnrolmentEnrollsThePayee() throws Exception {
        BillPayFragment form = BillPayTestSupport.openFromHome(this);
        // unpaidEBills returns the list of unpaid eBills on the home-opened form; its first row
        // opens the manage eBill screen.
        BillPayTestSupport.unpaidEBills(form).findViewHolderForAdapterPosition(0).itemView.performClick();
        BillPayManageEBillActivity eBillScreen = open(BillPayManageEBillActivity.class,
                started(form.requireActivity(), BillPayManageEBillActivity.class).intent);
        BillPayManageEBillFragment eBills = fragment(eBillScreen, R.id.bill_pay_manage_ebill_fragment);
        // eBill is null until the screen's request for the payee's eBill completes, which is also
        // when the update-info menu item becomes visible.
        BankTestSupport.drive(() -> eBills.eBill != null);
        assertTrue(Shadows.shadowOf(eBillScreen).getOptionsMenu().findItem(R.id.ebill_update_info_item).isVisible());
        Shadows.shadowOf(eBillScreen).clickMenuItem(R.id.ebill_update_info_item);

        // The update-info item starts enrolment for the payee of the eBill, p1.
        Intent enrolIntent = started(eBillScreen, BillPayEBillEnrollmentActivity.class).intent;
        assertEquals("p1", enrolIntent.getStringExtra("PAYEE_ID"));
        BillPayEBillEnrollmentFragment enrol = fragment(open(BillPayEBillEnrollmentActivity.class, enrolIntent),
                R.id.ebill_enrollment_fragment);
        // Submit stays disabled until the enrolment page is ready, so waiting on it also waits for
        // the page load.
        BankTestSupport.drive(enrol.binding.submitButton::isEnabled);
        // The page goes into the web view through loadDataWithBaseURL, so the shadow's last loaded
        // data is the page text; the assertion message prints it if a check fails.
        String page = Shadows.shadowOf(enrol.binding.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("City Power & Light") && page.contains("Account ending 5678"));
        enrol.binding.submitButton.performClick();
        Activity enrolHost = enrol.requireActivity();
        BankTestSupport.drive(enrolHost::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(enrolHost).getResultCode());
        // Enrolling stores today's date on the payee in ISO year-month-day form and sets the eBill
        // status to ACTIVE.
        assertEquals(LocalDate.now().toString(), server.payeeDetails("alice", "p1").get("eBillEnrolledOn").getAsString());
        assertEquals("ACTIVE", server.payeeDetails("alice", "p1").get("eBillStatus").getAsString());
    }
}
