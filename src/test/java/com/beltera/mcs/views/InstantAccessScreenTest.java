/*
 * Tests the instant-access screen as a declined-transaction alert opens it, together with its
 * passcode dialog. openFromTheNotification builds the alert from JSON that carries only a merchant
 * class, attaches it to the intent and runs the full lifecycle, and every test starts from that
 * screen. Tapping authorize starts the dialog activity. The tests read that started intent from
 * the shadow and either feed a result back with receiveResult to drive the screen's result
 * handling, or build the dialog itself from the same intent.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Instant access: a declined transaction's notification opens it; authorizing goes through the passcode dialog. */
@RunWith(RobolectricTestRunner.class)
public class InstantAccessScreenTest {

    private static InstantAccessActivity openFromTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The notification's payload, parsed as PushNotificationHtmlViewModel parses it; PushClickActivity
        // puts the model last under its hidden name.
        DeniedTransactionAlertModel alert = new Gson().fromJson("{\"merchantClass\":\"Coffee Shop\"}", DeniedTransactionAlertModel.class);
        Intent intent = new Intent(app, InstantAccessActivity.class).putExtra("", alert);
        // setup() takes the activity through create, start and resume, so its views hold the
        // alert's content before any assertion.
        return Robolectric.buildActivity(InstantAccessActivity.class, intent).setup().get();
    }

    @Test
    public void declinedTransactionIsShownAndAuthorizedThroughThePasscodeDialog() {
        InstantAccessActivity screen = openFromTheNotification();
        // The message must be the declined-at resource with the parsed merchant name formatted
        // into it.
        assertEquals(screen.getString(R.string.instant_access_declined_at, "Coffee Shop"),
                ((TextView) screen.findViewById(R.id.instant_access_message)).getText().toString());

        screen.findViewById(R.id.button_instant_access_authorize).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each test reads
        // the dialog's intent exactly once.
        Intent dialog = shadowOf(screen).getNextStartedActivity();
        assertEquals(InstantAccessAuthorizationDialogActivity.class.getName(), dialog.getComponent().getClassName());

        // Handing back RESULT_OK must switch the title to the authorized text and leave the screen
        // open.
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, null);
        assertEquals(screen.getString(R.string.instant_access_authorized),
                ((TextView) screen.findViewById(R.id.instant_access_title)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void tooManyWrongPasscodesCloseTheScreen() {
        InstantAccessActivity screen = openFromTheNotification();
        screen.findViewById(R.id.button_instant_access_authorize).performClick();
        Intent dialog = shadowOf(screen).getNextStartedActivity();

        // A result code of 201 must make the screen finish.
        shadowOf(screen).receiveResult(dialog, 201, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passcodeDialogWantsAPasscodeAndCancels() {
        InstantAccessActivity screen = openFromTheNotification();
        screen.findViewById(R.id.button_instant_access_authorize).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The dialog is built from the very intent the screen started, so it sees the same extras
        // a real launch would.
        InstantAccessAuthorizationDialogActivity dialog =
                Robolectric.buildActivity(InstantAccessAuthorizationDialogActivity.class, started).setup().get();
        assertEquals(dialog.getString(R.string.instant_access_dialog_title),
                ((TextView) dialog.findViewById(R.id.text_instant_access_dialog_title)).getText().toString());

        // Authorize with no passcode typed marks the field and keeps the dialog.
        dialog.findViewById(R.id.button_instant_access_dialog_authorize).performClick();
        // An empty passcode must tint the field's background with the error colour. The comparison
        // is against a single-colour ColorStateList, so a tint list with different per-state
        // colours would not match.
        assertEquals(ColorStateList.valueOf(ContextCompat.getColor(dialog, R.color.color_error_text)),
                dialog.findViewById(R.id.edittext_instant_access_dialog_passcode).getBackgroundTintList());
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.button_instant_access_dialog_cancel).performClick();
        // Cancel must close the dialog.
        assertTrue(dialog.isFinishing());
    }
}
