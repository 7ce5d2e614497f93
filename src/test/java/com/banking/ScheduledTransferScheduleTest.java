/*
 * Each test starts from a fresh schedule screen, built directly with an empty intent after the
 * session is marked signed in. The choose helper opens a row's sheet, lays out its list so the
 * rows exist, taps the row whose text matches, and checks that the sheet closes. Results are read
 * back either from the value texts on the screen or from the schedule the screen returns under its
 * config key when Done succeeds.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.activities.SRTCreateSubscriptionConfigurationActivity;
import com.banking.bankinglibrary.activities.SRTCreateSubscriptionEndsConfigurationActivity;
import com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition.RepeatFrequency;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition.RepeatFrequencyLifeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import session.AppSession;

/**
 * The schedule of a scheduled transfer being set up: its frequency and day are picked from the
 * screen's sheets, its end comes back from the end screen, and Done hands the whole schedule to
 * the caller; twice a month on the same day twice is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledTransferScheduleTest {

    private SRTCreateSubscriptionConfigurationActivity screen;

    @Before
    public void open() {
        AppSession.getInstance().setLoggedIn(true);
        screen = Robolectric.buildActivity(SRTCreateSubscriptionConfigurationActivity.class, new Intent()).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the row's sheet and taps the choice of that text. */
    private void choose(int rowId, String choice) {
        screen.findViewById(rowId).performClick();
        // Idling lets the sheet open before the latest dialog is fetched.
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView list = sheet.findViewById(R.id.srt_config_sheet_list);
        // The list is measured and laid out by hand, with a fixed width and a tall bound, so that
        // its rows exist as child views to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        // The search stops at the first row whose text matches exactly; if no row matches, the
        // test fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(choice)) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                assertFalse(sheet.isShowing());
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    @Test
    public void monthlyOnADayForANumberOfTransfers() {
        // A new schedule is a single transfer that never repeats.
        assertEquals("One time", text(R.id.repeat_frequency_value));
        assertEquals(View.GONE, screen.findViewById(R.id.end_configuration_row).getVisibility());

        choose(R.id.repeat_frequency_row, "Monthly");
        // Right after Monthly is picked the day shows the 1st, and the next choice changes it.
        assertEquals("1st", text(R.id.repeat_on_value));
        choose(R.id.repeat_on_row, "15th");
        assertEquals("15th", text(R.id.repeat_on_value));

        // The end comes from the end screen.
        screen.findViewById(R.id.end_configuration_row).performClick();
        Intent ends = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SRTCreateSubscriptionEndsConfigurationActivity.class.getName(), ends.getComponent().getClassName());
        SRTEndConfigurationData end = new SRTEndConfigurationData();
        end.setEndsConfigKey(RepeatFrequencyLifeType.SUBSCRIPTION_LIFETYPE_TRANSACTIONS.value);
        end.setEndsConfigValue("6");
        // The end screen is never built; its result is delivered directly, here a count of 6,
        // which the screen shows as After 6 transfers.
        Shadows.shadowOf(screen).receiveResult(ends, Activity.RESULT_OK, new Intent().putExtra("ENDCONFIGKEY", end));
        assertEquals("After 6 transfers", text(R.id.ends_value));

        screen.findViewById(R.id.srt_config_done_button).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        SRTConfigurationData schedule = Shadows.shadowOf(screen).getResultIntent().getParcelableExtra("CONFIGKEY");
        assertEquals(RepeatFrequency.MONTHLY, schedule.getRepeatFrequency());
        assertEquals("15th", schedule.getRepeatsConfig().getRepeatsOnValue());
        // Monthly has no second day, so the second repeat value comes back empty.
        assertEquals("", schedule.getRepeatsConfig().getRepeatsAndValue());
        assertEquals("6", schedule.getEndConfig().getEndsConfigValue());
        // No start date was picked, yet the returned schedule still carries one.
        assertNotNull(schedule.getStartDate());
    }

    @Test
    public void twiceAMonthOnOneDayIsRefused() {
        // Picking the 1st as the second day of a twice-a-month schedule makes both days the same,
        // which Done is expected to refuse.
        choose(R.id.repeat_frequency_row, "Twice a month");
        choose(R.id.repeat_and_row, "1st");
        assertEquals("1st", text(R.id.repeat_and_value));
        screen.findViewById(R.id.srt_config_done_button).performClick();
        ShadowLooper.idleMainLooper();
        // The refusal keeps the screen open and shows an alert fragment, which is looked up by its
        // tag.
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.srt_monthly_twice_equal_message),
                ((dialog.AlertDialogFragment) screen.getSupportFragmentManager()
                        .findFragmentByTag("com.banking.bankinglibrary.activities.fragment.SRTCreateSubscriptionConfigurationFragment$2")).getMessage());
    }
}
