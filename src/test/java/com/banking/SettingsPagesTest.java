/*
 * Drives two screens under Robolectric: the settings web page (MySettingsActivity), opened with a
 * title and a URL in its intent, and the maps' attribution screen (DispAttributionActivity). Each
 * web-page test builds the activity through openMySettings, takes the WebView out of its
 * MySettingsFragment, and then reads what the WebView's shadow recorded or calls the recorded
 * WebViewClient. Sign-in state lives in the process-wide AppSession and AccessTokenHandler, so
 * signOut resets both after every test; otherwise one test's token or logged-in flag would reach
 * the next. URLs handed to the client are wrapped by request as a fixed main-frame GET.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.DispAttributionActivity;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.MySettingsActivity;
import com.banking.bankinglibrary.activities.SSOErrorActivity;
import com.banking.bankinglibrary.activities.fragment.MySettingsFragment;
import com.banking.bankinglibrary.utils.AccessTokenHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

import session.AppSession;

/**
 * The settings web page (MySettingsActivity, as the settings screen opens it) and the maps'
 * attribution screen (DispAttributionActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    /**
     * Serves both as the page the activity is asked to open and as the failing URL in the error
     * test; the assertions only compare against it, so it just has to match itself.
     */
    private static final String PAGE = "http://127.0.0.1/settings/profile";

    @After
    public void signOut() {
        AppSession.getInstance().setLoggedIn(false);
        AccessTokenHandler.setAccessToken(null);
    }

    /**
     * Both extras use the keys the error screen is later expected to receive the title under.
     * setup() runs create, start and resume, so the fragment and its WebView exist and the first
     * load has been recorded when this returns.
     */
    private MySettingsActivity openMySettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySettingsActivity.class)
                .putExtra("KEY_SSO_WEBVIEW_TITLE", "Profile")
                .putExtra("KEY_SSO_REQUEST_URL", PAGE);
        return Robolectric.buildActivity(MySettingsActivity.class, intent).setup().get();
    }

    private static MySettingsFragment fragment(MySettingsActivity activity) {
        // Looks the fragment up by its container id; the cast assumes the fragment in that
        // container is a MySettingsFragment.
        return (MySettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_my_settings);
    }

    @Test
    public void settingsPageLoadsWithTheSessionToken() {
        // The token must be set before the activity is built, because the headers read below are
        // those of the load recorded during setup.
        AccessTokenHandler.setAccessToken("token-1");
        MySettingsActivity activity = openMySettings();
        WebView web = fragment(activity).webView;
        assertEquals(PAGE, Shadows.shadowOf(web).getLastLoadedUrl());
        // The shadow keeps the extra headers of the last loadUrl call; the token is expected as a
        // Bearer value, so token-1 becomes "Bearer token-1".
        Map<String, String> headers = Shadows.shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals("Bearer token-1", headers.get("Authorization"));
        assertEquals("Profile", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void lockoutAnswerSendsASignedInUserBackToSignIn() {
        // Set before opening: the route back to sign-in is checked for a signed-in user.
        AppSession.getInstance().setLoggedIn(true);
        MySettingsActivity activity = openMySettings();
        WebView web = fragment(activity).webView;
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // True means the client handles the cma: answer itself instead of letting the WebView load
        // it, while an ordinary http page on the same host is left to the WebView (false).
        assertTrue(client.shouldOverrideUrlLoading(web, request("cma://?response=lockout")));
        assertFalse(client.shouldOverrideUrlLoading(web, request("http://127.0.0.1/settings/next")));
        // Advances the main looper's clock by 2 s, so any work the lockout answer posted with a
        // delay has run before the started intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("too_many_attempts", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageErrorOpensTheErrorScreenWithLogoutOnTimeout() {
        MySettingsActivity activity = openMySettings();
        WebView web = fragment(activity).webView;
        // Calls the four-argument onReceivedError directly, as the WebView would when loading PAGE
        // times out.
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_TIMEOUT, "timeout", PAGE);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SSOErrorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Profile", next.getStringExtra("KEY_SSO_WEBVIEW_TITLE"));
        // For a timeout error the error screen is expected to offer logout.
        assertTrue(next.getBooleanExtra("KEY_SSO_LOGOUT_VISIBILITY", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void attributionScreenWithoutPlayServicesSaysMapsAreMissingAndLeaves() {
        // The test runs without Play services, the case in which the screen is expected to warn
        // that maps are missing; setup() drives it through resume.
        DispAttributionActivity activity = Robolectric.buildActivity(DispAttributionActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.IFF_Header_Text), activity.getSupportActionBar().getTitle().toString());
        // Returns the platform AlertDialog shown most recently, or null if none was shown, hence
        // the null check.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals(activity.getString(R.string.AlertMessage_gmapv2),
                Shadows.shadowOf(alert).getMessage().toString());
        // The neutral button is the only answer tested; the looper is idled afterwards so the
        // dismissal's work runs before the finishing check.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Only getUrl varies; the other methods describe a main-frame GET with no redirect, no gesture
     * and no headers. That is enough to call the shouldOverrideUrlLoading overload that takes a
     * WebResourceRequest.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return java.util.Collections.emptyMap();
            }
        };
    }
}
