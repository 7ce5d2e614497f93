/*
 * Each test builds a fresh error screen through the open helper, so the extras on the intent are
 * the only input that changes between cases.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.SSOErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-on error screen: its logout button shows only when asked, and back closes it when asked. */
@RunWith(RobolectricTestRunner.class)
public class SSOErrorScreenTest {

    /**
     * Runs the full create, start and resume lifecycle, so the screen has read its extras and set
     * its views before the assertions look at them.
     */
    private SSOErrorActivity open(Intent intent) {
        return Robolectric.buildActivity(SSOErrorActivity.class, intent).setup().get();
    }

    @Test
    public void logoutButtonShowsOnlyWhenAsked() {
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), SSOErrorActivity.class);
        assertEquals(View.GONE, open(plain).findViewById(R.id.sso_logout_button).getVisibility());

        // Copies the plain intent, so the logout extra is the only difference between the two
        // screens.
        Intent withLogout = new Intent(plain).putExtra("KEY_SSO_LOGOUT_VISIBILITY", true);
        assertEquals(View.VISIBLE, open(withLogout).findViewById(R.id.sso_logout_button).getVisibility());
    }

    @Test
    public void backFinishesWhenAsked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SSOErrorActivity.class)
                .putExtra("KEY_SSO_FINISH_ACTIVITY", true);
        SSOErrorActivity activity = open(intent);
        // Back is sent as a key-down event rather than through a back dispatcher, so it is the
        // screen's key handling that gets tested.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
