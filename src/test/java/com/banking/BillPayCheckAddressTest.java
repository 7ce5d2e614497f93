/*
 * Drives the overnight check address screen under Robolectric, one fresh activity per test,
 * started with a prefilled address in its intent the way the bill pay form starts it. Tests then
 * read or type into the fragment's inputs, press done, and inspect the activity's finishing state
 * and result intent. The ZIP is seen three ways: as displayed with a hyphen, as refused when too
 * short, and as returned digits-only in the result parcel.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.BillPayExpeditedCheckPaymentAddressActivity;
import com.banking.bankinglibrary.activities.fragment.BillPayExpeditedCheckPaymentAddressFragment;
import com.banking.bankinglibrary.model.beans.ExpeditedCheckPaymentAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import session.AppSession;

/**
 * The overnight check's address screen, opened as the bill pay form opens it (with the payee's
 * last address): it shows the address, refuses a bad ZIP code and hands a good address back.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayCheckAddressTest {

    /**
     * Both fields are assigned only in open(), which JUnit runs before every test, so each test
     * gets its own activity; form is the fragment hosted by screen.
     */
    private BillPayExpeditedCheckPaymentAddressActivity screen;
    private BillPayExpeditedCheckPaymentAddressFragment form;

    @Before
    public void open() {
        // Set before buildActivity so the screen is created with the session already signed in.
        AppSession.getInstance().setLoggedIn(true);
        ExpeditedCheckPaymentAddress address = new ExpeditedCheckPaymentAddress();
        address.setAddressLine1("12 Main St");
        address.setCity("Springfield");
        address.setState("IL");
        address.setZip("62701");
        address.setPhone("2175550100");
        // The result intent in the last test is read under this same key, so it names both what
        // the screen receives and what it hands back.
        Intent intent = new Intent().putExtra("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS", address);
        // setup() runs the activity through create, start and resume, so the fragment exists and
        // its inputs are filled before the lookup below.
        screen = Robolectric.buildActivity(BillPayExpeditedCheckPaymentAddressActivity.class, intent).setup().get();
        form = (BillPayExpeditedCheckPaymentAddressFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.bill_pay_expedited_check_payment_address_fragment);
    }

    @Test
    public void showsTheAddressItWasGiven() {
        assertEquals("12 Main St", form.line1Input.getText().toString());
        assertEquals("Springfield", form.cityInput.getText().toString());
        assertEquals("IL", form.stateInput.getText().toString());
        assertEquals("62701", form.zipInput.getText().toString());
    }

    @Test
    public void aBadZipCodeIsRefusedAndNothingIsHandedBack() {
        // "1234" is four digits, one short of a five-digit ZIP, so done must be refused.
        form.zipInput.setText("1234");
        form.doneButton.performClick();
        assertEquals(screen.getString(R.string.bill_pay_overnight_check_address_invalid_zip),
                form.zipLayout.getError().toString());
        // Not finishing and having no result intent show that the refusal stops before any result
        // is set.
        assertFalse(screen.isFinishing());
        assertNull(Shadows.shadowOf(screen).getResultIntent());
    }

    @Test
    public void aGoodAddressIsHandedBackWithItsZipPlusFour() {
        form.zipInput.setText("627011234");
        // Nine typed digits "627011234" are displayed as "62701-1234", the hyphen added after the
        // fifth digit by the input itself.
        assertEquals("62701-1234", form.zipInput.getText().toString());
        form.doneButton.performClick();
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ExpeditedCheckPaymentAddress result = shadow.getResultIntent()
                .getParcelableExtra("KEY_EXPEDITED_CHECK_PAYMENT_ADDRESS");
        // The returned bean keeps the ZIP as bare digits, without the hyphen shown on screen.
        assertEquals("627011234", result.getZip());
        assertEquals("12 Main St\nSpringfield, IL 627011234", result.getFormattedAddress());
    }
}
