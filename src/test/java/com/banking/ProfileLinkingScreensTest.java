/*
 * Robolectric tests of the profile-linking screens. They are driven by flags on the shared
 * AppSession singleton, which each test sets before building its activity. The tests check the
 * confirmation's message and the titles the link screen picks from the linked and device-supported
 * flags. They also check that the home menu item finishes a screen and clears its flags. The last
 * test runs the whole disclosure flow: accept, wait for the login service intent, check the stored
 * linked profile, run the service, then expect the confirmation.
 */
package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LinkPersonalProfileActivity;
import com.banking.bankinglibrary.activities.ProfileLinkingConfirmationActivity;
import com.banking.bankinglibrary.activities.ProfileLinkingDisclosureActivity;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration;
import com.banking.bankinglibrary.services.LoginService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import config.UserConfigLoader;

import session.AppSession;

/** Profile linking's screens: the confirmation, and the link screen's title and close. */
@RunWith(RobolectricTestRunner.class)
public class ProfileLinkingScreensTest extends BankTestSupport.SignedIn {

    /**
     * The session singleton keeps these two flags from one test to the next, so both are turned
     * off after each test.
     */
    @After
    public void forgetProfileLinking() {
        AppSession.getInstance().setProfileLinked(false);
        AppSession.getInstance().setDeviceSupported(false);
    }

    @Test
    public void theConfirmationSaysTheProfileIsLinkedAndCloseEndsTheLinkingOnTheSettings() {
        // Set to true first so the false read after closing shows the close cleared it.
        AppSession.getInstance().setDidLinkPersonalProfile(true);
        ProfileLinkingConfirmationActivity screen = Robolectric.buildActivity(ProfileLinkingConfirmationActivity.class).setup().get();
        assertEquals(screen.getString(R.string.linked_personal_profile_confirmation_message),
                ((TextView) screen.findViewById(R.id.txt_profile_linking_confirmation)).getText().toString());
        // The confirmation uses the same title as the link screen on a device that can link.
        assertEquals(screen.getString(R.string.enable_profile_linking_title), screen.getSupportActionBar().getTitle().toString());

        // The close button stands on the left, in the back button's place (ProfileSwitchTest
        // closes it after a link, which opens the settings).
        Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        assertFalse(AppSession.getInstance().getDidLinkPersonalProfile());
    }

    @Test
    public void aLinkedProfileOnADeviceThatCannotLinkIsSignedInto() {
        // Linked but unsupported; together with the next test this shows that the supported flag
        // alone picks the title.
        AppSession.getInstance().setProfileLinked(true);
        AppSession.getInstance().setDeviceSupported(false);
        AppSession.getInstance().setDidLinkPersonalProfile(true);
        // Set to true so the check after closing can show the close cleared it as well.
        AppSession.getInstance().setLogOut(true);
        LinkPersonalProfileActivity screen = Robolectric.buildActivity(LinkPersonalProfileActivity.class).setup().get();
        assertEquals(screen.getString(R.string.authenticate_linked_profile_title), screen.getSupportActionBar().getTitle().toString());

        Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        assertFalse(AppSession.getInstance().getDidLinkPersonalProfile());
        assertFalse(AppSession.getInstance().isLogOut());
    }

    @Test
    public void aDeviceThatCanLinkIsAskedToLinkTheProfile() {
        AppSession.getInstance().setProfileLinked(true);
        AppSession.getInstance().setDeviceSupported(true);
        LinkPersonalProfileActivity screen = Robolectric.buildActivity(LinkPersonalProfileActivity.class).setup().get();
        assertEquals(screen.getString(R.string.enable_profile_linking_title), screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void acceptingTheLinkingDisclosureLinksTheProfileAndShowsTheConfirmation() throws Exception {
        String url = server.getUrl() + "disclosures/linking";
        // This customer id is expected to return later as the login id of the first stored linked
        // profile.
        AppSession.getInstance().setLinkedProfileFiCustomerId("bob");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileLinkingDisclosureActivity.class)
                .putExtra("LINKED_PROFILE_CONSUMER_KEY", "key-1").putExtra("LINKED_PROFILE_CONSUMER_SECRET", "secret-1");
        ProfileLinkingDisclosureActivity screen = Robolectric.buildActivity(ProfileLinkingDisclosureActivity.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.webView);
        View accept = screen.findViewById(R.id.continueButton);
        assertEquals(url, Shadows.shadowOf(page).getLastLoadedUrl());
        // Only the finish callback is fired here, and that alone is enough to enable continue.
        assertFalse(accept.isEnabled());
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, url);

        // Accepting sends the link; the bank's answer is kept and the session ends, then the
        // sign-in step that follows the link completes it.
        accept.performClick();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Null until a started service is seen; if none appears within 20 seconds, the loop ends
        // with null and the read below throws instead of asserting.
        Intent login = null;
        long end = System.currentTimeMillis() + 20_000;
        while (login == null && System.currentTimeMillis() < end) {
            // Each pass advances the main looper by 10 ms and then sleeps 10 ms of real time. This
            // lets both posted main-thread work and work outside the looper move on before the
            // next check.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            login = app.getNextStartedService();
            Thread.sleep(10);
        }
        assertEquals(LoginService.class.getName(), login.getComponent().getClassName());
        // The extra defaults to false, so the login service must have been asked for the secure
        // configuration.
        assertTrue(login.getBooleanExtra("KEY_REQUEST_SECURE_CONFIG", false));
        // Reads the profile configuration stored after the bank answered, to check the link was
        // kept before the service runs.
        UserProfileConfiguration profiles = UserConfigLoader.get(UserProfileConfiguration.class);
        assertTrue(profiles.isProfileLinked());
        assertEquals("bob", profiles.getLinkedUserProfiles().getLinkedUserProfileList().get(0).getLoginId());

        // Runs the captured login intent through the service's create and start (flags 0, start id
        // 1). Idling the looper afterwards lets its posted work start the confirmation screen.
        Robolectric.buildService(LoginService.class, login).create().startCommand(0, 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProfileLinkingConfirmationActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
