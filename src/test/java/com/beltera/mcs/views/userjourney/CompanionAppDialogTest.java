/*
 * Tests the companion app dialog, built with no intent. It checks the description and the
 * get-parent-app texts against the string resources formatted with the app names. It then finds
 * the sign-in link as a span in the login text and invokes it, which must start LoginActivity.
 * Last, it hands a result back to the dialog and checks what the dialog passes on to its opener
 * and that the dialog finishes.
 */
package com.beltera.mcs.views.userjourney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The companion app dialog: what it tells, its sign-in link, and the sign-in's answer closing it. */
@RunWith(RobolectricTestRunner.class)
public class CompanionAppDialogTest {

    @Test
    public void signInLinkOpensCardSignInAndItsAnswerClosesTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        CompanionAppDialogActivity dialog = Robolectric.buildActivity(CompanionAppDialogActivity.class).setup().get();

        String parent = app.getString(R.string.app_parentAppName_value);
        assertEquals(String.format(app.getString(R.string.app_companion_description), parent, app.getString(R.string.app_appName_value)),
                ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        assertEquals(String.format(app.getString(R.string.app_companion_get_parent_app), parent),
                ((TextView) dialog.findViewById(R.id.go_to_container_app)).getText().toString());

        TextView login = dialog.findViewById(R.id.login);
        // The spans are read over the whole login text, and exactly one clickable span is
        // expected, so a second link would fail the count.
        ClickableSpan[] links = ((Spanned) login.getText()).getSpans(0, login.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Calling the span's onClick directly does what a tap on the link would do.
        links[0].onClick(login);
        Intent signIn = shadowOf(dialog).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());

        // The sign-in answers 100 when it is done: the dialog hands 101 to its opener and closes.
        shadowOf(dialog).receiveResult(signIn, 100, null);
        // The dialog must report 101, not the 100 it received, and close.
        assertEquals(101, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }
}
