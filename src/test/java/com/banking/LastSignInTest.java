package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.banking.bankinglibrary.activities.AccountDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** The dashboard tells the day of the user's previous sign-in once, from the second sign-in on. */
@RunWith(RobolectricTestRunner.class)
public class LastSignInTest extends BankTestSupport.SignsIn {

    @Test
    public void secondSignInShowsTheFirstOnesDay() throws Exception {
        ActivityController<AccountDetailActivity> first = SignedInUser.dashboard(
                SignedInUser.signIn(SignedInUser.signInScreen(), "alice", "Password1"));
        String day = LocalDate.now().format(DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.US));
        assertNull(ShadowToast.getLatestToast());
        first.pause().stop().destroy();

        SignedInUser.dashboard("alice", "Password1");
        // The accounts of the first sign-in are still the session's: the toast comes with the new answer.
        BankTestSupport.drive(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Welcome back!", text(toast.getView(), R.id.last_login_message));
        assertEquals("Last sign-in: " + day, text(toast.getView(), R.id.last_login_date));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
