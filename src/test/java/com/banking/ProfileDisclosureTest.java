/*
 * Robolectric tests of the profile-switching disclosure screen. The first uses the configuration
 * as the signed-in base leaves it. It expects the page at the server's switching path, the accept
 * button disabled until the page finishes loading, and acceptance to open the settings with a flag
 * extra. The second writes a non-URL address through disclosureAt and expects nothing loaded, a
 * hidden page and a disabled button.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.ProfileSwitchingDisclosureActivity;
import com.banking.bankinglibrary.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.ConfigLoader;

/** The disclosures a user accepts before switching profiles, opened as the router opens them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDisclosureTest extends BankTestSupport.SignedIn {

    /**
     * Writes one profile step's disclosure as nested JSON, FISpecificConfiguration, userProfile,
     * then the step. For example ("switching", "not a page") gives "switching": {"disclosure":
     * {"enabled": true, "url": "not a page"}}.
     */
    private static void disclosureAt(String profileStep, String url) {
        ConfigLoader.update("{\"FISpecificConfiguration\": {\"userProfile\": {\"" + profileStep
                + "\": {\"disclosure\": {\"enabled\": true, \"url\": \"" + url + "\"}}}}}");
    }

    @Test
    public void theSwitchingDisclosureIsAcceptedOnceItsPageHasLoadedAndOpensTheSettings() {
        String url = server.getUrl() + "disclosures/switching";
        ProfileSwitchingDisclosureActivity screen = Robolectric.buildActivity(ProfileSwitchingDisclosureActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.webView);
        View accept = screen.findViewById(R.id.acceptButton);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());
        // Accept starts disabled while the page has not finished loading.
        assertFalse(accept.isEnabled());

        // Robolectric's WebView loads no real page, so the client's start and finish callbacks are
        // called by hand in the order a real load would call them.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertTrue(accept.isEnabled());

        accept.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to false here, so this passes only if the screen put true into the
        // settings intent.
        assertTrue(next.getBooleanExtra("switchingDisclosureAccepted", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anInvalidSwitchingDisclosureAddressLoadsNothingAndCannotBeAccepted() {
        // Must run before the activity is built, so the screen reads the invalid address during
        // setup.
        disclosureAt("switching", "not a page");
        ProfileSwitchingDisclosureActivity screen = Robolectric.buildActivity(ProfileSwitchingDisclosureActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.webView);
        // A null last URL means loadUrl was never called on the page.
        assertNull(shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, page.getVisibility());
        assertFalse(screen.findViewById(R.id.acceptButton).isEnabled());
    }
}
