/*
 * Each test builds the end screen directly from an intent holding an existing end setting and a
 * start date, makes a choice, and reads back the end setting the screen returned under the same
 * key it was given. The session is marked signed in before each test, because the screen is built
 * without going through the dashboard.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.banking.bankinglibrary.activities.SRTCreateSubscriptionEndsConfigurationActivity;
import com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition.RepeatFrequencyLifeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import session.AppSession;

/**
 * The end of a scheduled transfer being set up: the screen gets the schedule's end as it stands
 * and hands back the user's choice; a number of transfers outside 1 to 99 cannot be typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledTransferEndsTest {

    @Before
    public void signIn() {
        AppSession.getInstance().setLoggedIn(true);
    }

    /**
     * Wraps the key and value in an end setting and starts the screen with it; the start date is
     * the same for every test.
     */
    private static SRTCreateSubscriptionEndsConfigurationActivity open(String key, String value) {
        SRTEndConfigurationData end = new SRTEndConfigurationData();
        end.setEndsConfigKey(key);
        end.setEndsConfigValue(value);
        Intent intent = new Intent().putExtra("ENDCONFIGKEY", end).putExtra("STARTDATE", "Jan 05, 2030");
        return Robolectric.buildActivity(SRTCreateSubscriptionEndsConfigurationActivity.class, intent).setup().get();
    }

    /**
     * A returned choice means the screen set an OK result and finished itself; the end setting is
     * then read from the result intent.
     */
    private static SRTEndConfigurationData result(Activity screen) {
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(screen.isFinishing());
        return shadow.getResultIntent().getParcelableExtra("ENDCONFIGKEY");
    }

    @Test
    public void afterANumberOfTransfers() {
        SRTCreateSubscriptionEndsConfigurationActivity screen = open(
                RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_NO_ENDDATE.value, "When I cancel");
        EditText count = screen.findViewById(R.id.no_of_transfers_value);
        // 150 is above the 99 limit, so the input rejects it and stays empty; 12 is accepted
        // afterwards.
        count.setText("150");
        assertEquals("", count.getText().toString());
        count.setText("12");
        // The keyboard's Done action submits the count and turns an end that never came into an
        // end after a number of transfers.
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        SRTEndConfigurationData end = result(screen);
        assertEquals(RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_TRANSACTIONS.value, end.getEndsConfigKey());
        assertEquals("12", end.getEndsConfigValue());
    }

    @Test
    public void untilCancelledReplacesAnEndDate() {
        SRTCreateSubscriptionEndsConfigurationActivity screen = open(
                RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_ENDDATE.value, "Mar 01, 2030");
        // An existing end date is shown as it was given when the screen opens.
        assertEquals("Mar 01, 2030", ((android.widget.TextView) screen.findViewById(R.id.end_date_value)).getText().toString());
        // Tapping the until-cancelled row returns at once, with the row's label text as the value
        // instead of a date.
        screen.findViewById(R.id.when_cancel_row).performClick();
        SRTEndConfigurationData end = result(screen);
        assertEquals(RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_NO_ENDDATE.value, end.getEndsConfigKey());
        assertEquals(screen.getString(R.string.srt_when_cancel_label), end.getEndsConfigValue());
    }
}
