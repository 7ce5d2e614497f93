/*
 * Both tests call CardAppSDK.initialize with a configuration from the helper, differing only in
 * the app token. With a valid token, initialization stops with UnsatisfiedLinkError before either
 * listener runs, yet getInstance still yields an SDK whose launch starts the landing screen. With
 * an empty token, failure is reported through the listener. After each test the SDK singleton and
 * SDK mode are reset.
 */
package com.beltera.mcs.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import com.beltera.mcs.R;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;
import com.beltera.mcs.utils.OnDotAppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** The host initialises the card SDK and launches it: the card app's landing screen opens. */
@RunWith(RobolectricTestRunner.class)
public class CardAppSdkTest {

    /**
     * Only the app token varies between tests; the endpoint is built from the same resource
     * strings as the other server tests, with SSL disabled and multi-user mode on.
     */
    private static CardAppConfiguration configuration(Application app, String appToken) {
        return CardAppConfiguration.builder(app)
                .deploymentConfiguration(CardAppDeploymentConfiguration.builder()
                        .appToken(appToken).fiToken("fi").deploymentToken("deployment").build())
                .serverConfiguration(CardAppServerConfiguration.builder()
                        .endPoint(app.getString(R.string.app_cbesUrl_value)
                                + app.getString(R.string.app_server_deploymentType_value))
                        .disableSSL(true).build())
                .deviceConfiguration(CardAppDeviceConfiguration.builder().deviceUniqueId("device").build())
                .isMultiUserModeEnabled(true)
                .build();
    }

    /** The SDK is a singleton of the process: later tests (the bank's card hub) start without it. */
    @After
    public void forgetTheSdk() {
        // Clearing the static instance and turning SDK mode off return the process to its state
        // before initialize, so no later test sees this test's SDK.
        ReflectionHelpers.setStaticField(CardAppSDK.class, "instance", null);
        OnDotAppUtils.setSDKMode(false);
    }

    @Test
    public void initializeThenLaunchOpensTheLandingScreen() throws CardAppNotInitializedException {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<CardAppSDK> initialized = new AtomicReference<>();
        AtomicReference<CardAppError> failed = new AtomicReference<>();
        // The error escapes initialize itself rather than reaching the failure listener, which is
        // why it is caught here.
        try {
            CardAppSDK.initialize(app, configuration(app, "app"), new CardAppSDK.CardAppInitializationListener() {
                @Override
                public void onCardAppInitialized(CardAppSDK cardAppSDK) {
                    initialized.set(cardAppSDK);
                }

                @Override
                public void onCardAppInitializationFailed(CardAppError error) {
                    failed.set(error);
                }
            });
            fail("the native library's name is hidden: loading it fails here");
        } catch (UnsatisfiedLinkError expected) {
            // MCSApplicationInitializer.init got as far as its native library, whose name stays hidden.
            assertTrue(Arrays.stream(expected.getStackTrace())
                    .anyMatch(frame -> frame.getMethodName().equals("loadNativeLibrary")));
        }
        // Both references still null show that the error propagated before either listener was
        // called.
        assertNull(failed.get());
        assertNull(initialized.get());

        // Robolectric records activities started from the application instead of running them, and
        // getNextStartedActivity returns the intent launch produced.
        CardAppSDK.getInstance().launch(app, CardAppUserConfiguration.builder().subscriberReferenceId("s").build());
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.beltera.mcs.spendinsights.view.LandingScreenActivity", started.getComponent().getClassName());
    }

    @Test
    public void configurationWithoutAnAppTokenIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<CardAppError> failed = new AtomicReference<>();
        // failed is read right after this call without waiting, so the test expects the listener
        // to be called synchronously inside initialize.
        CardAppSDK.initialize(app, configuration(app, ""), new CardAppSDK.CardAppInitializationListener() {
            @Override
            public void onCardAppInitialized(CardAppSDK cardAppSDK) {
            }

            @Override
            public void onCardAppInitializationFailed(CardAppError error) {
                failed.set(error);
            }
        });
        // The null check comes first so that a missing error fails the assertion instead of
        // throwing NullPointerException.
        assertTrue(failed.get() != null && failed.get().getErrorCode() == CardAppError.ERROR_INVALID_CONFIGURATION);
    }
}
