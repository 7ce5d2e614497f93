/*
 * Robolectric tests of person-to-person payments. Most tests open P2PActivity from the dashboard,
 * keep its controller in p2pScreen, and move through its fragments with shown, which waits until
 * the current fragment has the wanted type and is resumed. A payment goes from the contact list to
 * send money, then the confirm dialog, then a result, pending or error fragment, with account
 * 1001's balance checked on the server (2450.75 at the start). With the out-of-band check on, a
 * held payment leaves P2P for OOBInitiateActivity and OOBPollingActivity; each result is carried
 * back by hand before P2P is resumed. The enrolment tests drive P2PRegistrationActivity's web view
 * by passing its page links to the view's client.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.OOBInitiateActivity;
import com.banking.bankinglibrary.activities.OOBPollingActivity;
import com.banking.bankinglibrary.activities.P2PActivity;
import com.banking.bankinglibrary.activities.P2PRegistrationActivity;
import com.banking.bankinglibrary.activities.P2PRegistrationErrorActivity;
import com.banking.bankinglibrary.activities.fragment.P2PActivitiesFragment;
import com.banking.bankinglibrary.activities.fragment.P2PContactListFragment;
import com.banking.bankinglibrary.activities.fragment.P2PEditContactFragment;
import com.banking.bankinglibrary.activities.fragment.P2PErrorFragment;
import com.banking.bankinglibrary.activities.fragment.P2PPaymentDetailFragment;
import com.banking.bankinglibrary.activities.fragment.P2PPaymentPendingFragment;
import com.banking.bankinglibrary.activities.fragment.P2PRegistrationFragment;
import com.banking.bankinglibrary.activities.fragment.P2PResultFragment;
import com.banking.bankinglibrary.activities.fragment.P2PSendMoneyFragment;
import com.banking.bankinglibrary.activities.fragment.P2PSharedSecretFragment;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PContactEntry;
import com.banking.bankinglibrary.p2p.P2PHelper;
import com.banking.bankinglibrary.model.request.beans.AuthTokenInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.server.BankServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import config.ConfigLoader;
import config.UserConfigLoader;
import session.AppSession;

/**
 * Pay people from the dashboard's More page (Pay people), against the bank server stand-in: alice
 * (enrolled, contacts Dana by e-mail and Sam by mobile) sends money and sees it in her payments;
 * the amount rules (minimum, balance, the e-mail secret word above $500), a payment held for
 * review (and cleared by the out-of-band check of the user's phone), cancelling a pending payment, and a user who is not enrolled (the service's enrolment page).
 */
@RunWith(RobolectricTestRunner.class)
public class P2PTest extends BankTestSupport.SignedIn {

    /** P2P as openFromHome opened it. */
    private ActivityController<P2PActivity> p2pScreen;

    @Before
    public void signIn() throws Exception {
        // The contact list's search and the recent recipients live as long as the program.
        P2PContactListFragment.searchHandler = null;
        // The recent recipients are cleared so a test's contact list starts without entries from
        // earlier tests.
        P2PHelper.recentRecipients.clear();
    }

    @After
    public void stopServer() {
        // Both configurations are updated with an empty JSON object after each test, since some
        // tests change the feature map (moduleP2POOB) or call UserConfigLoader.update themselves.
        ConfigLoader.update("{}");
        UserConfigLoader.update("{}");
    }

    /** From the dashboard's Pay people (More) to P2PActivity, with its data loaded. */
    private P2PActivity openFromHome() throws Exception {
        // openFeature returns the intent that the Pay people item starts. The controller is kept
        // in p2pScreen so the held-payment tests can pause and resume this same activity.
        Intent next = BankTestSupport.openFeature(home, "Pay people");
        assertEquals(P2PActivity.class.getName(), next.getComponent().getClassName());
        p2pScreen = Robolectric.buildActivity(P2PActivity.class, next).setup();
        return p2pScreen.get();
    }

    private static <T extends Fragment> T shown(P2PActivity activity, Class<T> type) throws Exception {
        // The fragment must have the right type and also be resumed, because a fragment that has
        // just been swapped in may not have its view yet, and text reads getView.
        BankTestSupport.drive(() -> type.isInstance(activity.getCurrentFragment()) && activity.getCurrentFragment().isResumed());
        return type.cast(activity.getCurrentFragment());
    }

    /** The pay tab: the contact list, with the user's contacts. */
    private static P2PContactListFragment payTab(P2PActivity activity) throws Exception {
        // Tab 1 is the pay tab. Its adapter is filled from the server, so the drive waits until
        // the list is non-empty.
        activity.tabs.getTabAt(1).select();
        P2PContactListFragment contacts = shown(activity, P2PContactListFragment.class);
        BankTestSupport.drive(() -> contacts.contactAdapter != null && contacts.contactAdapter.getCount() > 0);
        return contacts;
    }

    /** Chooses the contact of the first name in the pay tab's list. */
    private static P2PSendMoneyFragment sendMoneyTo(P2PActivity activity, String firstName) throws Exception {
        P2PContactListFragment contacts = payTab(activity);
        ListView list = contacts.contactList;
        // Searches the adapter's entries in order by first name. The row view is built from the
        // adapter because performItemClick passes it to the listener, and the position also serves
        // as the id. With no match the test fails with an AssertionError naming the missing
        // contact.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (firstName.equals(((P2PContactEntry) list.getAdapter().getItem(i)).getFirstName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return shown(activity, P2PSendMoneyFragment.class);
            }
        }
        throw new AssertionError(firstName + " is not in the contact list");
    }

    /** Types the amount as the user does (tap the amount, type, Done) and waits for the fees. */
    private static void enterAmount(P2PSendMoneyFragment screen, String amount) throws Exception {
        screen.amountRow.performClick();
        screen.amountControl.setText(amount);
        // setText alone already updates the minimum-amount message, as the amount-rules test
        // shows. Done is then sent the way the keyboard would send it.
        screen.amountControl.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void feesIn(P2PSendMoneyFragment screen) throws Exception {
        // Both fees come from the server after the amount is entered, so the drive waits for both
        // before anything is sent.
        BankTestSupport.drive(() -> screen.standardFee != null && screen.nextDayFee != null);
    }

    private static void confirm() {
        // The confirmation is the latest dialog and must be showing. Its confirm button sends the
        // payment.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.p2p_confirm_popup_confirm_btn).performClick();
    }

    /** Enters the amount, waits for the fees, sends and confirms. */
    private static void pay(P2PSendMoneyFragment send, String amount) throws Exception {
        enterAmount(send, amount);
        feesIn(send);
        send.sendButton.performClick();
        confirm();
    }

    /** Opens P2P and adds Lee Park, typed at the address in the pay tab's search, as a new contact. */
    private P2PActivity addNewContact(String address) throws Exception {
        P2PActivity activity = openFromHome();
        shown(activity, P2PActivitiesFragment.class);
        P2PContactListFragment contacts = payTab(activity);
        View root = contacts.getView();
        ((EditText) root.findViewById(R.id.Edt_Who)).setText(address);
        // An address that is not among the contacts makes the first-name field appear. The names
        // and the add button are used only after that.
        BankTestSupport.drive(() -> root.findViewById(R.id.Edt_Firstname).getVisibility() == View.VISIBLE);
        ((EditText) root.findViewById(R.id.Edt_Firstname)).setText("Lee");
        ((EditText) root.findViewById(R.id.Edt_Lastname)).setText("Park");
        // Add does not wait. Each caller then waits for whichever fragment the address leads to.
        root.findViewById(R.id.p2p_add_contact_button).performClick();
        return activity;
    }

    /**
     * Reads a TextView inside the fragment's own view, so the fragment must already have one.
     */
    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void sendMoneyAndSeeItInThePayments() throws Exception {
        P2PActivity activity = openFromHome();
        P2PActivitiesFragment payments = shown(activity, P2PActivitiesFragment.class);
        // The user has no payments yet, so the empty-list view is visible.
        assertEquals(View.VISIBLE, payments.getView().findViewById(R.id.p2p_no_payments).getVisibility());

        P2PSendMoneyFragment send = sendMoneyTo(activity, "Sam");
        assertEquals("Sam Okafor", text(send, R.id.contact_name));
        // The source account is shown by name with its last digits, x1001.
        assertEquals("Everyday Checking x1001", text(send, R.id.p2p_from_top_line));
        enterAmount(send, "25.00");
        feesIn(send);
        // Standard delivery costs nothing, so the delivery line shows $0.00.
        assertEquals("$0.00", text(send, R.id.p2p_deliver_bottom_line));
        send.sendButton.performClick();
        confirm();

        P2PResultFragment result = shown(activity, P2PResultFragment.class);
        assertEquals(activity.getString(R.string.p2p_result_sent), text(result, R.id.p2p_result_header));
        assertEquals("$25.00", text(result, R.id.p2p_result_amount));
        assertEquals("Pending", text(result, R.id.p2p_result_status));
        // 2450.75 - 25.00 = 2425.75. The money leaves the account while the payment is still
        // Pending.
        assertEquals(new BigDecimal("2425.75"), server.balanceOf("alice", "1001"));

        result.getView().findViewById(R.id.p2p_result_done).performClick();
        P2PActivitiesFragment list = shown(activity, P2PActivitiesFragment.class);
        // Done returns to the payments list, which is filled from the server. Its one row names
        // the recipient after "To".
        BankTestSupport.drive(() -> list.paymentList.getChildCount() == 1);
        View row = list.paymentList.getChildAt(0);
        assertEquals("To Sam Okafor", ((TextView) row.findViewById(R.id.p2p_payment_row_name)).getText().toString());
        assertEquals("$25.00", ((TextView) row.findViewById(R.id.p2p_payment_row_amount)).getText().toString());
    }

    @Test
    public void theConfirmationShowsTheNextDayFeeInTheAmount() throws Exception {
        P2PActivity activity = openFromHome();
        shown(activity, P2PActivitiesFragment.class);
        P2PSendMoneyFragment send = sendMoneyTo(activity, "Sam");
        enterAmount(send, "25.00");
        feesIn(send);
        // The delivery row opens a dialog listing the speeds. Index 1 is the next-day speed, whose
        // fee of $1.50 then appears on the delivery line.
        send.deliverRow.performClick();
        ListView speeds = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        speeds.performItemClick(speeds.getAdapter().getView(1, null, speeds), 1, 1);
        assertEquals("$1.50", text(send, R.id.p2p_deliver_bottom_line));

        send.sendButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation shows the total, 25.00 + 1.50 = 26.50, and the fee on its own line. The
        // whole total leaves the account: 2450.75 - 26.50 = 2424.25.
        assertEquals("$26.50", ((TextView) dialog.findViewById(R.id.p2p_confirm_amount)).getText().toString());
        assertEquals("$1.50", ((TextView) dialog.findViewById(R.id.p2p_confirm_fee)).getText().toString());
        confirm();
        shown(activity, P2PResultFragment.class);
        assertEquals(new BigDecimal("2424.25"), server.balanceOf("alice", "1001"));
    }

    @Test
    public void amountBelowTheMinimumOrAboveTheBalanceIsNotSent() throws Exception {
        P2PActivity activity = openFromHome();
        shown(activity, P2PActivitiesFragment.class);
        P2PSendMoneyFragment send = sendMoneyTo(activity, "Sam");

        // 0.50 is under the $1.00 minimum. 3000.00 is over the 2450.75 balance, and the message
        // changes on setText alone, before Done is sent.
        enterAmount(send, "0.50");
        assertEquals("The amount is below the minimum of $1.00", send.minimumAmountMsg.getText().toString());
        send.amountControl.setText("3000.00");
        assertEquals("The amount is more than the available balance (minimum $1.00)", send.minimumAmountMsg.getText().toString());
        send.amountControl.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // With an invalid amount, Send opens no dialog: the latest dialog is the same object as
        // before, and the server holds no payment.
        Dialog before = ShadowDialog.getLatestDialog();
        send.sendButton.performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(0, server.p2pPaymentCount("alice"));
    }

    @Test
    public void emailPaymentAboveTheThresholdAsksForTheSecretWord() throws Exception {
        P2PActivity activity = openFromHome();
        shown(activity, P2PActivitiesFragment.class);
        // This is the contact paid by e-mail. 600.00 is over the $500 threshold, so the
        // secret-word page opens after the amount is entered.
        P2PSendMoneyFragment send = sendMoneyTo(activity, "Dana");
        enterAmount(send, "600.00");

        P2PSharedSecretFragment secret = shown(activity, P2PSharedSecretFragment.class);
        ((TextView) secret.getView().findViewById(R.id.p2p_shared_secret_entry)).setText("blue heron");
        secret.getView().findViewById(R.id.p2p_shared_secret_done).performClick();

        // The word comes back to the send page as secondFactorToken, and the payment then goes
        // through as usual. The result carries the shared-secret note.
        P2PSendMoneyFragment back = shown(activity, P2PSendMoneyFragment.class);
        assertEquals("blue heron", back.secondFactorToken);
        feesIn(back);
        back.sendButton.performClick();
        confirm();
        P2PResultFragment result = shown(activity, P2PResultFragment.class);
        assertEquals(activity.getString(R.string.p2p_result_shared_secret), text(result, R.id.p2p_result_note));
        assertEquals(1, server.p2pPaymentCount("alice"));
    }

    @Test
    public void largePaymentIsHeldAndAPendingOneCanBeCancelled() throws Exception {
        // Without the out-of-band check a held payment waits as pending.
        ConfigLoader.getConfiguration(FISpecificConfiguration.class).features.put("moduleP2POOB", false);
        P2PActivity activity = openFromHome();
        shown(activity, P2PActivitiesFragment.class);
        P2PSendMoneyFragment send = sendMoneyTo(activity, "Sam");
        // 1200.00 is held. The pending page shows On Hold, and the amount is already taken from
        // the balance, as the next figure shows.
        pay(send, "1200.00");
        P2PPaymentPendingFragment held = shown(activity, P2PPaymentPendingFragment.class);
        assertEquals("On Hold", text(held, R.id.p2p_result_status));

        // A second, ordinary payment of 40.00 is sent. With both payments the balance is 2450.75 -
        // 1200.00 - 40.00 = 1210.75, and the list shows two rows.
        send = sendMoneyTo(activity, "Sam");
        pay(send, "40.00");
        shown(activity, P2PResultFragment.class).getView().findViewById(R.id.p2p_result_done).performClick();
        P2PActivitiesFragment list = shown(activity, P2PActivitiesFragment.class);
        BankTestSupport.drive(() -> list.paymentList.getChildCount() == 2);
        assertEquals(new BigDecimal("1210.75"), server.balanceOf("alice", "1001"));

        // Row 0 is the 40.00 payment, as its detail shows. Cancelling it removes the row and gives
        // the money back: 1210.75 + 40.00 = 1250.75.
        list.paymentList.getChildAt(0).performClick();
        P2PPaymentDetailFragment detail = shown(activity, P2PPaymentDetailFragment.class);
        assertEquals("$40.00", text(detail, R.id.ts_amount));
        detail.getView().findViewById(R.id.Btn_CancelPayment).performClick();
        P2PActivitiesFragment after = shown(activity, P2PActivitiesFragment.class);
        BankTestSupport.drive(() -> after.paymentList.getChildCount() == 1);
        assertEquals(new BigDecimal("1250.75"), server.balanceOf("alice", "1001"));
    }

    @Test
    public void newContactFromTheSearchIsAddedAndPaid() throws Exception {
        // A complete e-mail address goes straight to send money, showing the new name and the
        // address as the contact's token.
        P2PActivity activity = addNewContact("lee.park@example.com");

        P2PSendMoneyFragment send = shown(activity, P2PSendMoneyFragment.class);
        assertEquals("Lee Park", text(send, R.id.contact_name));
        assertEquals("lee.park@example.com", text(send, R.id.contact_token));
        pay(send, "15.00");
        assertEquals("$15.00", text(shown(activity, P2PResultFragment.class), R.id.p2p_result_amount));
        assertEquals(1, server.p2pPaymentCount("alice"));
    }

    @Test
    public void newContactWithoutAValidEmailOrNumberIsOpenedForCorrection() throws Exception {
        // An address without a top-level domain fails validation. The contact editor opens with
        // INVALID_TOKEN in its arguments and the token field enabled for correction, and nothing
        // is paid.
        P2PActivity activity = addNewContact("lee.park@example");

        P2PEditContactFragment editor = shown(activity, P2PEditContactFragment.class);
        assertEquals("INVALID_TOKEN", editor.getArguments().getString("p2p_key_contact_validation"));
        assertTrue(editor.getView().findViewById(R.id.p2p_edit_contact_token).isEnabled());
        assertEquals(0, server.p2pPaymentCount("alice"));
    }

    /**
     * Sends $1,500 to Sam with the out-of-band check on: the bank holds the payment and the check
     * of it opens; P2P waits behind it (paused).
     */
    private ShadowActivity.IntentForResult sendHeldPayment() throws Exception {
        P2PActivity activity = openFromHome();
        shown(activity, P2PActivitiesFragment.class);
        P2PSendMoneyFragment send = sendMoneyTo(activity, "Sam");
        pay(send, "1500.00");
        // 1500.00 with the check on starts OOBInitiateActivity for a result, with the held
        // payment's transaction id in the intent.
        ShadowActivity.IntentForResult check = nextStartedForResult(activity, OOBInitiateActivity.class);
        assertNotNull(check.intent.getStringExtra(OOBInitiateActivity.TRNX_ID_KEY));
        // P2P is paused here and resumed in checkEnded once the check's result has been delivered
        // to it.
        p2pScreen.pause();
        return check;
    }

    private static ShadowActivity.IntentForResult nextStartedForResult(android.app.Activity from, Class<?> type) throws Exception {
        // Each call to getNextStartedActivityForResult takes the next queued start, so earlier
        // starts are skipped until one names the wanted class. The array holds the match so the
        // lambda can set it.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        BankTestSupport.drive(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivityForResult()) != null
                && type.getName().equals(next[0].intent.getComponent().getClassName()));
        return next[0];
    }

    /** The check's numbers screen, once the user's numbers are in. */
    private static OOBInitiateActivity openNumbers(ShadowActivity.IntentForResult check) throws Exception {
        OOBInitiateActivity numbers = Robolectric.buildActivity(OOBInitiateActivity.class, check.intent).setup().get();
        LinearLayout rows = numbers.findViewById(R.id.number_row_layout);
        BankTestSupport.drive(() -> rows.getChildCount() > 0);
        return numbers;
    }

    /** The check's screens as the user goes through them: the first number, by text, and the reply. */
    private OOBInitiateActivity answerCheck(ShadowActivity.IntentForResult check, String reply) throws Exception {
        OOBInitiateActivity numbers = openNumbers(check);
        ((LinearLayout) numbers.findViewById(R.id.number_row_layout)).getChildAt(0).findViewById(R.id.btn_txtme).performClick();
        // Text-me starts the wait screen. The reply is sent for the transaction id read from the
        // check's own intent.
        ShadowActivity.IntentForResult polling = nextStartedForResult(numbers, OOBPollingActivity.class);
        OOBPollingActivity wait = Robolectric.buildActivity(OOBPollingActivity.class, polling.intent).setup().get();
        server.replyTransactionCheck("alice", check.intent.getStringExtra(OOBInitiateActivity.TRNX_ID_KEY), reply);
        BankTestSupport.drive(wait::isFinishing);
        // The wait screen's result is handed to the numbers screen explicitly, because separately
        // built Robolectric activities do not pass results to each other.
        Shadows.shadowOf(numbers).receiveResult(polling.intent, Shadows.shadowOf(wait).getResultCode(),
                Shadows.shadowOf(wait).getResultIntent());
        return numbers;
    }

    /** The check's end goes back to P2P, which resumes. */
    private P2PActivity checkEnded(ShadowActivity.IntentForResult check, android.app.Activity numbers) {
        // The numbers screen must have finished. Its result goes to P2P under the original check
        // intent, and only after that is P2P resumed.
        assertTrue(numbers.isFinishing());
        Shadows.shadowOf(p2pScreen.get()).receiveResult(check.intent, Shadows.shadowOf(numbers).getResultCode(),
                Shadows.shadowOf(numbers).getResultIntent());
        p2pScreen.resume();
        return p2pScreen.get();
    }

    @Test
    public void heldPaymentConfirmedByTheOutOfBandCheckIsSent() throws Exception {
        ShadowActivity.IntentForResult check = sendHeldPayment();
        // YES releases the held payment: the result reads sent, $1,500.00 and Pending, there is
        // one payment, and the balance is 2450.75 - 1500.00 = 950.75.
        P2PActivity activity = checkEnded(check, answerCheck(check, "YES"));

        P2PResultFragment result = shown(activity, P2PResultFragment.class);
        assertEquals(activity.getString(R.string.p2p_result_sent), text(result, R.id.p2p_result_header));
        assertEquals("$1,500.00", text(result, R.id.p2p_result_amount));
        assertEquals("Pending", text(result, R.id.p2p_result_status));
        assertEquals(1, server.p2pPaymentCount("alice"));
        assertEquals(new BigDecimal("950.75"), server.balanceOf("alice", "1001"));
    }

    @Test
    public void heldPaymentRefusedInTheOutOfBandCheckFails() throws Exception {
        ShadowActivity.IntentForResult check = sendHeldPayment();
        // NO shows the error page with its hold section. The balance returns to 2450.75, and the
        // test waits for it, since the change is not yet there when the page appears.
        P2PActivity activity = checkEnded(check, answerCheck(check, "NO"));

        P2PErrorFragment error = shown(activity, P2PErrorFragment.class);
        assertEquals(View.VISIBLE, error.getView().findViewById(R.id.hold_layout).getVisibility());
        BankTestSupport.drive(() -> new BigDecimal("2450.75").equals(server.balanceOf("alice", "1001")));
    }

    @Test
    public void heldPaymentWithoutAccessToTheNumberAsksToCallTheBank() throws Exception {
        ShadowActivity.IntentForResult check = sendHeldPayment();
        OOBInitiateActivity numbers = openNumbers(check);
        // Can't access skips the wait screen. The numbers screen finishes at once and its
        // cancelled result goes to P2P, whose error page shows the verify section and hides the
        // hold one.
        numbers.findViewById(R.id.btn_cant_access).performClick();
        P2PActivity activity = checkEnded(check, numbers);

        P2PErrorFragment error = shown(activity, P2PErrorFragment.class);
        assertEquals(View.VISIBLE, error.getView().findViewById(R.id.verify_layout).getVisibility());
        assertEquals(View.GONE, error.getView().findViewById(R.id.hold_layout).getVisibility());
        // The verify button finishes P2P and starts AccountDetailActivity.
        error.getView().findViewById(R.id.Btn_verifyToAccounts).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(AccountDetailActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationErrorOffersTheBanksNumber() throws Exception {
        // Built with no extras. The call button's expected visibility follows the telephony
        // feature the package manager reports, so the assertion holds either way.
        P2PRegistrationErrorActivity activity = Robolectric.buildActivity(P2PRegistrationErrorActivity.class).setup().get();
        View call = activity.findViewById(R.id.Btn_callus);
        assertEquals(activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ? View.VISIBLE : View.GONE,
                call.getVisibility());
        activity.findViewById(R.id.Btn_verifyTosummary).performClick();
        assertEquals(AccountDetailActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The enrolment page, opened as the enrol screen opens it. */
    private static P2PRegistrationActivity openRegistration(Intent intent) {
        return Robolectric.buildActivity(P2PRegistrationActivity.class, intent).setup().get();
    }

    /**
     * The web view is a field of the fragment in p2p_registration_fragment. Its shadow records the
     * last URL the view was asked to load.
     */
    private static WebView registrationPage(P2PRegistrationActivity registration) {
        return ((P2PRegistrationFragment) registration.getSupportFragmentManager()
                .findFragmentById(R.id.p2p_registration_fragment)).registrationWebView;
    }

    @Test
    public void userNotEnrolledEnrolsOnTheServicesPage() throws Exception {
        // Signs in a second user, who is not enrolled. P2P then shows its unregistered fragment,
        // which is checked by simple class name.
        P2PActivity activity = Robolectric.buildActivity(P2PActivity.class,
                BankTestSupport.openFeature(SignedInUser.dashboard("dave", "Password4"), "Pay people")).setup().get();
        BankTestSupport.drive(() -> activity.getCurrentFragment() != null && activity.getCurrentFragment().isResumed());
        assertEquals("P2PUnregisteredFragment", activity.getCurrentFragment().getClass().getSimpleName());
        activity.findViewById(R.id.Btn_P2PEnroll).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        P2PRegistrationActivity registration = openRegistration(next);
        WebView page = registrationPage(registration);
        // The page loaded is the server's enrolment path, with a query that marks a new user, sets
        // deferred to true and uses the en locale.
        assertEquals(server.getUrl() + "p2p/enrol?source=ANDROID&newUser=true&productName=pop_money&deferred=true&locale=en",
                Shadows.shadowOf(page).getLastLoadedUrl());

        // The page ends the enrolment with its success link: P2P opens for the new member.
        assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "cma://P2PReg-Success"));
        assertTrue(registration.isFinishing());
        // The success link finishes registration and starts P2P with P2P_REGISTERED_USER set to
        // true.
        Intent p2p = Shadows.shadowOf(registration).getNextStartedActivity();
        assertEquals(P2PActivity.class.getName(), p2p.getComponent().getClassName());
        assertTrue(p2p.getBooleanExtra("P2P_REGISTERED_USER", false));
    }

    @Test
    public void enrolmentOfAUserWhoDidNotAcceptTheAgreementIsNotANewOne() throws Exception {
        // REGISTRATION_TYPE set to AGREEMENT_NOT_ACCEPTED turns newUser and deferred to false in
        // the page's query. After the success link, P2P is started without the registered-user
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PRegistrationActivity.class)
                .putExtra("REGISTRATION_TYPE", "AGREEMENT_NOT_ACCEPTED");
        P2PRegistrationActivity registration = openRegistration(intent);
        WebView page = registrationPage(registration);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("newUser=false&productName=pop_money&deferred=false"));
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "cma://P2PReg-Success");
        assertFalse(Shadows.shadowOf(registration).getNextStartedActivity().hasExtra("P2P_REGISTERED_USER"));
    }

    @Test
    public void enrolmentWithoutAPageOrFailedOnItShowsTheErrorScreen() throws Exception {
        P2PRegistrationActivity registration = openRegistration(new Intent(RuntimeEnvironment.getApplication(), P2PRegistrationActivity.class));
        WebView page = registrationPage(registration);
        // The fail link starts P2PRegistrationErrorActivity.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "cma://P2PReg-Fail");
        assertEquals(P2PRegistrationErrorActivity.class.getName(),
                Shadows.shadowOf(registration).getNextStartedActivity().getComponent().getClassName());

        // A user configuration without the enrolment page.
        UserConfigLoader.update("{}");
        registration = openRegistration(new Intent(RuntimeEnvironment.getApplication(), P2PRegistrationActivity.class));
        // With no enrolment page configured, nothing is loaded (the last URL is null), and
        // registration finishes at once and starts the error screen.
        assertEquals(null, Shadows.shadowOf(registrationPage(registration)).getLastLoadedUrl());
        assertTrue(registration.isFinishing());
        assertEquals(P2PRegistrationErrorActivity.class.getName(),
                Shadows.shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingTheEnrolmentAsksFirstThenReturnsHome() throws Exception {
        P2PRegistrationActivity registration = openRegistration(
                new Intent(RuntimeEnvironment.getApplication(), P2PRegistrationActivity.class));
        WebView page = registrationPage(registration);
        // The cancel link does not leave straight away; a dialog first asks for confirmation. Its
        // positive button, after an idle that runs the click's work, starts AccountDetailActivity.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "cma://P2PReg-Cancel");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(registration.getString(R.string.p2p_registration_cancel_message),
                Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccountDetailActivity.class.getName(),
                Shadows.shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
    }
}
