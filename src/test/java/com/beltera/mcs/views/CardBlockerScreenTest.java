/*
 * Opens the blocker dialog screen with an intent that carries the emulator error code's ordinal,
 * then checks the dialog it shows. The dialog's layout is read by position: the first child is the
 * header, the second is the message, and the last child is a row of buttons whose first button is
 * OK. Tapping OK has to finish the screen.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.OnDotAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The blocking message a card screen opens when the device fails a security check. */
@RunWith(RobolectricTestRunner.class)
public class CardBlockerScreenTest {

    @Test
    public void emulatorCheckShowsItsMessageAndOkCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // BaseActivity.launchBlockerActivity puts the error code's ordinal under its hidden name.
        Intent intent = new Intent(app, OndotBlockerDialogActivity.class)
                .putExtra("", OnDotAppUtils.BlockingErrorCode.EMULATOR_MODE.ordinal());
        OndotBlockerDialogActivity screen = Robolectric.buildActivity(OndotBlockerDialogActivity.class, intent).setup().get();
        // setup() takes the screen through create, start and resume. Idling the main looper then
        // runs anything the screen posted, so a dialog shown from a posted step is in place before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's own layout is the first child of android.R.id.content. Header and message
        // are read from it by index, so reordering that layout's children breaks the two checks
        // below.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.emulator_check_header), ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.emulator_check_message), ((TextView) content.getChildAt(1)).getText().toString());

        // The buttons are taken from the last child, however many views sit between the message
        // and the buttons.
        ViewGroup buttons = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        TextView ok = (TextView) buttons.getChildAt(0);
        assertEquals(app.getString(R.string.app_global_ok_text), ok.getText().toString());
        // performClick runs the OK button's listener at once, so the screen is checked for
        // finishing without idling the looper again.
        ok.performClick();
        assertTrue(screen.isFinishing());
    }
}
