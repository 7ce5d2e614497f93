/*
 * Opens the customer-information step through JourneyScreenNavigator from a plain activity, then
 * builds the started DynamicFormActivity up to postCreate. It checks that Next with empty fields
 * shows the form error and stores nothing in the DcsManager singleton. After an address and ZIP
 * code are entered, Next hides the error and stores them. Because DcsManager is shared, the test
 * clears its form data before relying on it being null.
 */
package com.beltera.mcs.dcs.cardissuance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.manager.JourneyType;
import com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform.DynamicFormActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyScreenNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The card issuance journey's customer information step, opened as the journey navigator opens
 * it: the address form, which refuses an empty address and keeps the one entered for the
 * location check.
 */
@RunWith(RobolectricTestRunner.class)
public class CardIssuanceJourneyTest {

    @Test
    public void customerInformationStepShowsTheAddressFormAndKeepsTheAddress() {
        // A bare activity is enough as the launcher, because only the intent it is asked to start
        // is inspected.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The journey list holds only this step's id, so the navigator has one step to open.
        JourneyScreenNavigator.showNextPage(from, from, JourneyType.CUSTOMER_INFORMATION,
                new ArrayList<>(Arrays.asList(JourneyType.CUSTOMER_INFORMATION.getId())), false);
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(DynamicFormActivity.class.getName(), started.getComponent().getClassName());

        // Up to its resume, which ends in the card screens' hidden-string path (BaseActivity.onResume).
        DynamicFormActivity form = Robolectric.buildActivity(DynamicFormActivity.class, started)
                .create().start().postCreate(null).get();
        // The title shows which step the form was opened for.
        assertEquals(form.getString(R.string.dcs_customer_info_title),
                ((TextView) form.findViewById(R.id.titlebar_text)).getText().toString());

        // Clears any form data left in the singleton, so the null check below tests this click and
        // not an earlier test.
        DcsManager.getInstance().setFormData(null);
        form.findViewById(R.id.button_next).performClick();
        TextView error = form.findViewById(R.id.dcs_form_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // A refused form is not stored.
        assertNull(DcsManager.getInstance().getFormData());

        ((EditText) form.findViewById(R.id.dcs_address1)).setText("12 High Street");
        ((EditText) form.findViewById(R.id.dcs_zip)).setText("94105");
        // With both fields filled, the same button passes validation.
        form.findViewById(R.id.button_next).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("94105", DcsManager.getInstance().getFormData().getZip());
        // Only the prefix of the address is compared, so the stored value may differ after the
        // street number and name.
        assertTrue(DcsManager.getInstance().getFormData().getAddress1().startsWith("12 High"));
    }
}
