package com.beltera.mcs.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.MCSApplicationInitializer;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.push.PushNotificationManager;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;
import com.beltera.mcs.sdk.exception.ValidationException;
import com.beltera.mcs.sdk.internal.CardAppConfigManager;
import com.beltera.mcs.sdk.internal.CardAppDeviceConfigManager;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.sdk.internal.CardAppSessionHelper;
import com.beltera.mcs.sdk.internal.CardAppUserConfigManager;
import com.beltera.mcs.sdk.internal.helper.CardAppPushNotificationHelper;
import com.beltera.mcs.sdk.internal.utils.CardAppConfigStorage;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.Res;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The card app as its host sees it: initialise it with a configuration, then launch it for the
 * signed-in user (or for a tapped notification), hand it push messages and end its session.
 */
public final class CardAppSDK {
    private static final String TAG = "CardAppSDK";
    /** Navigation type: the card app opens its own screens. */
    public static final int NAVIGATION_TYPE_ACTIVITY = 0;
    /** Navigation type: the host shows the card app's screens as fragments (getFragmentView). */
    public static final int NAVIGATION_TYPE_FRAGMENT = 1;
    /** The intent extra of the screen the host is asked to show (see CardHubHelper). */
    public static final String EXTRA_SCREEN_PARAMS = "sdk_screen_param";
    /** The intent extra of a tapped notification's data. */
    public static final String EXTRA_NOTIFICATION_DATA = "cardAppNotificationData";

    /** The fragments of the card app's screens, by CardAppScreenParams screen type; each has
     * a static getInstance(CardAppScreenParams). */
    private static final String[] SCREEN_FRAGMENTS = {
            null,
            "com.beltera.mcs.views.fragment.CardDetailFragment",
            "com.beltera.mcs.views.videoview.VideoViewFragment",
            "com.beltera.mcs.views.videoview.VideoViewFragment",
            "com.beltera.mcs.views.fragment.HybridHomeFragment"
    };

    private static CardAppSDK instance;
    private static CardAppLaunchListener launchListener;
    private static int navigationType = NAVIGATION_TYPE_ACTIVITY;

    private final MCSLogger logger = new MCSLogger();
    private final Context context;
    private CardAppInitializationListener initializationListener;
    private CardAppSessionListener sessionListener;
    private StepUpAuthenticationListener stepUpAuthenticationListener;

    public interface CardAppInitializationListener {
        void onCardAppInitialized(CardAppSDK cardAppSDK);

        void onCardAppInitializationFailed(CardAppError error);
    }

    public interface CardAppLaunchListener {
        /** The card app's first screen is up. */
        void onCardAppLaunched();

        void onCardAppLaunchFailed(CardAppError error);

        /** The host is asked to show a card app screen (getFragmentView) in its own activity. */
        void launchScreen(CardAppScreenParams screenParams);

        void showLoadingIndicator(boolean show);

        void exitFromCardApp();
    }

    public interface CardAppSessionListener {
        void onSessionTimeout();

        void renewSession(OnCardAppSessionCreationCallback onCardAppSessionCreationCallback);

        void updateHostAppSessionTime();
    }

    public interface OnCardAppSessionCreationCallback {
        void onSessionCreated(CardAppUserConfiguration userConfiguration);
    }

    public interface StepUpAuthenticationCallback {
        void onStepUpAuthenticationCompleted(boolean success, String payload);
    }

    public interface StepUpAuthenticationListener {
        void onStepUpAuthenticationRequired(StepUpAuthenticationCallback callback);
    }

    public interface CardAppResultCallback {
        void onResult(CardAppResult result);
    }

    private CardAppSDK(Context context) {
        this.context = context;
    }

    /**
     * Checks the configuration, keeps it, starts the card app's services
     * (MCSApplicationInitializer) and tells the listener how it went.
     */
    public static synchronized void initialize(Context context, CardAppConfiguration configuration,
                                               CardAppInitializationListener listener) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            configuration.validate();
        } catch (ValidationException e) {
            new MCSLogger().error(TAG, "invalid configuration: " + e.getMessage());
            if (listener != null) {
                listener.onCardAppInitializationFailed(CardAppError.create(CardAppError.ERROR_INVALID_CONFIGURATION, e.getMessage()));
            }
            return;
        }
        MCSApplicationInstance.init(appContext);
        OnDotAppUtils.setSDKMode(true);
        CardAppConfigManager.init(appContext, configuration);
        CardAppSDK sdk = new CardAppSDK(appContext);
        sdk.initializationListener = listener;
        instance = sdk;
        MCSApplicationInitializer.getInstance().init(appContext);
        if (listener != null) {
            listener.onCardAppInitialized(sdk);
        }
    }

    public static synchronized CardAppSDK getInstance() throws CardAppNotInitializedException {
        if (instance == null) {
            throw new CardAppNotInitializedException("CardAppSDK.initialize has not been called");
        }
        return instance;
    }

    public static void setCardAppLaunchListener(CardAppLaunchListener listener) {
        launchListener = listener;
    }

    public static void setNavigationType(int type) {
        navigationType = type;
    }

    /** True when the host shows the card app's screens as fragments. */
    public static boolean isNavigationSupported() {
        return navigationType == NAVIGATION_TYPE_FRAGMENT;
    }

    public static boolean isDebugModeEnabled() {
        return CardAppConfigManager.isDebugModeEnabled();
    }

    public CardAppLaunchListener getLaunchListener() {
        return launchListener;
    }

    public CardAppSessionListener getSessionListener() {
        return sessionListener;
    }

    public void setSessionListener(CardAppSessionListener listener) {
        this.sessionListener = listener;
    }

    public StepUpAuthenticationListener getStepUpAuthenticationListener() {
        return stepUpAuthenticationListener;
    }

    public void setCardAppStepUpAuthenticationListener(StepUpAuthenticationListener listener) {
        this.stepUpAuthenticationListener = listener;
    }

    /** Opens the card app's first screen for the signed-in user. */
    public void launch(Context context, CardAppUserConfiguration userConfiguration) {
        CardAppUserConfigManager.getInstance().setCardAppUserConfiguration(userConfiguration);
        CardAppLauncher.getInstance().setLauncherType(CardAppLauncher.LauncherType.NORMAL_LAUNCH);
        startLandingPage(context, null);
    }

    /** Opens the card app for a notification the user tapped. */
    public void launchForNotification(Context context, CardAppUserConfiguration userConfiguration,
                                      CardAppNotificationData notificationData) {
        CardAppUserConfigManager.getInstance().setCardAppUserConfiguration(userConfiguration);
        CardAppLauncher.getInstance().setLauncherType(CardAppLauncher.LauncherType.NOTIFICATION_LAUNCH);
        CardAppPushNotificationHelper.getInstance().setNotificationData(notificationData);
        startLandingPage(context, notificationData);
    }

    private void startLandingPage(Context context, CardAppNotificationData notificationData) {
        if (isNavigationSupported() && launchListener != null) {
            CardAppScreenParams params = new CardAppScreenParams(CardAppScreenParams.SCREEN_DASHBOARD);
            if (notificationData != null) {
                params.addParams(EXTRA_NOTIFICATION_DATA, notificationData);
            }
            launchListener.launchScreen(params);
            return;
        }
        Intent intent = OnDotAppUtils.getLandingPageIntent(context);
        if (notificationData != null) {
            intent.putExtra(EXTRA_NOTIFICATION_DATA, notificationData);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            logger.error(TAG, "launch failed: " + e.getMessage());
            sendCardAppLaunchFailed(CardAppError.create(CardAppError.ERROR_NOT_INITIALIZED, e.getMessage()));
        }
    }

    /** Hands a push message to the card app; the result says whether it was the card app's. */
    public CardAppNotificationResult onNotificationReceived(Context context, Intent launchIntent, RemoteMessage remoteMessage) {
        return PushNotificationManager.getInstance().handleNotificationResponse(context, launchIntent, remoteMessage, null);
    }

    /** Keeps the device's new push token and icon; the card server learns them at next sign-in. */
    public void updateDevice(Context context, CardAppDeviceConfiguration deviceConfiguration, CardAppResultCallback callback) {
        CardAppDeviceConfigManager.getInstance().setCardAppDeviceConfiguration(deviceConfiguration);
        CardAppConfigStorage.saveDeviceConfig(context, deviceConfiguration);
        if (deviceConfiguration != null && deviceConfiguration.getPushNotificationToken() != null) {
            OnDotAppUtils.setNotificationToken(context, deviceConfiguration.getPushNotificationToken());
        }
        if (callback != null) {
            callback.onResult(CardAppResult.create(true, null));
        }
    }

    public void clearCardAppSession() {
        CardAppSessionHelper.getInstance().clearSession();
    }

    /** The fragment of a card app screen, for hosts that show the card app in their activity. */
    public Fragment getFragmentView(CardAppScreenParams screenParams) {
        int type = screenParams.getScreenType();
        String name = type > 0 && type < SCREEN_FRAGMENTS.length ? SCREEN_FRAGMENTS[type] : null;
        if (name == null) {
            return null;
        }
        try {
            Method factory = Class.forName(name).getMethod("getInstance", CardAppScreenParams.class);
            return (Fragment) factory.invoke(null, screenParams);
        } catch (ReflectiveOperationException e) {
            logger.error(TAG, "no fragment for screen " + type + ": " + e);
            return null;
        }
    }

    /** The host's resources as the card app reads them (its branding colours applied). */
    public Resources getSDKRes(Resources resources, Context context) throws CardAppNotInitializedException {
        if (instance == null) {
            throw new CardAppNotInitializedException("CardAppSDK.initialize has not been called");
        }
        return new Res(resources, context);
    }

    public void onLaunchCompleted(Context context) {
        if (launchListener != null) {
            launchListener.onCardAppLaunched();
        }
    }

    public void sendCardAppLaunchFailed(CardAppError error) {
        if (launchListener != null) {
            launchListener.onCardAppLaunchFailed(error);
        }
    }

    public void sendSdkInitializeFailure(Context context, CardAppResult result) {
        if (initializationListener != null) {
            initializationListener.onCardAppInitializationFailed(result.getError());
        }
    }

    /** A notification asks for a card's detail screen in the host's activity. */
    public void launchCardDetailFragmentOnParentActivity(HashMap<String, Object> extras) {
        CardAppScreenParams params = new CardAppScreenParams(CardAppScreenParams.SCREEN_DASHBOARD);
        if (extras != null) {
            for (java.util.Map.Entry<String, Object> entry : extras.entrySet()) {
                params.addParams(entry.getKey(), entry.getValue());
            }
        }
        if (launchListener != null) {
            launchListener.launchScreen(params);
        }
    }
}
