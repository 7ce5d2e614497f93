/*
 * Drives the bill pay form end to end under Robolectric, using the server and signed-in dashboard
 * that BankTestSupport.OpensScreens provides. Each test opens the form through
 * BillPayTestSupport.openFromHome and picks a payee with choosePayee. Where it pays, it goes
 * through payAndConfirm, then checks what was started, the server's balance for account 1001 and
 * what BillPayCache holds. The account starts at 2450.75, which refused and incomplete payments
 * leave unchanged.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayActivity;
import com.banking.bankinglibrary.activities.BillPayConfirmationActivity;
import com.banking.bankinglibrary.activities.BillPayManageEBillActivity;
import com.banking.bankinglibrary.activities.fragment.BillPayFragment;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.utils.BillPayCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;

/**
 * Paying a bill from the dashboard's More page (Bill pay), signed in as alice against the bank server
 * stand-in: the payee and account are picked, the amount entered, the payment confirmed and made
 * (the account's balance drops, the payee's history has it); a payee with an unpaid eBill fills in
 * its amount, and with eBills on a banner lists the unpaid ones; a payment over the balance is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayTest extends BankTestSupport.OpensScreens {

    @Before
    public void forgetBillPayCache() throws Exception {
        // BillPayCache is static, so both the cached data and the unpaid bills are reset; a form
        // opened here then starts from what the server returns, not from what an earlier test
        // cached.
        BillPayCache.clearCache();
        BillPayCache.setUnpaidBills(null);
    }

    private BillPayFragment openFromHome() throws Exception {
        return BillPayTestSupport.openFromHome(this);
    }

    /** Taps the payee row and the payee of the name in its list; waits for its payment date. */
    private static void choosePayee(BillPayFragment form, String name) throws Exception {
        form.rootView.findViewById(R.id.bill_pay_payee_row).performClick();
        ListView list = form.bottomSheet.findViewById(R.id.bill_pay_picker_list);
        // Every item whose text equals the name is clicked, with no early exit; if none matches,
        // the payee text stays as it was and the assertion below fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
            }
        }
        assertEquals(name, form.payeeText.getText().toString());
        // Waits until the form reports a business date for the chosen payee before the caller goes
        // on.
        BankTestSupport.drive(() -> form.hasBusinessDate);
    }

    /** Taps pay and says yes to the confirmation; hands back the amount it showed. */
    private static String payAndConfirm(BillPayFragment form) {
        form.rootView.findViewById(R.id.bill_pay_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The amount is read while the dialog is still open, before the positive button closes it.
        String shown = ((TextView) confirm.findViewById(R.id.bill_pay_dialog_amount_value)).getText().toString();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the confirmation posted to the main looper, so the payment has been
        // handed on by the time the caller checks its outcome.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void aBillIsPaidFromTheHomeScreen() throws Exception {
        BillPayFragment form = openFromHome();
        choosePayee(form, "Dr. Lee Dental");
        assertEquals(View.VISIBLE, form.amountInput.getVisibility());
        assertFalse(form.deliveryDateText.getText().toString().isEmpty());
        form.amountInput.setText("40.00");
        form.memoInput.setText("Cleaning");
        // The typed 40.00 comes back formatted as $40.00 in the dialog.
        assertEquals("$40.00", payAndConfirm(form));

        Intent done = BankTestSupport.nextStarted(form.requireActivity());
        assertEquals(BillPayConfirmationActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("Dr. Lee Dental", done.getStringExtra("to Account"));
        assertEquals("40.00", done.getStringExtra("bill amount"));
        // 2450.75 less the 40.00 paid gives 2410.75, so the server has recorded the payment.
        assertEquals(new BigDecimal("2410.75"), server.balanceOf("alice", "1001"));
        // The confirmation screen is built from the very intent the form started, so it reads the
        // same extras.
        BillPayConfirmationActivity confirmation = Robolectric.buildActivity(BillPayConfirmationActivity.class, done).setup().get();
        TextView number = confirmation.findViewById(R.id.bill_pay_confirmation_number);
        // The confirmation number comes from BillPayCache, which the payment filled; the screen
        // must show that same value.
        assertNotNull(BillPayCache.getPaymentConfirmation());
        assertEquals(BillPayCache.getPaymentConfirmation(), number.getText().toString());
        // The form is cleared for the next payment.
        assertEquals("", form.amountInput.getText().toString());
    }

    @Test
    public void aBillIsPaidAfterTheScreenIsRecreated() throws Exception {
        // The activity is built here rather than through openFromHome, so the test keeps its
        // controller for recreate.
        Intent next = BankTestSupport.openFeature(home, "Bill pay");
        ActivityController<BillPayActivity> screen = Robolectric.buildActivity(BillPayActivity.class, next).setup();
        BillPayFragment first = (BillPayFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_bill_pay);
        BankTestSupport.drive(() -> first.payees.size() == 2 && first.fromAccount != null);
        choosePayee(first, "Dr. Lee Dental");
        // Recreation replaces the activity and its fragment, so the form is looked up again from
        // the new fragment manager; the chosen account must still be shown afterwards.
        screen.recreate();
        BillPayFragment form = (BillPayFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_bill_pay);
        assertEquals("Everyday Checking ****1001", form.accountText.getText().toString());
        form.amountInput.setText("40.00");
        assertEquals("$40.00", payAndConfirm(form));
        Intent done = BankTestSupport.nextStarted(form.requireActivity());
        assertEquals(BillPayConfirmationActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(new BigDecimal("2410.75"), server.balanceOf("alice", "1001"));
        screen.pause().stop().destroy();
    }

    @Test
    public void aPayeeWithAnUnpaidEBillFillsInItsAmount() throws Exception {
        BillPayFragment form = openFromHome();
        choosePayee(form, "Electric");
        // The eBill amount arrives after the payee is chosen, so the test waits for the form to
        // switch to an eBill payment; the input then holds the plain 84.20 with no currency sign.
        BankTestSupport.drive(() -> form.isEBillPayment);
        assertEquals("84.20", form.amountInput.getText().toString());
        assertEquals("b1", form.selectedEBill.getBillId());
    }

    @Test
    public void aPaymentOverTheBalanceIsRefused() throws Exception {
        BillPayFragment form = openFromHome();
        choosePayee(form, "Dr. Lee Dental");
        // 3000.00 is more than the 2450.75 in the account, so the payment is refused after
        // confirmation.
        form.amountInput.setText("3000.00");
        payAndConfirm(form);
        // The latest dialog may still be the closed confirmation, so the check also needs it to be
        // showing with the funds message.
        BankTestSupport.drive(() -> {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            return text != null && "The account does not have enough funds.".equals(text.getText().toString());
        });
        assertEquals(new BigDecimal("2450.75"), server.balanceOf("alice", "1001"));
        assertNull(Shadows.shadowOf(form.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void theUnpaidEBillsBannerOpensABillsEBillScreen() throws Exception {
        BillPayFragment form = openFromHome();
        // The helper waits for the banner, opens its bottom sheet and lays the list out, so that
        // view holders exist for findViewHolderForAdapterPosition.
        RecyclerView bills = BillPayTestSupport.unpaidEBills(form);
        assertEquals("You have 1 unpaid eBill.", form.bannerLayout.getBannerMessage());
        assertEquals(1, bills.getAdapter().getItemCount());
        bills.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The eBill screen is started for a result, so it is read from the started-for-result
        // queue.
        Intent next = Shadows.shadowOf(form.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(BillPayManageEBillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("PAYEE_ID"));
        EBill bill = next.getParcelableExtra("UNPAID_BILL");
        assertEquals("b1", bill.getBillId());
    }

    @Test
    public void anAmountIsNeededToPay() throws Exception {
        BillPayFragment form = openFromHome();
        choosePayee(form, "Dr. Lee Dental");
        // Paying with the amount left empty puts an error on the amount input instead of sending
        // anything, which the unchanged balance confirms.
        form.rootView.findViewById(R.id.bill_pay_button).performClick();
        assertEquals(form.getString(R.string.bill_pay_enter_amount), form.amountInput.getError().toString());
        assertEquals(new BigDecimal("2450.75"), server.balanceOf("alice", "1001"));
    }
}
