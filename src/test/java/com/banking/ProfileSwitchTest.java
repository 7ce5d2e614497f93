/*
 * Drives the settings screens through linking a personal profile to a signed-in business profile,
 * then checks switching to it, unlinking it, and a switch that is refused once the server has
 * dropped the link. Every test starts from linkedSettings, which walks the whole link flow and
 * returns a freshly opened settings screen that offers the linked profile. Each activity opened
 * through the open helpers is recorded in opened and torn down after the test, and linkedSettings
 * also tears its own screens down partway. Links and disclosure answers are read back through the
 * inherited server field to check what the screens sent.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.PostLoginConditionsActivity;
import com.banking.bankinglibrary.activities.ProfileLinkingConfirmationActivity;
import com.banking.bankinglibrary.activities.ProfileLinkingDisclosureActivity;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.activities.fragment.DisclosureFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A business user (dave) links his personal profile (alice) from the settings, then switches to
 * it and unlinks it, on what the bank server stand-in answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSwitchTest extends BankTestSupport.SignsIn {

    /**
     * Controllers of the activities started through open, plus any added by hand, kept so
     * closeScreens can take each through pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after each test and is also called by linkedSettings partway; clearing the list
     * afterwards keeps a later call from destroying the same controllers a second time.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /**
     * The linked profile still has terms pending on the server, so the switch goes to
     * PostLoginConditionsActivity first. Accepting there records ACCEPT for that profile and only
     * then starts the dashboard, whose list must show Everyday Checking and not Bakery Operating.
     */
    @Test
    public void switchingShowsTheLinkedProfilesPendingTermsThenItsAccounts() throws Exception {
        SettingsActivity settings = linkedSettings();
        settings.findViewById(R.id.linked_profile_row).performClick();

        // alice's terms wait for her answer: the switch shows them before her accounts.
        PostLoginConditionsActivity conditions = open(PostLoginConditionsActivity.class, BankTestSupport.nextStarted(settings));
        // The disclosure fragment is looked up in the activity's content container, and its
        // webView field is read directly so the Robolectric shadow can report the last loaded URL.
        DisclosureFragment terms = (DisclosureFragment) conditions.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(server.getUrl() + "disclosures/terms", Shadows.shadowOf(terms.webView).getLastLoadedUrl());
        terms.requireView().findViewById(R.id.disclosure_accept).performClick();
        Intent accounts = BankTestSupport.nextStarted(conditions);
        // Checks on the server that the acceptance was recorded under the linked profile as
        // secondary, not under the profile that was signed in.
        assertEquals("ACCEPT", server.disclosureAnswer("alice", "secondary"));

        // SignedInUser.dashboard is given the started intent and returns a controller, which is
        // added to opened by hand because it does not go through open.
        ActivityController<AccountDetailActivity> dashboard = SignedInUser.dashboard(accounts);
        opened.add(dashboard);
        View list = dashboard.get().findViewById(R.id.listAccountList);
        // texts flattens every TextView under the list into one newline-separated string, so
        // contains matches an account name anywhere in the list.
        assertTrue(texts(list).contains("Everyday Checking"));
        assertFalse(texts(list).contains("Bakery Operating"));
    }

    /**
     * Confirming the unlink alert must remove the link on the server and bring the link row back.
     * The wait covers both conditions because the request finishes asynchronously, and the reverse
     * pair is checked afterwards so the link is gone in both directions.
     */
    @Test
    public void unlinkingTakesTheSwitchAway() throws Exception {
        SettingsActivity settings = linkedSettings();
        settings.findViewById(R.id.unlink_profile_row).performClick();
        dialog(settings).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BankTestSupport.drive(() -> !server.isLinked("dave", "alice")
                && settings.findViewById(R.id.link_personal_profile_row).getVisibility() == View.VISIBLE);
        assertFalse(server.isLinked("alice", "dave"));
        assertEquals(View.GONE, settings.findViewById(R.id.linked_profile_row).getVisibility());
    }

    /**
     * The server drops the link after the settings screen was built, so the screen still shows the
     * row. Tapping it must give an alert carrying switch_profile_error_message and must start no
     * activity.
     */
    @Test
    public void aSwitchToAProfileNoLongerLinkedIsRefused() throws Exception {
        SettingsActivity settings = linkedSettings();
        // The link is removed elsewhere (another of dave's devices) while this screen still offers it.
        server.unlinkProfiles("dave", "alice");
        settings.findViewById(R.id.linked_profile_row).performClick();
        // Waits for the alert instead of calling dialog at once: the switch request is answered
        // asynchronously, and dialog would throw if no alert is showing yet.
        BankTestSupport.drive(() -> dialogOrNull(settings) != null);
        assertEquals(settings.getString(R.string.switch_profile_error_message),
                ((TextView) dialog(settings).findViewById(android.R.id.message)).getText().toString());
        assertNull(Shadows.shadowOf(settings).getNextStartedActivity());
    }

    /**
     * dave signs in, links alice from the settings (her sign-in, then the linking disclosure), is
     * signed out by the link and signs in again: his settings, which offer the switch to alice.
     */
    private SettingsActivity linkedSettings() throws Exception {
        // Opens the settings from a signed-in dashboard for the business user; before linking, the
        // link row must be visible.
        SettingsActivity settings = open(BankTestSupport.settings(SignedInUser.dashboard("dave", "Password4")));
        View link = settings.findViewById(R.id.link_personal_profile_row);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        LoginActivity login = open(LoginActivity.class, BankTestSupport.nextStarted(settings));
        // The login fragment must be resumed before signIn is called. signIn then signs in the
        // second profile and yields the intent for the linking disclosure.
        BankTestSupport.drive(() -> SignedInUser.loginFragment(login) != null && SignedInUser.loginFragment(login).isResumed());
        Intent next = SignedInUser.signIn(login, "alice", "Password1");
        ProfileLinkingDisclosureActivity disclosure = open(ProfileLinkingDisclosureActivity.class, next);
        WebView page = disclosure.findViewById(R.id.webView);
        // Robolectric's WebView loads nothing, so onPageFinished is invoked directly with the
        // linking disclosure URL before continue is pressed.
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, server.getUrl() + "disclosures/linking");
        disclosure.findViewById(R.id.continueButton).performClick();
        ProfileLinkingConfirmationActivity confirmation =
                open(ProfileLinkingConfirmationActivity.class, BankTestSupport.nextStarted(disclosure));
        // By the time the confirmation screen is open, the link must already exist on the server.
        assertTrue(server.isLinked("dave", "alice"));
        // Its close leaves for the bank's Settings item.
        Shadows.shadowOf(confirmation).clickMenuItem(android.R.id.home);
        assertEquals(SettingsActivity.class.getName(),
                BankTestSupport.nextStarted(confirmation).getComponent().getClassName());

        // The screens of the link are left (they no longer hear the event bus).
        closeScreens();
        // The business user signs in again and a fresh settings screen is opened. The linked row
        // must now be visible and labelled with the personal profile's name, and this instance is
        // the one the tests receive.
        settings = open(BankTestSupport.settings(SignedInUser.dashboard("dave", "Password4")));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.linked_profile_row).getVisibility());
        assertEquals("alice", ((TextView) settings.findViewById(R.id.linked_profile_label)).getText().toString());
        return settings;
    }

    /**
     * Builds the activity from the intent, runs setup (create, start, resume) and records the
     * controller for teardown.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        return open(Robolectric.buildActivity(type, intent).setup());
    }

    private <A extends Activity> A open(ActivityController<A> controller) {
        opened.add(controller);
        return controller.get();
    }

    /**
     * Depth-first walk: a TextView contributes its text plus a newline, a ViewGroup contributes
     * the texts of its children in order, and any other view contributes nothing. For a group
     * holding two rows with texts A and B, the result is A\nB\n.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Throws AssertionError when no alert is found, so a test fails at this call rather than with
     * a NullPointerException on the result.
     */
    private static AlertDialog dialog(SettingsActivity screen) {
        AlertDialog dialog = dialogOrNull(screen);
        if (dialog == null) {
            throw new AssertionError("no dialog");
        }
        return dialog;
    }

    /**
     * Idles the main looper first so a pending dialog fragment is attached before the fragments
     * are scanned. If several alert fragments are present, the last one in the fragment manager's
     * list wins; the result is null when there is none.
     */
    private static AlertDialog dialogOrNull(SettingsActivity screen) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog found = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The alert, not the loading dialog that shows while a request is out.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() instanceof AlertDialog) {
                found = (AlertDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        return found;
    }
}
