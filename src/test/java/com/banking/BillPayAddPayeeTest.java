/*
 * Adds payees through the add-payee screen under Robolectric against a fresh test bank server,
 * with alice signed in by the inherited setup. Each test opens the form in one of two ways: from
 * the bill pay form's payee picker, or straight from an intent whose extras name the payee or
 * merchant. It then fills fields, presses add and runs the program with BankTestSupport.drive
 * until the next screen starts or a message shows. A success is checked on the started options
 * screen's intent and on the payee details the server now holds. A refusal is checked by the
 * dialog text and by the screen staying open.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayActivity;
import com.banking.bankinglibrary.activities.BillPayAddPayeeActivity;
import com.banking.bankinglibrary.activities.BillPayPayeeOptionsActivity;
import com.banking.bankinglibrary.activities.fragment.BillPayAddPayeeFragment;
import com.banking.bankinglibrary.activities.fragment.BillPayFragment;
import com.banking.bankinglibrary.model.datacontainer.payee.Payee;
import com.banking.bankinglibrary.utils.BillPayCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adding a payee, against the bank server stand-in (through the add-payee SDK's stand-in), signed
 * in as alice: from the bill pay form's payee list, a payee paid at an address joins the list; a
 * directory merchant whose payment address the directory lacks for the billing ZIP switches the
 * form to the full address; a payee the user already has is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayAddPayeeTest extends BankTestSupport.OpensScreens {

    /**
     * Runs after the inherited setup; it empties the bill pay cache and its unpaid bills so payees
     * and bills from an earlier test do not show here.
     */
    @Before
    public void forgetEventsAndBills() throws Exception {
        BillPayTestSupport.forgetEventSubscribers();
        BillPayCache.clearCache();
        BillPayCache.setUnpaidBills(null);
    }

    /** The next started activity of the class (sign-in's start of the dashboard may come first). */
    private static Intent started(Activity from, Class<?> type) throws Exception {
        // A one-slot array lets the lambda keep the intent it pops; each poll removes an intent,
        // so started activities of other classes are dropped until one of the wanted class
        // appears.
        Intent[] next = new Intent[1];
        BankTestSupport.drive(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null
                && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    private BillPayAddPayeeFragment addPayeeScreen(Intent intent) {
        BillPayAddPayeeActivity screen = open(BillPayAddPayeeActivity.class, intent);
        return (BillPayAddPayeeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_add_payee);
    }

    private static void fillAddress(BillPayAddPayeeFragment add, String state, String zip) {
        add.address1Input.setText("12 Oak Ave");
        add.cityInput.setText("Springfield");
        add.stateInput.setText(state);
        add.zipCodeInput.setText(zip);
    }

    /**
     * Idles the main looper first so a dialog posted after a server reply is showing before its
     * text is read; null when none is.
     */
    private static String messageShown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return text != null ? text.getText().toString() : null;
    }

    @Test
    public void aPayeeAddedFromThePayeeListJoinsIt() throws Exception {
        BillPayActivity billPay = open(BillPayActivity.class, new Intent());
        BillPayFragment form = (BillPayFragment) billPay.getSupportFragmentManager().findFragmentById(R.id.fragment_bill_pay);
        // Waits for alice's two payees to load before opening the picker.
        BankTestSupport.drive(() -> form.payees.size() == 2);
        form.rootView.findViewById(R.id.bill_pay_payee_row).performClick();
        ListView list = form.bottomSheet.findViewById(R.id.bill_pay_picker_list);
        // The picker's last entry is the add action, after every payee.
        int last = list.getAdapter().getCount() - 1;
        assertEquals("Add a payee…", list.getAdapter().getItem(last).toString());
        list.performItemClick(null, last, last);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.bill_pay_add_payee_name)).setText("Acme Lawn Care");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = started(billPay, BillPayAddPayeeActivity.class);
        BillPayAddPayeeFragment add = addPayeeScreen(next);
        // Opened by name, the form has factor 6, shows the address fields and keeps add disabled
        // until they are filled.
        assertEquals(6, add.factor);
        assertEquals("Acme Lawn Care", ((TextView) add.findViewById(R.id.add_payee_header)).getText().toString());
        assertEquals(View.VISIBLE, add.address1Input.getVisibility());
        assertFalse(add.addPayeeButton.isEnabled());
        // A lower-case state is accepted and shown by its full name; the ZIP+4 "62704-1234"
        // reaches the server without its hyphen, as "627041234".
        fillAddress(add, "il", "62704-1234");
        assertEquals("Illinois", add.stateFullNameText.getText().toString());
        assertTrue(add.addPayeeButton.isEnabled());
        add.addPayeeButton.performClick();

        // The options screen gets the added payee and the from_add_payee flag, and the add screen
        // finishes.
        Intent options = started(add.requireActivity(), BillPayPayeeOptionsActivity.class);
        assertTrue(options.getBooleanExtra("from_add_payee", false));
        Payee added = options.getParcelableExtra("selected_payee");
        assertEquals("Acme Lawn Care", added.getDisplayName());
        assertEquals("627041234", server.payeeDetails("alice", added.getPayeeId()).getAsJsonObject("address").get("postalCode").getAsString());
        assertTrue(add.requireActivity().isFinishing());
        // The form's payee list has it.
        assertEquals(3, form.payees.size());
        // The bill pay form appends the new payee after the two it had.
        assertEquals("Acme Lawn Care", form.payees.get(2).getDisplayName());
    }

    @Test
    public void aMerchantWithoutAnAddressForTheBillingZipNeedsTheFullAddress() throws Exception {
        Intent intent = new Intent().putExtra("add_merchant_name_key", "Springfield Water")
                .putExtra("add_merchant_id_domain_key", "billpay").putExtra("add_merchant_id_value_key", "m100");
        BillPayAddPayeeFragment add = addPayeeScreen(intent);
        // Opened for a merchant, the form has factor 3 and hides the address; the account number,
        // its confirmation and a ZIP enable add.
        assertEquals(3, add.factor);
        assertEquals(View.GONE, add.address1Input.getVisibility());
        add.accountNumberInput.setText("55-1234");
        add.confirmAccountNumberInput.setText("55-1234");
        add.zipCodeInput.setText("90210");
        assertTrue(add.addPayeeButton.isEnabled());
        add.addPayeeButton.performClick();

        // The server's reply switches the form to factor 6, shows the address fields and explains
        // why in a dialog.
        BankTestSupport.drive(() -> add.factor == 6);
        assertEquals("We need this payee's payment address. Enter it below.", messageShown());
        assertEquals(View.VISIBLE, add.address1Input.getVisibility());
        // With the address the payee is added.
        fillAddress(add, "IL", "62704");
        add.addPayeeButton.performClick();
        Intent options = started(add.requireActivity(), BillPayPayeeOptionsActivity.class);
        Payee added = options.getParcelableExtra("selected_payee");
        assertEquals("Springfield Water", added.getDisplayName());
        // The account number entered as "55-1234" is stored without its hyphen.
        assertEquals("551234", server.payeeDetails("alice", added.getPayeeId()).get("accountNumber").getAsString());
    }

    @Test
    public void aPayeeTheUserHasIsRefused() throws Exception {
        // The server already lists this payee for alice, so it refuses the add.
        BillPayAddPayeeFragment add = addPayeeScreen(new Intent().putExtra("add_payee_add_name", "Dr. Lee Dental"));
        fillAddress(add, "IL", "62701");
        add.addPayeeButton.performClick();
        BankTestSupport.drive(() -> "You already have this payee.".equals(messageShown()));
        assertFalse(add.requireActivity().isFinishing());
    }

    @Test
    public void aStateThatIsNoStateCannotBeSent() throws Exception {
        BillPayAddPayeeFragment add = addPayeeScreen(new Intent().putExtra("add_payee_add_name", "Acme Lawn Care"));
        // "ZZ" matches no state, so the form shows the state error and keeps add disabled.
        fillAddress(add, "ZZ", "62704");
        assertEquals(View.VISIBLE, add.stateErrorText.getVisibility());
        assertFalse(add.addPayeeButton.isEnabled());
    }
}
