package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LinkPersonalProfileActivity;
import com.banking.bankinglibrary.activities.ProfileLinkingConfirmationActivity;
import com.banking.bankinglibrary.utils.DepositSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import session.AppSession;

/** Profile linking's screens: the confirmation, and the link screen's title and close. */
@RunWith(RobolectricTestRunner.class)
public class ProfileLinkingScreensTest extends BankTestSupport.WithServer {

    @Before
    public void start() throws Exception {
        DepositSessionManager.getInstance().setTimeoutMs(0);
        SignedInUser.home("alice", "Password1");
    }

    @After
    public void stop() {
        AppSession.getInstance().setProfileLinked(false);
        AppSession.getInstance().setDeviceSupported(false);
        DepositSessionManager.getInstance().stop();
    }

    @Test
    public void theConfirmationSaysTheProfileIsLinkedAndCloseEndsTheLinking() {
        AppSession.getInstance().setDidLinkPersonalProfile(true);
        ProfileLinkingConfirmationActivity screen = Robolectric.buildActivity(ProfileLinkingConfirmationActivity.class).setup().get();
        assertEquals(screen.getString(R.string.linked_personal_profile_confirmation_message),
                ((TextView) screen.findViewById(R.id.txt_profile_linking_confirmation)).getText().toString());
        assertEquals(screen.getString(R.string.enable_profile_linking_title), screen.getSupportActionBar().getTitle().toString());

        // The close button stands on the left, in the back button's place.
        Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        assertFalse(AppSession.getInstance().getDidLinkPersonalProfile());
    }

    @Test
    public void aLinkedProfileOnADeviceThatCannotLinkIsSignedInto() {
        AppSession.getInstance().setProfileLinked(true);
        AppSession.getInstance().setDeviceSupported(false);
        AppSession.getInstance().setDidLinkPersonalProfile(true);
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
}
