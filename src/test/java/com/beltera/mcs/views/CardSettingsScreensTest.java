/*
 * Robolectric tests that open three settings screens with bare intents through the shared open
 * helper, then drive their views and check the text, visibility, stored setting, result code or
 * finishing state that follows. Each test gets its own activity. Expected texts come from
 * app.getString, so the checks follow the string resources rather than fixed wording.
 */
package com.beltera.mcs.views;

import static com.beltera.mcs.views.CardScreensMzTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.beltera.mcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Card settings screens that the settings list opens with no extras: change password,
 * location enrichment and the user guide video.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSettingsScreensTest {

    /**
     * Reads a view's text as a plain string for comparison with a resource string; an id that is
     * missing or not a TextView makes the cast or the call throw instead of failing an assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void changePasswordChecksTheEntriesBeforeAskingTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        ChangePassword screen = open(ChangePassword.class, new Intent(app, ChangePassword.class));
        assertEquals(app.getString(R.string.menu_change_password), text(screen, R.id.titlebar_text));

        // With every field still empty, submitting must show the message asking for a new password
        // first.
        screen.findViewById(R.id.submit_button).performClick();
        assertEquals(app.getString(R.string.app_global_enterNewPassword_text), text(screen, R.id.change_password_error));

        ((EditText) screen.findViewById(R.id.current_password)).setText("Old-pass1");
        ((EditText) screen.findViewById(R.id.new_password)).setText("New-pass1");
        ((EditText) screen.findViewById(R.id.confirm_password)).setText("New-pass2");
        // The new password and its confirmation differ only in their last character, so the screen
        // must report the mismatch itself and make the error view visible.
        screen.findViewById(R.id.submit_button).performClick();
        assertEquals(app.getString(R.string.app_changepassword_confirmPasswordShouldBeSame_text),
                text(screen, R.id.change_password_error));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.change_password_error).getVisibility());
    }

    @Test
    public void locationEnrichmentShowsAndStoresTheSetting() {
        Application app = RuntimeEnvironment.getApplication();
        LocationEnrichmentActivity screen = open(LocationEnrichmentActivity.class, new Intent(app, LocationEnrichmentActivity.class));
        assertEquals(app.getString(R.string.settings_location_enrichment), text(screen, R.id.titlebar_text));
        CompoundButton toggle = screen.findViewById(R.id.toggle_location_enrichment);
        // A fresh test environment has no stored setting, so the toggle must start unchecked.
        assertFalse(toggle.isChecked());

        // Checking the toggle must both store the setting, read back through the static accessor
        // on the application context, and set RESULT_OK on the screen.
        toggle.setChecked(true);
        assertTrue(LocationEnrichmentActivity.isLocationEnrichmentEnabled(app));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void userGuideWithoutAVideoHidesThePlayerAndSkips() {
        Application app = RuntimeEnvironment.getApplication();
        UserGuideVideoPlay screen = open(UserGuideVideoPlay.class, new Intent(app, UserGuideVideoPlay.class));
        // The intent names no video, so the player view must be gone.
        assertEquals(View.GONE, screen.findViewById(R.id.user_guide_video).getVisibility());

        screen.findViewById(R.id.user_guide_skip).performClick();
        // Skip must finish the screen even though nothing was played.
        assertTrue(screen.isFinishing());
    }
}
