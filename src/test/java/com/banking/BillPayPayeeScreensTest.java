/*
 * Tests the bill pay screens of a single payee under Robolectric through the inherited server
 * helper, signed in as alice, opening each screen directly with the extras it needs. history() and
 * eBills() open a screen and poll until its server request has finished; firstRow() forces the
 * list to lay out so a row can be clicked. Dialog work goes through confirm(), which idles the
 * main looper around the positive button, and messageShown(), which reads the newest dialog's
 * text. Each test checks what the screen shows and what the server holds afterwards.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayEditPayeeDetailsActivity;
import com.banking.bankinglibrary.activities.BillPayManageEBillActivity;
import com.banking.bankinglibrary.activities.BillPayPayeeHistoryActivity;
import com.banking.bankinglibrary.activities.BillPayPaymentDetailsActivity;
import com.banking.bankinglibrary.activities.fragment.BillPayEditPayeeDetailsFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayManageEBillFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayPayeeHistoryFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayPaymentDetailsFragment;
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
 * The bill pay screens of one payee, against the bank server stand-in, signed in as alice: the
 * payment history (and a payment's details, where a scheduled payment is cancelled), the payee's
 * edit screen and its eBill screen, each opened with the extras the program gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayPayeeScreensTest extends BankTestSupport.OpensScreens {

    /**
     * BillPayCache is reached through static calls and outlives a test, so payments and cached
     * eBill data are cleared before each one.
     */
    @Before
    public void forgetEventsAndPayments() throws Exception {
        BillPayTestSupport.forgetEventSubscribers();
        BillPayCache.invalidatePayments();
        BillPayCache.clearCache();
    }

    private static <T extends Fragment> T fragment(Activity host, int id) {
        @SuppressWarnings("unchecked")
        T fragment = (T) ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().findFragmentById(id);
        return fragment;
    }

    /**
     * Returns null when there is no dialog, it is not showing, or it has no message view, so drive
     * can keep polling until the wanted text appears.
     */
    private static String messageShown() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return text != null ? text.getText().toString() : null;
    }

    /**
     * The first idle lets the dialog posted by the earlier click appear; the second runs the work
     * queued by the positive button. A dialog that is not an AlertDialog fails the cast.
     */
    private static void confirm() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens history with the id and header name the program passes, then polls until
     * requestPending clears, whether the request succeeded or failed.
     */
    private BillPayPayeeHistoryFragment history(String payeeId, String name) throws Exception {
        Intent intent = new Intent().putExtra("PAYEE_ID", payeeId).putExtra("PAYEE_DISPLAY_NAME", name);
        BillPayPayeeHistoryActivity screen = open(BillPayPayeeHistoryActivity.class, intent);
        BillPayPayeeHistoryFragment history = fragment(screen, R.id.fragment_payee_history);
        BankTestSupport.drive(() -> !history.requestPending);
        return history;
    }

    /**
     * Idling runs pending adapter work, and the explicit 1080 by 1920 measure and layout create
     * view holders; without layout findViewHolderForAdapterPosition returns null.
     */
    private static View firstRow(RecyclerView list) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void historyListsThePayeesPaymentsAndCancelsAScheduledOne() throws Exception {
        BillPayPayeeHistoryFragment history = history("p1", "Electric");
        assertEquals("Electric", ((TextView) history.findViewById(R.id.bill_pay_payee_header_text)).getText().toString());
        assertEquals(View.VISIBLE, history.historyLayout.getVisibility());
        // Payee p1 has two payments on the server; row 0 is the scheduled one, pay2 for $84.20.
        assertEquals(2, history.historyList.getAdapter().getItemCount());
        View row = firstRow(history.historyList);
        assertEquals("$84.20", ((TextView) row.findViewById(R.id.payment_history_amount)).getText().toString());
        assertEquals("Scheduled", ((TextView) row.findViewById(R.id.payment_history_status)).getText().toString());

        row.performClick();
        // Clicking a history row starts the details screen, which the test then opens itself from
        // the recorded intent.
        Intent next = Shadows.shadowOf(history.requireActivity()).getNextStartedActivity();
        assertEquals(BillPayPaymentDetailsActivity.class.getName(), next.getComponent().getClassName());
        BillPayPaymentDetailsActivity details = open(BillPayPaymentDetailsActivity.class, next);
        BillPayPaymentDetailsFragment shown = fragment(details, R.id.fragment_payment_details);
        // The payment's eBill is fetched and shown under it.
        BankTestSupport.drive(() -> shown.ebillLayout.getVisibility() == View.VISIBLE);
        TextView total = details.findViewById(R.id.ebill_total_layout).findViewById(R.id.bpd_row_value);
        assertEquals("$84.20", total.getText().toString());
        TextView memo = details.findViewById(R.id.payment_memo_text);
        assertEquals("March bill", memo.getText().toString());

        View cancel = details.findViewById(R.id.bill_pay_details_cancel_button);
        // The cancel button is visible here because row 0 is a scheduled payment.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        confirm();
        // After a confirmed cancel the details screen finishes, and the server then shows pay2 as
        // CANCELLED.
        BankTestSupport.drive(details::isFinishing);
        assertEquals("CANCELLED", server.paymentStatus("alice", "pay2"));
    }

    @Test
    public void cancellingAPaymentAlreadySentIsRefused() throws Exception {
        BillPayPayeeHistoryFragment history = history("p1", "Electric");
        firstRow(history.historyList).performClick();
        Intent next = Shadows.shadowOf(history.requireActivity()).getNextStartedActivity();
        // Meanwhile the payment went out.
        server.completePayment("alice", "pay2");
        BillPayPaymentDetailsActivity details = open(BillPayPaymentDetailsActivity.class, next);
        details.findViewById(R.id.bill_pay_details_cancel_button).performClick();
        confirm();
        // Polls until the server's refusal appears in a dialog; the screen stays open instead of
        // finishing.
        BankTestSupport.drive(() -> "This payment can no longer be cancelled.".equals(messageShown()));
        assertFalse(details.isFinishing());
    }

    @Test
    public void historyOfAnUnknownPayeeShowsTheErrorState() throws Exception {
        // p9 is not one of alice's payees, so the history request fails and both the error layout
        // and the errorState flag are set.
        BillPayPayeeHistoryFragment history = history("p9", "Nobody");
        assertEquals(View.VISIBLE, history.errorLayout.getVisibility());
        assertTrue(history.errorState);
    }

    /**
     * Reads the payee back from the server each call, so tests see what the server holds after a
     * save, not the screen's copy.
     */
    private Payee payee(String id) {
        return new Gson().fromJson(server.payeeDetails("alice", id), Payee.class);
    }

    /**
     * The edit screen takes the whole payee under "editing_payee" and fills its fields from it.
     */
    private BillPayEditPayeeDetailsFragment edit(String payeeId) {
        Intent intent = new Intent().putExtra("editing_payee", payee(payeeId));
        BillPayEditPayeeDetailsActivity screen = open(BillPayEditPayeeDetailsActivity.class, intent);
        return fragment(screen, R.id.bill_pay_edit_payee_details_fragment);
    }

    @Test
    public void editingAPayeesAddressSavesIt() throws Exception {
        BillPayEditPayeeDetailsFragment edit = edit("p2");
        assertEquals("Springfield", edit.cityEditText.getText().toString());
        // The state is shown by full name while saved as the code "IL", as the assertions after
        // saving show.
        assertEquals("Illinois", edit.stateTextView.getText().toString());
        // Save starts disabled and is enabled once a field differs from the loaded payee.
        assertFalse(edit.saveButton.isEnabled());
        edit.cityEditText.setText("Chicago");
        edit.zipEditText.setText("60601");
        assertTrue(edit.saveButton.isEnabled());
        edit.saveButton.performClick();
        Activity host = edit.requireActivity();
        BankTestSupport.drive(host::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(host).getResultCode());
        Payee saved = payee("p2");
        assertEquals("Chicago", saved.getAddress().getCity());
        assertEquals("60601", saved.getAddress().getPostalCode());
        assertEquals("IL", saved.getAddress().getState());
    }

    @Test
    public void aBadZipCodeIsNotSent() throws Exception {
        BillPayEditPayeeDetailsFragment edit = edit("p2");
        // "6060" is four digits, so the ZIP is refused on screen and the server keeps "62701".
        edit.zipEditText.setText("6060");
        edit.saveButton.performClick();
        assertEquals(edit.getString(R.string.bill_pay_edit_payee_address_invalid_zip), edit.zipLayout.getError().toString());
        assertFalse(edit.requireActivity().isFinishing());
        assertEquals("62701", payee("p2").getAddress().getPostalCode());
    }

    @Test
    public void aNewAccountNumberMustBeConfirmed() throws Exception {
        BillPayEditPayeeDetailsFragment edit = edit("p1");
        // Changing the account number reveals the confirm field; "8765" does not match "87654321",
        // so saving is refused and the server keeps "12345678".
        edit.accountNumberEditText.setText("87654321");
        assertEquals(View.VISIBLE, edit.confirmAccountNumberLayout.getVisibility());
        edit.confirmAccountNumberEditText.setText("8765");
        edit.saveButton.performClick();
        assertEquals(edit.getString(R.string.bill_pay_edit_payee_account_number_match),
                edit.confirmAccountNumberLayout.getError().toString());
        assertEquals("12345678", payee("p1").getAccountNumber());
    }

    /**
     * Opens the eBill screen for p1 and polls until eBill is set, meaning the latest bill has been
     * obtained.
     */
    private BillPayManageEBillFragment eBills() throws Exception {
        // The bill pay screen knows the payee (its payee list) when it opens the eBill screen.
        BillPayCache.setPayee(payee("p1"));
        Intent intent = new Intent().putExtra("PAYEE_ID", "p1").putExtra("PAYEE_DISPLAY_NAME", "Electric");
        BillPayManageEBillActivity screen = open(BillPayManageEBillActivity.class, intent);
        BillPayManageEBillFragment eBills = fragment(screen, R.id.bill_pay_manage_ebill_fragment);
        BankTestSupport.drive(() -> eBills.eBill != null);
        return eBills;
    }

    @Test
    public void eBillScreenShowsTheLatestBillAndFilesIt() throws Exception {
        BillPayManageEBillFragment eBills = eBills();
        assertEquals(View.VISIBLE, eBills.activeEBillContainer.getVisibility());
        // The total row reuses a layout whose text view has the id ts_account_name.
        TextView total = eBills.totalAmountRow.findViewById(R.id.ts_account_name);
        assertEquals("$84.20", total.getText().toString());
        eBills.fileEBillButton.performClick();
        confirm();
        Activity host = eBills.requireActivity();
        BankTestSupport.drive(host::isFinishing);
        // Filing a bill after confirming marks it filed and paid on the server, then the screen
        // finishes.
        assertEquals("FILED_MARKED_PAID", server.eBillStatus("alice", "b1"));
    }

    @Test
    public void eBillScreenOpenedAgainFilesTheBillItKept() throws Exception {
        // The cache is cleared only in @Before, so data the first visit stored in BillPayCache is
        // still there when eBills() opens the screen a second time.
        eBills().requireActivity().finish();
        // The second time the screen shows the latest bill the first visit kept, without asking again.
        BillPayManageEBillFragment eBills = eBills();
        eBills.fileEBillButton.performClick();
        confirm();
        Activity host = eBills.requireActivity();
        BankTestSupport.drive(host::isFinishing);
        assertEquals("FILED_MARKED_PAID", server.eBillStatus("alice", "b1"));
    }

    @Test
    public void stoppingEBillsEndsThemForThePayee() throws Exception {
        BillPayManageEBillFragment eBills = eBills();
        // Calls the fragment's stop confirmation directly rather than through its menu, then
        // confirms it.
        eBills.showStopConfirmation();
        confirm();
        Activity host = eBills.requireActivity();
        BankTestSupport.drive(host::isFinishing);
        // Stopping eBills finishes with result code 107, and the server then holds the payee's
        // eBill status as NONE.
        assertEquals(107, Shadows.shadowOf(host).getResultCode());
        assertEquals("NONE", payee("p1").getEBillStatus().name());
    }
}
