/*
 * Signs in through the program's own screens against the server inherited from
 * BankTestSupport.WithServer and checks each outcome: the dashboard, refusals, lockout, time-out,
 * logout and the user chooser after a rotation. openSignIn reaches the sign-in screen through
 * SignedInUser before each test, so every test starts from a resumed LoginFragment. stopServer
 * stops the DepositSessionManager and puts its timeout back to 0, because the time-out test
 * changes that shared singleton. Attempts go through LoginFragment.performModernLogin, and the
 * tests poll with BankTestSupport.drive until an alert, a finished attempt or the expected session
 * count appears. Alerts are read through shownAlert from the AlertDialogFragments in the
 * activity's fragment manager.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.activities.AccountDetailActivity;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.activities.fragment.LoginFragment;
import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.epoxylogin.BiometricUtils;
import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;
import com.banking.bankinglibrary.utils.DepositSessionManager;

import app.userselect.ChooseUserSheet;
import dialog.AlertDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import session.AppSession;

/**
 * Sign-in against the bank server stand-in: its screen with the bank's labels, the dashboard it
 * opens, the session, its time-out and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BankTestSupport.WithServer {

    /**
     * The sign-in screen that openSignIn reaches before each test.
     */
    private LoginActivity login;

    @Before
    public void openSignIn() throws Exception {
        // Set before the screen opens, so no timeout left by an earlier test is in force during
        // sign-in.
        DepositSessionManager.getInstance().setTimeoutMs(0);
        login = SignedInUser.signInScreen();
    }

    @After
    public void stopServer() {
        DepositSessionManager.getInstance().stop();
        DepositSessionManager.getInstance().setTimeoutMs(0);
    }

    private LoginFragment loginFragment() {
        return SignedInUser.loginFragment(login);
    }

    /** The message of the alert shown last. */
    private String shownAlert() {
        // Overwritten for each AlertDialogFragment found, so the result is the message of the last
        // one in the manager's list, or null if there is none; the drive loops call this until it
        // is not null.
        String message = null;
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertDialogFragment) {
                message = ((AlertDialogFragment) fragment).getMessage();
            }
        }
        return message;
    }

    @Test
    public void rightPasswordOpensTheDashboard() throws Exception {
        // Signs in, opens the dashboard that sign-in started, and waits for its accounts.
        AccountDetailActivity dashboard = SignedInUser.dashboard(login, "alice", "Password1");

        assertTrue(AppSession.getInstance().isLoggedIn());
        assertTrue(login.isFinishing());
        // The accounts' details the dashboard asked for are the session's, for the screens that read them.
        assertEquals(2, ((AccountDetailsDataContainer) AppSession.getInstance()
                .getDataContainer(AccountDetailsDataContainer.class.getName())).getList().size());
        // One server session for the one sign-in; the wrong-password test expects 0.
        assertEquals(1, server.sessionCount());
        // What follows a sign-in: the notification prompt.
        assertEquals("android.permission.POST_NOTIFICATIONS",
                Shadows.shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void signInScreenShowsTheBanksLabels() throws Exception {
        // The form is drawn with Compose: the first child of its ComposeView is the view root that
        // exposes the semantics tree.
        ViewRootForTest compose = (ViewRootForTest) ((ViewGroup) login.findViewById(
                R.id.login_fragment_compose_view)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        // The unmerged tree is used so each label node is visited on its own; the list keeps tree
        // order, which is the order asserted.
        collectTexts(compose.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        assertEquals(Arrays.asList("Username", "Password", "Remember me", "Sign in",
                "Forgot username or password?"), texts);
    }

    /**
     * Walks depth-first, a node before its children. getOrNull gives null when a node has no Text
     * property, and empty strings are skipped, so a node whose text is empty adds nothing.
     */
    private static void collectTexts(SemanticsNode node, List<String> texts) {
        // Called through the Kotlin file class and the property object's INSTANCE, since this is
        // Java.
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString part : text) {
                if (!part.getText().isEmpty()) {
                    texts.add(part.getText());
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, texts);
        }
    }

    @Test
    public void wrongPasswordStaysOnSignInWithTheServersMessage() throws Exception {
        loginFragment().performModernLogin("alice", "not-the-password", false);
        // Waits for any alert at all, then checks that it is the server's incorrect-password
        // message.
        BankTestSupport.drive(() -> shownAlert() != null);

        assertEquals("The username or password is incorrect.", shownAlert());
        // A refused attempt starts nothing, leaves the session signed out and opens no session on
        // the server.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(AppSession.getInstance().isLoggedIn());
        assertEquals(0, server.sessionCount());
    }

    @Test
    public void threeWrongPasswordsLockTheUser() throws Exception {
        // Three different wrong passwords (wrong0, wrong1, wrong2). Each attempt is awaited until
        // the fragment's in-progress flag clears, so the attempts reach the server one at a time.
        for (int i = 0; i < 3; i++) {
            loginFragment().performModernLogin("alice", "wrong" + i, false);
            BankTestSupport.drive(() -> !LoginFragment.Companion.isLoginInProgress());
        }
        // Waits for the locked-user message in particular, because an earlier attempt's alert may
        // be the one read first.
        BankTestSupport.drive(() -> shownAlert() != null
                && shownAlert().equals(login.getString(com.banking.bankinglibrary.R.string.locked_user_alert_message_with_unlock_and_fi_contact_info)));

        // Once locked, even the right password is refused: nothing is started and the session
        // stays signed out.
        loginFragment().performModernLogin("alice", "Password1", false);
        BankTestSupport.drive(() -> !LoginFragment.Companion.isLoginInProgress());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(AppSession.getInstance().isLoggedIn());
    }

    @Test
    public void sessionTimeOutGoesBackToSignIn() throws Exception {
        AccountDetailActivity home = SignedInUser.dashboard(login, "alice", "Password1");
        // The timeout is shortened to 200 ms after signing in, and the timer is restarted.
        // Sleeping 250 ms on the test thread outlasts it by 50 ms, so the time-out has fired by
        // the time the next intent is read.
        DepositSessionManager.getInstance().setTimeoutMs(200);
        DepositSessionManager.getInstance().onUserInteraction();
        DepositSessionManager.getInstance().restart();
        Thread.sleep(250);

        Intent next = BankTestSupport.nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The timeout extra marks this path apart from a plain logout, which the logout test
        // expects to be false.
        assertTrue(next.getBooleanExtra("timeout", false));
        assertFalse(AppSession.getInstance().isLoggedIn());
        // The server session may end only later, hence polling until the count reaches 0.
        BankTestSupport.drive(() -> server.sessionCount() == 0);
    }

    @Test
    public void logoutInSettingsEndsTheSessionOnTheServer() throws Exception {
        AccountDetailActivity home = SignedInUser.dashboard(login, "alice", "Password1");
        // Settings is opened with the intent from the dashboard's More page, so it runs with the
        // signed-in session.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                BankTestSupport.openFeature(home, "Settings")).setup().get();

        settings.findViewById(R.id.settings_logout_row).performClick();

        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A user's own logout is not a time-out, so the flag is expected to be false.
        assertFalse(next.getBooleanExtra("timeout", false));
        assertFalse(AppSession.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
        BankTestSupport.drive(() -> server.sessionCount() == 0);
    }

    @Test
    public void theUserChooserSurvivesTheScreenBeingRotatedAsItOpens() throws Exception {
        // A retail and a business user were both remembered at earlier sign-ins.
        BiometricUtils.saveRememberedUser("alice");
        // The business flag is toggled around the two saves: true while alice is saved, false
        // while dave is saved, and left false afterwards.
        ServiceManager.getInstance().setBmaUser(true);
        BiometricUtils.saveRememberedUser("dave");
        ServiceManager.getInstance().setBmaUser(false);
        // The screen is rotated before the chooser it opens with is first drawn: the system saves
        // it and builds it again from what it saved.
        ShadowChoreographer.setPaused(true);
        // Frames are paused only across setup, so the sheet opened at start has not been drawn
        // when state is saved.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, login.getIntent()).setup();
        ShadowChoreographer.setPaused(false);
        Bundle saved = new Bundle();
        // State is saved between stop and destroy, as the system does on rotation; the rebuilt
        // screen is then set up from that bundle with the same intent.
        screen.pause().stop().saveInstanceState(saved).destroy();
        ActivityController<LoginActivity> rotated = Robolectric.buildActivity(LoginActivity.class, login.getIntent()).setup(saved);

        // Waits until the restored chooser exists and is visible before reading its button.
        BankTestSupport.drive(() -> chooser(rotated.get()) != null && chooser(rotated.get()).isVisible());
        Button retail = chooser(rotated.get()).requireView().findViewById(com.banking.bankinglibrary.R.id.retail_user);
        assertEquals("alice", retail.getText().toString());
        // The rotated screen is not torn down anywhere else, so it is closed here.
        rotated.pause().stop().destroy();
    }

    /**
     * Looked up by its tag; returns null while the sheet is absent, which the drive condition
     * checks first.
     */
    private static ChooseUserSheet chooser(LoginActivity activity) {
        return (ChooseUserSheet) activity.getSupportFragmentManager().findFragmentByTag("ChooseUserBottomSheetDialogFragment");
    }

    @Test
    public void stoppedUserIsRefused() throws Exception {
        // carol is expected to be refused with the text of the ER25108 string and to stay signed
        // out.
        loginFragment().performModernLogin("carol", "Password3", false);
        BankTestSupport.drive(() -> shownAlert() != null);

        assertEquals(login.getString(com.banking.bankinglibrary.R.string.ER25108), shownAlert());
        assertFalse(AppSession.getInstance().isLoggedIn());
    }
}
