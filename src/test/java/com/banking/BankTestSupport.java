package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.WorkManager;

import org.robolectric.RuntimeEnvironment;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.activities.LandingPageActivity;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.request.beans.AuthTokenInfoObj;
import com.banking.bankinglibrary.activities.SettingsActivity;
import com.banking.bankinglibrary.services.LoginService;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.bankinglibrary.services.PollStatusService;
import com.banking.bankinglibrary.utils.AccessTokenHandler;
import com.banking.bankinglibrary.utils.DepositSessionManager;
import com.banking.bankinglibrary.utils.PreferenceUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.server.BankServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.otto.Bus;

import org.junit.After;
import org.junit.Before;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import session.AppSession;

/**
 * Runs the program against the bank server stand-in: starts the server on a free port of this
 * machine and points the program's service URL setting at it; drives the main looper and the
 * services the program starts (Robolectric records started services without running them).
 */
final class BankTestSupport {

    private BankTestSupport() {
    }

    static BankServer startServer() throws Exception {
        // Screens that earlier tests left open are still on the program's event bus and would take
        // this test's events (a confirmation opened the date picker of a left transfer end screen):
        // a newly started program's bus has none.
        Field handlers = Bus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(Utils.getEventBus())).clear();
        // A validated network, which the logout worker's constraint waits for.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        BankServer server = BankServer.withDemoData().start(0);
        // The disclosure screens refuse a page whose title has "404"; here a page's title is its URL (port).
        while (server.getUrl().contains("404")) {
            server.stop();
            server = BankServer.withDemoData().start(0);
        }
        PreferenceUtils.putString("bank_service_url", server.getUrl());
        // A newly started program's session: an earlier test's accounts would pass for this user's.
        AppSession.getInstance().clearSession();
        return server;
    }

    /** Runs the program until the screen starts the next one. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        drive(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Opens a feature as a user does from the dashboard: the bottom bar's More, then the feature's
     * item (by its label) on the More page; the intent of the feature's screen.
     */
    static Intent openFeature(AccountDetailActivity dashboard, String item) throws InterruptedException {
        BottomNavigationView bar = dashboard.findViewById(com.banking.bankinglibrary.R.id.bottom_nav_include);
        Menu menu = bar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if ("More".contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        Intent more = nextStarted(dashboard);
        assertEquals(LandingPageActivity.class.getName(), more.getComponent().getClassName());
        ActivityController<LandingPageActivity> page = Robolectric.buildActivity(LandingPageActivity.class, more).setup();
        ListView items = (ListView) ((ViewGroup) page.get().findViewById(
                com.banking.bankinglibrary.R.id.landing_page_fragment)).getChildAt(0);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
            }
        }
        Intent feature = nextStarted(page.get());
        page.pause().stop().destroy();
        return feature;
    }

    /** The settings screen, as the dashboard's More page opens it (to be closed after the test). */
    static ActivityController<SettingsActivity> settings(AccountDetailActivity dashboard) throws InterruptedException {
        Intent next = openFeature(dashboard, "Settings");
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, next).setup();
    }

    /** Runs started services and the main looper until the condition holds. */
    static void drive(BooleanSupplier condition) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            Intent service;
            while ((service = shadowApp.getNextStartedService()) != null) {
                if (NetworkService.class.getName().equals(service.getComponent().getClassName())) {
                    Robolectric.buildService(NetworkService.class, service).create().startCommand(0, 1);
                }
                if (PollStatusService.class.getName().equals(service.getComponent().getClassName())) {
                    Robolectric.buildService(PollStatusService.class, service).create().startCommand(0, 1);
                }
                if (com.banking.bankinglibrary.services.OOBPollingService.class.getName().equals(service.getComponent().getClassName())) {
                    Robolectric.buildService(com.banking.bankinglibrary.services.OOBPollingService.class, service).create().startCommand(0, 1);
                }
                if (LoginService.class.getName().equals(service.getComponent().getClassName())) {
                    Robolectric.buildService(LoginService.class, service).create().startCommand(0, 1);
                }
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("The program did not get there in 60 s");
    }

    /**
     * A test against the server stand-in: it runs for each test, and the program's session starts
     * as a newly started program has it.
     */
    public abstract static class WithServer {
        BankServer server;

        @Before
        public void startBankServer() throws Exception {
            server = startServer();
            AppSession.getInstance().setRequestType(0);
        }

        @After
        public void stopBankServer() throws Exception {
            // Work the test left (a logout worker) would otherwise run in a later test, which it signs out.
            if (WorkManager.isInitialized()) {
                WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
            }
            server.stop();
        }

        /** Signs the user in by the sign-in request alone, without the screens. */
        void signInAs(String user, String password) {
            AuthTokenInfoObj auth = new AuthTokenInfoObj();
            auth.userName = user;
            auth.password = password;
            assertEquals(NetworkService.SUCCESS, NetworkService.send(server.getUrl(), auth).arg1);
            AppSession.getInstance().setLoggedIn(true);
            AppSession.getInstance().setUserId(user);
        }

        static String text(Activity activity, int id) {
            return ((TextView) activity.findViewById(id)).getText().toString();
        }
    }

    /**
     * A test that signs in itself: the session timer runs for the configured time, and the timer is
     * stopped and the user signed out after the test.
     */
    public abstract static class SignsIn extends WithServer {
        @Before
        public void resetSessionTimer() {
            DepositSessionManager.getInstance().setTimeoutMs(0);
        }

        @After
        public void signOut() {
            DepositSessionManager.getInstance().stop();
            AppSession.getInstance().setLoggedIn(false);
            AccessTokenHandler.setAccessToken(null);
        }
    }

    /**
     * A test against the server stand-in with alice signed in through the program's screens, on the
     * dashboard they open (home); the session timer runs for the configured time and stops after
     * the test.
     */
    public abstract static class SignedIn extends WithServer {
        AccountDetailActivity home;

        @Before
        public void signInAlice() throws Exception {
            DepositSessionManager.getInstance().setTimeoutMs(0);
            home = SignedInUser.dashboard("alice", "Password1");
        }

        @After
        public void stopSessionTimer() {
            DepositSessionManager.getInstance().stop();
        }
    }

    /**
     * A signed-in test that opens screens of its own: each is closed after the test (its fragments
     * leave the event bus), and the program counts as in view again.
     */
    public abstract static class OpensScreens extends SignedIn {
        private final List<ActivityController<?>> opened = new ArrayList<>();

        <A extends Activity> A open(Class<A> type, Intent intent) {
            ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller.get();
        }

        @After
        public void closeScreens() {
            for (ActivityController<?> controller : opened) {
                controller.pause().stop().destroy();
            }
            IFSActivityController.setActivityVisible(true);
        }
    }
}
