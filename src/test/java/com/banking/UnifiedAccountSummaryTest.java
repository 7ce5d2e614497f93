package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.utils.LoginPreferences;
import com.banking.uas.controllers.UnifiedAccountSummaryController;
import com.banking.uas.ui.RNUnifiedAccountView;
import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The unified accounts summary with alice signed in against the bank server stand-in, whose FI
 * configuration turns the React Native summary on (nothing in the program opens the screen, so the
 * test starts it): once the React context is ready, the React stand-in's root view runs the
 * "Mobile" application with the accounts feature and the signed-in user's details, under the
 * loading dialog; a stored refresh flag sends the refresh event; back asks before leaving, and a
 * yes logs out to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifiedAccountSummaryTest extends BankTestSupport.SignedIn {

    @Test
    public void theSummaryRunsTheReactAccountsWithTheSignedInUser() throws Exception {
        ActivityController<UnifiedAccountSummaryController> screen =
                Robolectric.buildActivity(UnifiedAccountSummaryController.class).setup();
        UnifiedAccountSummaryController uas = screen.get();
        RNUnifiedAccountView view = find(uas.getWindow().getDecorView());
        assertNotNull(view);
        BankTestSupport.drive(() -> view.getJSModuleName() != null);

        assertEquals("Mobile", view.getJSModuleName());
        Bundle props = view.getAppProperties();
        assertEquals("MBA", props.getString("app"));
        assertEquals("unifiedAccounts", props.getString("feature"));
        Bundle auth = props.getBundle("authInfo");
        assertEquals("alice", new String(android.util.Base64.decode(auth.getString("loginId"), 0)));
        assertEquals(server.getUrl(), auth.getString("baseURL"));
        assertEquals("HMAC-SHA1", auth.getString("oauthSignatureMethod"));
        assertTrue(uas.getSupportFragmentManager().findFragmentByTag(uas.getLoadingDialogTag()) instanceof DialogFragment);

        LoginPreferences.putBoolean("refreshUASAccounts", true);
        screen.pause().resume();
        ReactContext react = view.getReactInstanceManager().getCurrentReactContext();
        assertEquals("refreshUASAccounts", react.getEmittedEvents().get(react.getEmittedEvents().size() - 1));
        LoginPreferences.putBoolean("refreshUASAccounts", false);

        uas.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        BankTestSupport.drive(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = BankTestSupport.nextStarted(uas);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The React root view (the screen takes its id away). */
    private static RNUnifiedAccountView find(View view) {
        if (view instanceof RNUnifiedAccountView) {
            return (RNUnifiedAccountView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RNUnifiedAccountView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
