/*
 * Connects the app to CardAppSDK. Session data comes from SessionRequestCommand, which runs only
 * while AppSession has an active session. initCardApp feeds that data into initSdk, which builds
 * deployment, server and device configurations and initializes the SDK. startCardHub feeds it into
 * launchCardApp, which opens the SDK, for a notification saved earlier by extractNotificationData
 * if one is pending. An invalid/expired token, an SDK session timeout and SDK init error code 5
 * all lead to logoutAndRedirect. That clears the SDK session, then either opens XSellActivity or
 * enqueues LogoutWorker and opens LoginActivity.
 */
package com.banking.cardhub

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import interaction.CardHubInteractor
import logging.Logger
import presentation.CardHubPresenter
import session.AppSession

import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.XSellActivity
import com.banking.bankinglibrary.notifications.ns.NSCoordinator
import com.banking.bankinglibrary.utils.DepositSessionManager
import com.banking.bankinglibrary.utils.Utils
import com.banking.bankinglibrary.worker.LogoutWorker
import com.banking.cardhub.controllers.CardHubController
import com.banking.core.commands.BridgeError
import com.banking.core.commands.SessionRequestCommand
import com.banking.core.models.response.ErrorResponse
import com.banking.core.models.response.OndotSessionsResponse
import com.google.firebase.messaging.RemoteMessage
import com.beltera.mcs.CardAppActivityLifeCycleCallback
import com.beltera.mcs.CardAppLifeCycleOwner
import com.beltera.mcs.sdk.CardAppConfiguration
import com.beltera.mcs.sdk.CardAppDeploymentConfiguration
import com.beltera.mcs.sdk.CardAppDeviceConfiguration
import com.beltera.mcs.sdk.CardAppError
import com.beltera.mcs.sdk.CardAppNotificationData
import com.beltera.mcs.sdk.CardAppResult
import com.beltera.mcs.sdk.CardAppSDK
import com.beltera.mcs.sdk.CardAppScreenParams
import com.beltera.mcs.sdk.CardAppServerConfiguration
import com.beltera.mcs.sdk.CardAppUserConfiguration
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException

import java.nio.charset.Charset
import java.util.UUID

object CardHubHelper {

    /**
     * Receives onInitialized and onError from this object; set through setCardHubListener.
     */
    private var cardHubListener: CardHubListener? = null
    /**
     * Saved by extractNotificationData and consumed once by the next launchCardApp.
     */
    private var pendingNotificationData: CardAppNotificationData? = null
    /**
     * Only written by setShowingCardHub and read by isShowingCardHub.
     */
    private var showingCardHub = false

    /**
     * Passes the response's app token, FI token and domain to initSdk.
     */
    private fun initSdkOnSessions(application: Application, response: OndotSessionsResponse) {
        initSdk(
            application,
            response.appToken,
            response.fiToken,
            response.domain
        )
    }

    private fun showError(context: Context, errorResponse: ErrorResponse) {
        // When the response has no message, the localized network error text is used.
        cardHubListener?.onError(
            errorResponse.message
                ?: context.getString(com.banking.cardhub.R.string.no_data_network_error)
        )
    }

    private fun launchCardApp(
        context: Context,
        response: OndotSessionsResponse
    ) {
        // Only the first session entry is used; an empty list throws IndexOutOfBoundsException.
        val session = response.responseDataList[0]
        val cardAppUserConfiguration = buildUserConfiguration(session.subscriberReferenceId, session.ssoPayload)

        // The device update below runs only when an FCM token exists, but the launch goes ahead
        // either way.
        val token = NSCoordinator.getFcmToken()

        Logger.log("FCM TOKEN:: " + if (token != null) "available" else "null")

        token?.let {
            val cardAppConfiguration: CardAppDeviceConfiguration =
                CardAppDeviceConfiguration.builder()
                    .appIcon(com.banking.cardhub.R.drawable.icon)
                    .deviceUniqueId(getDeviceUniqueId(context))
                    .pushNotificationToken(token)
                    .build()
            // The result goes to onDeviceUpdated, which has an empty body.
            CardAppSDK.getInstance().updateDevice(context, cardAppConfiguration) { r -> onDeviceUpdated(r) }
        }
        // The listener is told and the deposit session started before the SDK is launched.
        cardHubListener?.onInitialized()
        DepositSessionManager.getInstance().start()
        // Pending data is cleared before use, so a notification launch happens only once; with
        // nothing pending, a plain launch runs.
        pendingNotificationData?.let {
            pendingNotificationData = null
            CardAppSDK.getInstance().launchForNotification(context, cardAppUserConfiguration, it)
        } ?:
            CardAppSDK.getInstance().launch(context, cardAppUserConfiguration)
    }

    private fun onDeviceUpdated(result: CardAppResult) {
    }

    fun onNotificationReceived2(
        context: Context,
        launchIntent: Intent,
        remoteMessage: Any
    ) {
        // remoteMessage is cast to RemoteMessage, so another type throws ClassCastException;
        // nothing is forwarded unless the SDK instance exists.
        if (isSdkInitialized()) {
            CardAppSDK.getInstance()
                .onNotificationReceived(context, launchIntent, remoteMessage as RemoteMessage)
        }
    }

    fun extractNotificationData(intent: Intent): Boolean {
        // Returns true whenever the extra key exists, even if the stored value turns out to be
        // null.
        if (intent.hasExtra("cardAppNotificationData")) {
            pendingNotificationData = intent.getSerializableExtra("cardAppNotificationData") as CardAppNotificationData?
            return true
        }
        return false
    }

    fun setCardHubListener(cardHubListener: CardHubListener) {
        CardHubHelper.cardHubListener = cardHubListener
    }

    fun setShowingCardHub(showingCardHub: Boolean) {
        CardHubHelper.showingCardHub = showingCardHub
    }

    fun initCardApp(app: Application) {
        // Runs only with card hub enabled; session errors are dropped, so a failed session request
        // leaves the SDK uninitialized.
        if (Utils.isCardHubEnabled()) {
            requestSessions(app.applicationContext,
                { response -> initSdkOnSessions(app, response) },
                { error -> ignoreError(error) })
        }
    }

    private fun ignoreError(error: ErrorResponse) {

    }

    fun registerLifecycleCallbacks(app: Application) {
        if (Utils.isCardHubEnabled()) {
            app.registerActivityLifecycleCallbacks(CardAppActivityLifeCycleCallback())
            ProcessLifecycleOwner.get().lifecycle.addObserver(CardAppLifeCycleOwner())
        }
    }
    private fun requestSessions(
        context: Context,
        onSuccess : (OndotSessionsResponse)-> Unit,
        onFailed: (ErrorResponse) -> Unit,
    ) {
        // Without an active AppSession neither callback runs, so callers get no success and no
        // error.
        if (AppSession.getInstance().hasActiveSession()) {
            SessionRequestCommand(context, SessionResponseCallback(onSuccess, context, onFailed)).execute()
        }
    }

    fun clearSession() {
        // Both checks must pass; a disabled card hub skips clearing even if the SDK is up.
        if (isSdkInitialized() && Utils.isCardHubEnabled()) {
            CardAppSDK.getInstance().clearCardAppSession()
        }
    }

    fun attachController(controller: CardHubController) {
        // The presenter and interactor are attached to the same controller, which then holds the
        // interactor.
        val presenter = CardHubPresenter().also{
            it.attach(controller)
        }
        val interactor = CardHubInteractor(controller).also {
            it.setPresenter(presenter)
        }

        controller.interactor = interactor
    }

    fun buildUserConfiguration(
        referenceId: String,
        ssoPayload: String
    ): CardAppUserConfiguration {
        val cardAppUserConfiguration: CardAppUserConfiguration =
            CardAppUserConfiguration.builder()
                .subscriberReferenceId(referenceId)
                .ssoPayload(ssoPayload)
                .build()
        return cardAppUserConfiguration
    }

    fun resolveScreenFragment(
        extras: Bundle,
        result: (Fragment) -> Unit
    ) {
        val sdk_screen_param = "sdk_screen_param"
        // Nothing happens when the extra is absent; a Parcelable of another type makes the cast
        // throw.
        extras.getParcelable<Parcelable>(sdk_screen_param)
            ?.let { screenParams ->
                result(
                CardAppSDK.getInstance()
                    .getFragmentView(screenParams as CardAppScreenParams)
            )
        }
    }
    /**
     * Synchronized on this object. The id is a name-based (MD5, version 3) UUID of the UTF-8 bytes
     * of ANDROID_ID, so the same ANDROID_ID gives the same string each time.
     */
    @Synchronized
    fun getDeviceUniqueId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return UUID.nameUUIDFromBytes(
            androidId.toByteArray(Charset.forName("utf8"))
        ).toString()
    }

    /**
     * Declared to throw CardAppNotInitializedException and simply delegates to the SDK.
     */
    @Throws(CardAppNotInitializedException::class)
    fun getSdkResources(resources: Resources, context: Context): Resources {

        return CardAppSDK.getInstance().getSDKRes(resources, context)
    }

    /**
     * NEW_TASK lets callers start the activity from an Application context, as the session
     * handlers do; CLEAR_TOP and the keyRestartGroup extra go with it.
     */
    private fun createIntent(context: Context, aClass: Class<*>): Intent {
        val intent = Intent(context, aClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("keyRestartGroup", true)
        return intent
    }
    private fun initSdk(application: Application, appToken: String, fiToken: String, domain: String) {
        val ai = application.packageManager.getApplicationInfo(
            application.packageName,
            PackageManager.GET_META_DATA
        )
        val googleApiKey = ai.metaData.getString("com.google.android.geo.API_KEY")
        // A missing or empty Maps API key in the manifest meta-data stops initialization with no
        // error reported.
        if (googleApiKey == null || googleApiKey.isEmpty()) {
            return
        }

        val uniqueId = getDeviceUniqueId(application)
        val cardAppDeploymentConfiguration: CardAppDeploymentConfiguration =
            CardAppDeploymentConfiguration.builder()
                .appToken(appToken)
                .fiToken(fiToken)
                .deploymentToken(application.getString(com.banking.cardhub.R.string.app_token))
                .googleAPIKey(googleApiKey)
                .build()


        // Server Configuration
        val cardAppServerConfiguration: CardAppServerConfiguration =
            CardAppServerConfiguration.builder()
                .endPoint("$domain/fiserver")
                .disableSSL(false)
                .publicKeys(null)
                .build()

        // Device Configuration
        val pushToken = NSCoordinator.getFcmToken()
        // With no FCM token, a blank push token is used, unlike launchCardApp, which skips the
        // update.
        val cardAppDeviceConfiguration: CardAppDeviceConfiguration =
            CardAppDeviceConfiguration.builder()
                .appIcon(com.banking.cardhub.R.drawable.icon)
                .deviceUniqueId(uniqueId)
                .pushNotificationToken(pushToken ?: "")
                .build()

        val cardAppConfiguration = CardAppConfiguration
            .builder(application) // app reference
            .deploymentConfiguration(cardAppDeploymentConfiguration) // Deployment Configuration
            .serverConfiguration(cardAppServerConfiguration) // Server Configuration
            .deviceConfiguration(cardAppDeviceConfiguration) // Device Configuration
            .appBranding(null) // app branding object
            .appADABranding(null) // app ADA branding object
            .isMultiUserModeEnabled(true) // multi-user mode flag
            .build()

        // register SDK Launch Handler
        CardAppSDK.setCardAppLaunchListener(
            CardAppLaunchHandler(application))

        // Set Navigation Type for SDK
        CardAppSDK.setNavigationType(0)

        // Initialize SDK
        CardAppSDK.initialize(
            application,
            cardAppConfiguration,
            CardAppInitializationHandler(application))

        // Set Session Handler
        CardAppSDK.getInstance()
            .setSessionListener(CardAppSessionHandler(application))
    }

    fun isSdkInitialized(): Boolean {
        // Any exception from getInstance counts as not initialized.
        try {
            return CardAppSDK.getInstance() != null
        } catch (e: Exception) {

        }
        return false
    }

    fun isShowingCardHub() : Boolean {
        return showingCardHub
    }

    fun startCardHub(context: Context){
        // Without the SDK, the listener gets the try-again text and no session request is made.
        if (isSdkInitialized()) {
            requestSessions(context,
                {response -> launchCardApp(context, response)},
                {error -> showError(context, error)})
        } else {
            cardHubListener?.onError(
                    context.getString(com.banking.cardhub.R.string.no_data_try_again_title)
            )
        }
    }

    interface CardHubListener {
        fun onInitialized()
        fun onError(message: String)
        fun onResult(result: Parcelable)
    }

    /**
     * Turns SessionRequestCommand callbacks into the lambdas passed to requestSessions.
     */
    private class SessionResponseCallback(
        private val onSuccess: (OndotSessionsResponse) -> Unit,
        private val context: Context,
        private val onFailed: (ErrorResponse) -> Unit,
    ) :
        SessionRequestCommand.Callback {
        override fun onSessionsReceived(response: OndotSessionsResponse) {
            onSuccess.invoke(response)
        }

        override fun onSessionsFailed(response: ErrorResponse) {
            // This is a substring match; a match logs out and redirects instead of calling
            // onFailed.
            if (response.message?.contains("Token is invalid/expired") == true) {
                with(CardHubHelper) { context.logoutAndRedirect() }
            } else {
                onFailed.invoke(response)
            }
        }
    }

    /**
     * A Context extension, so the handlers can call it on an Application; it starts activities
     * through createIntent.
     */
    fun Context.logoutAndRedirect() {
        clearSession()
        BridgeError.reset()
        if (Utils.isXSellMode()) {
            val intent = createIntent(this, XSellActivity::class.java)
            startActivity(intent)
        } else {
            val logoutWorkRequestConstraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build()
            // Unique work "cardhub-logout" with KEEP means an already pending logout under that
            // name stays and this one is dropped; it also needs a network connection.
            if (Utils.shouldEnqueueLogout()) {
                val logoutRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
                    LogoutWorker::class.java)
                    .setConstraints(logoutWorkRequestConstraints)
                    .build()
                WorkManager.getInstance(Utils.getAppContext())
                    .enqueueUniqueWork(
                        "cardhub-logout",
                        ExistingWorkPolicy.KEEP, logoutRequest
                    )
            }
            // The login screen opens whether or not logout work was enqueued.
            val intent = createIntent(this, LoginActivity::class.java)
            startActivity(intent)
        }

    }

    private class CardAppSessionHandler(
        private val application: Application,
    ) : CardAppSDK.CardAppSessionListener {
        override fun onSessionTimeout() {
            with(CardHubHelper) { application.logoutAndRedirect() }
        }

        /**
         * On success, the SDK gets a user configuration built from the first session entry and the
         * deposit session time is refreshed; on failure, the callback is not called.
         */
        override fun renewSession(onCardAppSessionCreationCallback: CardAppSDK.OnCardAppSessionCreationCallback) {
            CardHubHelper.requestSessions(
                application.applicationContext,
                { response ->
                    val session = response.responseDataList[0]
                    onCardAppSessionCreationCallback.onSessionCreated(
                        CardHubHelper.buildUserConfiguration(session.subscriberReferenceId, session.ssoPayload))
                    DepositSessionManager.getInstance().updateSessionTime()
                },
                { error ->
                    CardHubHelper.cardHubListener?.onError(
                        error.message ?: application.getString(R.string.no_data_network_error)
                    )
                })

        }

        override fun updateHostAppSessionTime() {
            DepositSessionManager.getInstance().updateSessionTime()
        }
    }

    private class CardAppInitializationHandler(
        private val application: Application,
    ) : CardAppSDK.CardAppInitializationListener {

        override fun onCardAppInitializationFailed(error: CardAppError) {
            // Only error code 5 causes logout; other codes are ignored.
            if (error.errorCode == 5) {
                with(CardHubHelper) { application.logoutAndRedirect() }
            }
        }

        override fun onCardAppInitialized(cardAppSDK: CardAppSDK) {
            // Each step-up request is completed at once with false and a blank value.
            cardAppSDK.setCardAppStepUpAuthenticationListener { callback: CardAppSDK.StepUpAuthenticationCallback -> completeStepUp(callback)  }
        }

        private fun completeStepUp(callback: CardAppSDK.StepUpAuthenticationCallback) {
            callback.onStepUpAuthenticationCompleted(false, "")
        }
    }
}
