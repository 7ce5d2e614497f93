/*
 * Builds each bill-pay host activity under Robolectric and checks that the view its fragment is
 * placed in exists. Where a title resource is given, it also checks that the action bar shows that
 * string, then closes the screen again. The sign-in flag is set before every test, and the shared
 * opens helper both sets up and tears down its screen, so no test depends on another having run
 * first.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.banking.bankinglibrary.activities.BillPayEBillEnrollmentActivity;
import com.banking.bankinglibrary.activities.BillPayEditPaymentActivity;
import com.banking.bankinglibrary.activities.BillPayExpeditedCheckPaymentAddressActivity;
import com.banking.bankinglibrary.activities.BillPayPayeeOptionsActivity;
import com.banking.bankinglibrary.activities.BillPayPaymentDetailsActivity;
import com.banking.bankinglibrary.activities.BillPayRegistrationActivity;
import com.banking.bankinglibrary.controller.IFSActivityController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.AppSession;

/**
 * Each bill-pay host screen opens with its title and the container of its fragment (the screens that
 * need the payee they are opened for: BillPayPayeeScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayScreensTest {

    @Before
    public void signIn() {
        // The session comes from AppSession.getInstance(), so the flag outlives a single test;
        // setting it before each test means every screen is built signed in, whatever order the
        // tests run in.
        AppSession.getInstance().setLoggedIn(true);
    }

    /**
     * containerId must be a view id present in the built activity; a null titleId skips the title
     * check, as the registration screen's test does.
     */
    private static void opens(Class<? extends IFSActivityController> type, int containerId, Integer titleId) {
        org.robolectric.android.controller.ActivityController<? extends IFSActivityController> controller =
                Robolectric.buildActivity(type).setup();
        IFSActivityController screen = controller.get();
        assertNotNull(screen.findViewById(containerId));
        if (titleId != null) {
            // Both sides are compared as text: the title resource is resolved through the screen
            // itself, and the action bar's title is turned into a String.
            assertEquals(screen.getString(titleId), screen.actionBar.getTitle().toString());
        }
        // Closed, so that its fragment leaves the event bus; the program counts as shown again.
        controller.pause().stop().destroy();
        // The flag is static on IFSActivityController, so without this the next test would start
        // with whatever value this screen's pause and stop left behind.
        IFSActivityController.setActivityVisible(true);
    }

    @Test
    public void eBillEnrollmentOpens() {
        opens(BillPayEBillEnrollmentActivity.class, R.id.ebill_enrollment_fragment, R.string.bill_pay_ebill_label);
    }

    @Test
    public void editPaymentOpens() {
        opens(BillPayEditPaymentActivity.class, R.id.bill_pay_edit_payment_fragment, R.string.bill_pay_edit_payment_title);
    }

    @Test
    public void expeditedCheckPaymentAddressOpens() {
        opens(BillPayExpeditedCheckPaymentAddressActivity.class, R.id.bill_pay_expedited_check_payment_address_fragment,
                R.string.bill_pay_expedited_payments_overnight_check_address_title);
    }

    @Test
    public void payeeOptionsOpens() {
        opens(BillPayPayeeOptionsActivity.class, R.id.bill_pay_payee_options_fragment,
                R.string.bill_pay_payee_details_screen_title);
    }

    @Test
    public void paymentDetailsOpens() {
        opens(BillPayPaymentDetailsActivity.class, R.id.fragment_payment_details, R.string.bill_pay_payment_details_title);
    }

    @Test
    public void registrationOpens() {
        opens(BillPayRegistrationActivity.class, R.id.fragment_billpay_registration, null);
    }
}
