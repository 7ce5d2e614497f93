/*
 * Each test opens the creation screen from the scheduled transfers list, fills it with the same
 * accounts and amount, feeds back a monthly schedule as the schedule screen's result, and
 * confirms. The success tests then wait for the screen to finish and check its result code, the
 * server's subscription count and the next screen started. The refusal test instead waits for an
 * alert and checks that the server still holds only the transfer that was there before. Both
 * success cases share one helper and differ only in the path flag passed on to the list opener.
 */
package com.banking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.SRTCreateSubscriptionConfigurationActivity;
import com.banking.bankinglibrary.activities.SRTEditSubscriptionActivity;
import com.banking.bankinglibrary.activities.SRTViewActivity;
import com.banking.bankinglibrary.activities.fragment.SRTEditSubscriptionFragment;
import com.banking.bankinglibrary.activities.fragment.ScheduledTransferFragment;
import com.banking.bankinglibrary.model.datacontainer.SRTConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.SRTEndConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.SRTRepeatsConfigurationData;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionFrequencyCondition.RepeatFrequency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import dialog.AlertDialogFragment;

/**
 * A new scheduled transfer, from the scheduled transfers list's add button: accounts, amount and
 * schedule (from the schedule screen), confirmed, saved on the server and shown; by the request
 * path and by the command path. A last transfer before the first is refused by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledTransferCreateTest extends BankTestSupport.SignedIn {

    /**
     * Opens the list with the account-transfer feature turned on, taps add, and builds the edit
     * screen from the intent the list started. It waits for two from-accounts to load so that fill
     * has accounts to choose from.
     */
    private SRTEditSubscriptionFragment openCreate(boolean commandPath) throws Exception {
        ScheduledTransferFragment transfers = ScheduledTransferTest.openFromHome(home, commandPath, "moduleTransferAccounts");
        transfers.addButton.performClick();
        Intent next = Shadows.shadowOf(transfers.requireActivity()).getNextStartedActivity();
        assertEquals(SRTEditSubscriptionActivity.class.getName(), next.getComponent().getClassName());
        SRTEditSubscriptionActivity screen = Robolectric.buildActivity(SRTEditSubscriptionActivity.class, next).setup().get();
        SRTEditSubscriptionFragment fragment = (SRTEditSubscriptionFragment)
                screen.getSupportFragmentManager().findFragmentByTag("f0");
        BankTestSupport.drive(() -> fragment.getFromAccounts().size() == 2);
        // Checked here because fill relies on the first tap of this button opening the schedule
        // screen.
        assertEquals(fragment.getString(R.string.srt_button_label), fragment.transferButton.getText().toString());
        return fragment;
    }

    /** Checking to savings, $40.00; the button asks for the schedule first, which is given. */
    private static void fill(SRTEditSubscriptionFragment fragment, SRTConfigurationData schedule) {
        fragment.onAccountSelected(100, fragment.getFromAccounts().get(0));
        fragment.onAccountSelected(101, fragment.getToAccounts().get(1));
        fragment.amountRow.performClick();
        fragment.amountInput.setText("40.00");
        fragment.transferButton.performClick();
        Activity host = fragment.requireActivity();
        Intent config = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SRTCreateSubscriptionConfigurationActivity.class.getName(), config.getComponent().getClassName());
        // The schedule screen is never built; an OK result carrying the schedule, under the key
        // the schedule screen uses, is delivered straight to the host.
        Shadows.shadowOf(host).receiveResult(config, Activity.RESULT_OK, new Intent().putExtra("CONFIGKEY", schedule));
        // The description changing to Monthly shows the schedule was applied, so the second tap
        // that follows opens the confirmation.
        assertEquals("Monthly", fragment.repeatFrequencyDescription.getText().toString());
        fragment.transferButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation shows the typed amount with a currency sign: 40.00 typed is shown as
        // $40.00.
        assertEquals("$40.00", ((android.widget.TextView) confirm.findViewById(R.id.Txt_DialogAmount)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Builds a monthly schedule that repeats on the 15th; a null end gives a schedule with no end
     * date, and any other value becomes the end date.
     */
    private static SRTConfigurationData monthly(String start, String end) {
        SRTConfigurationData schedule = new SRTConfigurationData();
        schedule.setRepeatFrequency(RepeatFrequency.MONTHLY);
        schedule.setStartDate(start);
        SRTRepeatsConfigurationData repeats = new SRTRepeatsConfigurationData();
        repeats.setRepeatsOnValue("15th");
        schedule.setRepeatsConfig(repeats);
        SRTEndConfigurationData ends = new SRTEndConfigurationData();
        ends.setEndsConfigKey(end == null ? "NOENDDATE" : "ENDDATE");
        ends.setEndsConfigValue(end);
        schedule.setEndConfig(ends);
        return schedule;
    }

    private void create(boolean commandPath) throws Exception {
        SRTEditSubscriptionFragment fragment = openCreate(commandPath);
        fill(fragment, monthly("Jan 15, 2099", null));
        Activity host = fragment.requireActivity();
        // The save goes to the server asynchronously, and the screen finishing marks that the save
        // is done.
        BankTestSupport.drive(host::isFinishing);
        assertEquals(103, Shadows.shadowOf(host).getResultCode());
        // The signed-in user starts with one transfer, so a count of two means exactly one new
        // transfer was saved.
        assertEquals(2, server.subscriptionCount("alice"));
        Intent shown = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SRTViewActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("SUCCESS", shown.getStringExtra("EDIT_SUBSCRIPTION_MODE_KEY"));
    }

    @Test
    public void createByRequest() throws Exception {
        create(false);
    }

    @Test
    public void createByCommand() throws Exception {
        create(true);
    }

    @Test
    public void aLastTransferBeforeTheFirstIsRefused() throws Exception {
        SRTEditSubscriptionFragment fragment = openCreate(false);
        // The end date lies a month before the start date, so the server rejects the save.
        fill(fragment, monthly("Jan 15, 2099", "Dec 15, 2098"));
        // The refusal arrives as an alert fragment in the parent fragment manager, so the test
        // waits for it by tag instead of waiting for the screen to finish.
        BankTestSupport.drive(() -> fragment.getParentFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
        AlertDialogFragment alert = (AlertDialogFragment) fragment.getParentFragmentManager().findFragmentByTag("AlertDialogFragment");
        assertEquals(fragment.getString(R.string.srt_invalid_end_date_message), alert.getMessage());
        // The count is still the single transfer that was there before, so nothing was saved.
        assertEquals(1, server.subscriptionCount("alice"));
    }
}
