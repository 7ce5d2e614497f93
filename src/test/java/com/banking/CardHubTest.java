package com.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.banking.cardhub.controllers.CardHubController;
import com.banking.cardhub.CardHubHelper;
import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.utils.OnDotAppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The card hub: the More page's Card hub opens the card hub screen, which starts the card SDK. This
 * build has no maps key, so the SDK is not set up (CardHubHelper.initSdk) and the card hub says
 * it is not available, and closes when that message is dismissed. A deployment that gives the
 * application its maps key gets the card SDK set up with the bank's card session, and the card hub
 * launches it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardHubTest extends BankTestSupport.WithServer {

    @Test
    public void cardHubWithoutTheCardSdkSaysItIsNotAvailable() throws Exception {
        AccountDetailActivity home = SignedInUser.dashboard("alice", "Password1");
        Intent open = BankTestSupport.openFeature(home, "Card hub");
        assertEquals(CardHubController.class.getName(), open.getComponent().getClassName());
        CardHubController hub = Robolectric.buildActivity(CardHubController.class, open).setup().get();

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(hub.getString(com.banking.cardhub.R.string.no_data_try_again_title),
                shadowOf(error).getMessage().toString());
        error.dismiss();
        BankTestSupport.drive(hub::isFinishing);
        assertTrue(hub.isFinishing());
    }

    /** The card SDK is a singleton of the process: the other test starts without it. */
    @After
    public void forgetTheCardSdk() {
        ReflectionHelpers.setStaticField(CardAppSDK.class, "instance", null);
        OnDotAppUtils.setSDKMode(false);
        CardHubHelper.INSTANCE.setShowingCardHub(false);
    }

    @Test
    public void cardHubWithTheDeploymentsMapsKeyLaunchesTheCardSdk() throws Exception {
        // The deployment's maps key, as a deployer's manifest value would give it.
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("com.google.android.geo.API_KEY", "deployment-maps-key");
        // A device has its Android id (Robolectric's has none).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-id");

        // The dashboard asks the server stand-in for the card session and initialises the card SDK with it.
        // The SDK's own start then loads its native library, whose name stays hidden: that is the
        // SDK's error path, reached after the SDK instance was made.
        ActivityController<AccountDetailActivity> opened = Robolectric.buildActivity(AccountDetailActivity.class,
                SignedInUser.signIn(SignedInUser.signInScreen(), "alice", "Password1"));
        try {
            opened.setup();
            BankTestSupport.drive(() -> false);
        } catch (UnsatisfiedLinkError expected) {
            assertTrue(CardHubHelper.INSTANCE.isSdkInitialized());
        }
        // The SDK's start waits for its key generation, which fails here, and then marks the
        // thread interrupted (MCSApplicationInitializer.generateAsyncKeys): the test goes on.
        Thread.interrupted();
        CardHubController hub = Robolectric.buildActivity(CardHubController.class,
                BankTestSupport.openFeature(opened.get(), "Card hub")).setup().get();

        // The card hub asks for the user's card session again and launches the card SDK.
        Intent[] started = new Intent[1];
        BankTestSupport.drive(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.beltera.mcs.spendinsights.view.LandingScreenActivity",
                started[0].getComponent().getClassName());
        assertFalse(hub.isFinishing());
    }

    /** The card SDK's own start, which needs its native library, as it runs on a device. */
    @Implements(MCSApplicationInitializer.class)
    public static class ShadowCardSdkStart {
        @Implementation
        protected void init(Context context) {
        }
    }

    @Test
    @Config(shadows = ShadowCardSdkStart.class)
    public void cardSdkStepUpIsNotPassedWithoutVerifyingTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("com.google.android.geo.API_KEY", "deployment-maps-key");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-id");
        Robolectric.buildActivity(AccountDetailActivity.class,
                SignedInUser.signIn(SignedInUser.signInScreen(), "alice", "Password1")).setup();
        BankTestSupport.drive(CardHubHelper.INSTANCE::isSdkInitialized);

        // A sensitive card operation: the card SDK asks the bank app to verify the user again.
        Boolean[] verified = new Boolean[1];
        CardAppSDK.getInstance().getStepUpAuthenticationListener()
                .onStepUpAuthenticationRequired((success, payload) -> verified[0] = success);
        assertEquals(Boolean.FALSE, verified[0]);
    }
}
