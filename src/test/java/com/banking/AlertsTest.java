/*
 * Tests of the alerts screen against a test server that is started for each test and stopped after
 * it. Rows are found by account id and event type through the adapter and are rebuilt with getView
 * on every lookup, so a check made after a change reads current data. A change reaches the server
 * only when the screen flushes, two seconds after the last change. flush moves the main looper's
 * clock past that delay and then waits for the given condition. Each test compares the
 * subscription stored on the server, read through alertSubscription, with what the rows show.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.PushNotificationActivity;
import com.banking.bankinglibrary.model.datacontainer.subscription.EventTypeEnum;
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionLink;
import com.banking.server.BankServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import session.AppSession;

/**
 * alice's alerts, opened as the settings screen opens them (PushNotificationActivity): each
 * account's alerts from the alerts service, her low balance alert on checking; editing its amount
 * in the condition editor saves it; a switch turns an alert on, and back sends it and closes
 * the screen once it is saved; an amount the service refuses
 * turns the alert off and says why; a save that does not reach the service puts the rows back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    /**
     * Assigned in signIn and stopped in stopServer, so each test starts from the server's initial
     * data.
     */
    private BankServer server;

    @Before
    public void signIn() throws Exception {
        server = BankTestSupport.startServer();
        AppSession.getInstance().setRequestType(0);
        // Sign-in comes first because open builds the alerts screen directly, with no sign-in of
        // its own.
        SignedInUser.dashboard("alice", "Password1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The alerts screen, as the settings screen's alerts row starts it, once its alerts show. */
    private static PushNotificationActivity open() throws Exception {
        // An explicit intent with no extras, built on the application context.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushNotificationActivity.class);
        PushNotificationActivity screen = Robolectric.buildActivity(PushNotificationActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.notifications_settings_list);
        // A count above zero means the adapter has been filled from the service.
        BankTestSupport.drive(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return screen;
    }

    private static int position(PushNotificationActivity screen, String accountId, EventTypeEnum type) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.notifications_settings_list)).getAdapter();
        // A linear search: items that are not a SubscriptionLink are skipped, and the event type
        // is compared with == because it is an enum.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof SubscriptionLink && accountId.equals(((SubscriptionLink) item).getAccountIdentifier())
                    && ((SubscriptionLink) item).getEventType() == type) {
                return i;
            }
        }
        // A missing row fails the test with the account and type in the message rather than with
        // an index error.
        throw new AssertionError("No row of " + accountId + " " + type);
    }

    /** The row of the account's alert, as the list draws it. */
    private static View row(PushNotificationActivity screen, String accountId, EventTypeEnum type) {
        ListView list = screen.findViewById(R.id.notifications_settings_list);
        // A null convertView makes the adapter build a new row from its current data, so a row
        // kept from before a change cannot show stale text.
        return list.getAdapter().getView(position(screen, accountId, type), null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The flush of the screen's changes (2 s after the last one), then the service's answer. */
    private static void flush(java.util.function.BooleanSupplier answered) throws Exception {
        // 2100 ms is the 2 s delay plus a 100 ms margin; idleFor moves the paused looper's clock
        // forward and runs what falls due, so the delayed flush is sent.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        BankTestSupport.drive(answered);
    }

    private static EditText editor(PushNotificationActivity screen) {
        return screen.findViewById(R.id.condition_editor);
    }

    /** Whether the screen shows its error dialog. */
    private static boolean errorShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AppCompat AlertDialog counts, so a latest dialog of another type, or one
        // already dismissed, reads as no error.
        return dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing();
    }

    private static String dialogMessage() {
        assertTrue(errorShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsEachAccountsAlertsFromTheService() throws Exception {
        PushNotificationActivity screen = open();
        View lowBalance = row(screen, "1001", EventTypeEnum.LOW_BALANCE);
        assertEquals("Everyday Checking ****1001", text(lowBalance, R.id.subscription_account_name));
        assertEquals("Low balance", text(lowBalance, R.id.subscription_event_name));
        assertEquals("Balance below $100.00", text(lowBalance, R.id.subscription_condition));
        assertTrue(((SwitchCompat) lowBalance.findViewById(R.id.subscription_push_switch)).isChecked());

        View deposit = row(screen, "1002", EventTypeEnum.DEPOSIT);
        assertEquals(View.GONE, deposit.findViewById(R.id.subscription_account_name).getVisibility());
        assertEquals(View.GONE, deposit.findViewById(R.id.subscription_condition).getVisibility());
        assertFalse(((SwitchCompat) deposit.findViewById(R.id.subscription_push_switch)).isChecked());
        // Neither account is a loan: no payment reminders. Four kinds each.
        ListView list = screen.findViewById(R.id.notifications_settings_list);
        // 2 accounts times 4 kinds of alert gives 8 rows.
        assertEquals(8, list.getAdapter().getCount());
    }

    @Test
    public void editingAnAmountSavesItAsTheServiceWritesIt() throws Exception {
        PushNotificationActivity screen = open();
        // Tapping the condition swaps the list for the condition editor, which is filled with the
        // current amount without the dollar sign.
        row(screen, "1001", EventTypeEnum.LOW_BALANCE).findViewById(R.id.subscription_condition).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.condition_editor_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.notification_settings_layout).getVisibility());
        assertEquals("Low Balance", text(screen.findViewById(R.id.condition_editor_layout), R.id.event_type_text));
        EditText editor = editor(screen);
        assertEquals("100.00", editor.getText().toString());

        editor.setText("1250.55");
        // A third decimal is not taken.
        editor.getText().append("5");
        assertEquals("1250.55", editor.getText().toString());
        // Done closes the editor and brings the list back; the change waits for the flush and is
        // not sent yet.
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, screen.findViewById(R.id.condition_editor_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notification_settings_layout).getVisibility());

        // The server stores the amount with a thousands comma, 1,250.55, and the wait needs both
        // the stored value and the redrawn row.
        flush(() -> "1,250.55".equals(server.alertSubscription("alice", "1001", "LOW_BALANCE").get("condition").getAsString())
                && text(row(screen, "1001", EventTypeEnum.LOW_BALANCE), R.id.subscription_condition).contains("1,250.55"));
        assertEquals("Balance below $1,250.55", text(row(screen, "1001", EventTypeEnum.LOW_BALANCE), R.id.subscription_condition));
    }

    @Test
    public void aSwitchTurnsAnAlertOn() throws Exception {
        PushNotificationActivity screen = open();
        // No subscription exists yet for this row, so a stored value after the flush can only come
        // from the switch.
        assertNull(server.alertSubscription("alice", "1002", "DEPOSIT"));
        ((SwitchCompat) row(screen, "1002", EventTypeEnum.DEPOSIT).findViewById(R.id.subscription_push_switch)).setChecked(true);
        flush(() -> server.alertSubscription("alice", "1002", "DEPOSIT") != null);
        assertTrue(server.alertSubscription("alice", "1002", "DEPOSIT").get("pushOn").getAsBoolean());
    }

    @Test
    public void backSendsWhatIsNotSavedYetAndCloses() throws Exception {
        PushNotificationActivity screen = open();
        ((SwitchCompat) row(screen, "1001", EventTypeEnum.DEPOSIT).findViewById(R.id.subscription_push_switch)).setChecked(true);
        // Back is pressed well before the 2 s flush would fire on its own.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The screen waits for the save, then closes.
        assertFalse(screen.isFinishing());
        BankTestSupport.drive(screen::isFinishing);
        assertTrue(server.alertSubscription("alice", "1001", "DEPOSIT").get("pushOn").getAsBoolean());
    }

    @Test
    public void anAmountTheServiceRefusesTurnsTheAlertOffAndSaysWhy() throws Exception {
        PushNotificationActivity screen = open();
        row(screen, "1001", EventTypeEnum.LOW_BALANCE).findViewById(R.id.subscription_condition).performClick();
        // Zero lies outside the range that the refusal message gives, so the service turns it
        // down.
        editor(screen).setText("0");
        editor(screen).onEditorAction(EditorInfo.IME_ACTION_DONE);
        flush(() -> !((SwitchCompat) row(screen, "1001", EventTypeEnum.LOW_BALANCE)
                .findViewById(R.id.subscription_push_switch)).isChecked() && errorShown());
        // The stored subscription keeps its old condition of 100.00 with push off, and the row's
        // text matches it.
        JsonObject stored = server.alertSubscription("alice", "1001", "LOW_BALANCE");
        assertFalse(stored.get("pushOn").getAsBoolean());
        assertEquals("100.00", stored.get("condition").getAsString());
        assertEquals("Balance below $100.00", text(row(screen, "1001", EventTypeEnum.LOW_BALANCE), R.id.subscription_condition));
        assertEquals("Enter an amount above zero and below 100,000,000, with at most two decimals.", dialogMessage());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSaveThatDoesNotReachTheServicePutsTheRowBack() throws Exception {
        PushNotificationActivity screen = open();
        // The server is stopped before the change, so the flush cannot reach it; the row goes back
        // to on and the general notifications error is shown.
        server.stop();
        ((SwitchCompat) row(screen, "1001", EventTypeEnum.LOW_BALANCE).findViewById(R.id.subscription_push_switch)).setChecked(false);
        flush(AlertsTest::errorShown);
        assertTrue(((SwitchCompat) row(screen, "1001", EventTypeEnum.LOW_BALANCE).findViewById(R.id.subscription_push_switch)).isChecked());
        assertEquals(screen.getString(R.string.notifications_error_message), dialogMessage());
    }
}
