/*
 * Hosts a React Native unified-accounts screen inside an activity and connects it to the native
 * session. When UAS is enabled, onCreate finds the React view, shows a blocking loading dialog and
 * waits for the shared React instance manager's context. Once the context is ready, the companion
 * callback starts the React app with props built from AppSession and the OAuth config. Pause,
 * resume and destroy are forwarded to that manager. Between onStart and onStop the activity is
 * registered on the event bus, so a confirmed exit dialog reaches onDialogConfirmation and leads
 * to logout.
 */
package com.banking.uas.controllers

import com.facebook.react.ReactInstanceManager
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.banking.IFSApplication
import com.banking.R
import com.banking.bankinglibrary.activities.GliaController
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.XSellActivity
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.utils.LoginPreferences
import com.banking.bankinglibrary.utils.StringEncoder
import com.banking.bankinglibrary.utils.Utils
import com.banking.bankinglibrary.worker.LogoutWorker
import com.banking.home.controllers.ReactContextHelper
import com.banking.uas.ui.RNUnifiedAccountView
import com.facebook.react.bridge.ReactContext
import session.AppSession
import fa.OAuthConfig
import logging.Logger
import navigation.NavigationManager as NavigationHelper
import o7.DefaultOAuthConfig
import pa.EventEmitter
import com.squareup.otto.Subscribe
import app.userselect.DialogFactory
import t8.SignatureProvider
import java.lang.ref.WeakReference

class UnifiedAccountSummaryController : IFSActivityController() {

    companion object {
        /**
         * Held weakly so this static field does not keep a destroyed activity alive; each onCreate
         * overwrites it, so the most recently created instance wins.
         */
        private var instance: WeakReference<UnifiedAccountSummaryController>? = null

        /**
         * Callers must check both the returned reference and its get() result, since either can be
         * null.
         */
        fun getInstance(): WeakReference<UnifiedAccountSummaryController>? {
            return instance
        }

        /**
         * Called from the runWhenReady callback set up in onCreate; it starts the "Mobile"
         * component with freshly built props, and does nothing when reactView is null, as it is
         * when UAS is disabled.
         */
        fun onReactContextReady(
            controller: UnifiedAccountSummaryController,
            context: ReactContext
        ) {
            controller.reactView?.startReactApplication(controller.accountSource, "Mobile", controller.buildReactBundle())
        }
    }


    /**
     * Shared by showLoadingDialog2 and dismissLoadingDialog2 so both find the same fragment; the
     * dismiss method is public, so the dialog can be closed from outside this class.
     */
    val loadingDialogTag = "Loading_Dialog"
    private var reactView: RNUnifiedAccountView? = null
    private var accountSource: ReactInstanceManager? = null

    /**
     * Reads every value from AppSession at call time, so the props reflect the session as it is
     * when the React app starts, with credentials nested under "authInfo".
     */
    private fun buildReactBundle(): Bundle {
        val isFlyrContained = AppSession.getInstance().customerData

        val displayName = GliaController.getDisplayName(isFlyrContained)

        val bundle = Bundle().apply {
            putString("app", "MBA")
            putString("feature", "unifiedAccounts")
            putString("displayName", displayName)
            putString("ficustomerId", AppSession.getInstance().customerId)
            putBoolean("uasToggleStatus", AppSession.getInstance().isUasToggleOn)
            putBundle("authInfo", buildAuthInfoBundle())
            putString("preLoginConfig", AppSession.getInstance().preLoginConfig)
            putString("postLoginConfig", AppSession.getInstance().postLoginConfig)
        }

        return bundle
    }


    /**
     * If anything inside the try throws, the keys already put stay, the remaining ones in the try
     * are skipped, and the signature method and demo flag after the catch are still added.
     */
    private fun buildAuthInfoBundle(): Bundle {
        val isFlyrContained = AppSession.getInstance().customerData
        val oAuthConfig: OAuthConfig = DefaultOAuthConfig()
        val authBundle = Bundle()
        authBundle.putString("loginId", StringEncoder.encode(oAuthConfig.loginId))
        authBundle.putString("oauthVersion", "1.0")
        try {
            authBundle.putString("oauthConsumerKey", oAuthConfig.consumerKey)
            authBundle.putString("oauthConsumerSecret", oAuthConfig.consumerSecret)
            authBundle.putString(
                "clientAppCode",
                oAuthConfig.clientAppCode
            )
            authBundle.putString("appId", oAuthConfig.appId)
            authBundle.putString(
                "offeringId",
                oAuthConfig.offeringId
            )
            authBundle.putString(
                "sessionId",
                oAuthConfig.sessionId
            )
            authBundle.putString("oauthAccessToken", oAuthConfig.accessToken)
            authBundle.putString(
                "oauthAccessTokenSecret",
                oAuthConfig.accessTokenSecret
            )
            authBundle.putString("userId", oAuthConfig.userId)
            authBundle.putString("institutionId", oAuthConfig.institutionId)
            authBundle.putString("userAgent", oAuthConfig.userAgent)
            authBundle.putString("locale", oAuthConfig.locale)
            authBundle.putString("fiId", oAuthConfig.fiId)
            authBundle.putString(
                "appDIID",
                Utils.getString(R.string.fiid)
            )
            authBundle.putString("baseURL", oAuthConfig.baseUrl)

            // Falls back to the first word of the full name when no first name is stored
            var firstName =
                isFlyrContained.person?.personName?.firstName
            if (firstName == null) {
                // For example, a full name "Ana Maria Lopez" gives "Ana"; a name without spaces is
                // used whole, and an empty name gives an empty string.
                firstName = isFlyrContained.name.split(" ")[0]
            }
            authBundle.putString("firstName",
                firstName
            )
            authBundle.putString("oauthRealm", Utils.getString(R.string.service_url))
            authBundle.putString(
                "oauthAppToken",
                oAuthConfig.appToken
            )
            // A null exchange token becomes an empty string, so the key is always present in the
            // bundle.
            authBundle.putString(
                "exchangeToken",
                AppSession.getInstance().exchangeToken ?: ""
            )

            // Only a mask is logged: an empty string when the token is null or empty, "***"
            // otherwise.
            Logger.log(
                "exchange token %s",
                if (AppSession.getInstance().exchangeToken.isNullOrEmpty()) "" else "***"
            )
            authBundle.putString("apigeeURL", Utils.getApigeeUrl())
            authBundle.putString("fiDomainUrl", Utils.getString(R.string.fi_domain))
        } catch (e: Exception) {
        }

        authBundle.putString(
            "oauthSignatureMethod",
            SignatureProvider.getInstance().signatureMethod
        )
        authBundle.putBoolean("isDemoUser", Utils.isDemoMode)
        return authBundle
    }

    /**
     * CLEAR_TOP finishes any activities above an existing instance of the target in the task, so
     * that instance is reused instead of another copy being stacked; the receiving activity also
     * gets keyRestartGroup set to true.
     */
    private fun newIntentFor(cls: Class<*>) = Intent(
        applicationContext,
        cls
    ).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        putExtra("keyRestartGroup", true)
    }

    // Shows the loading dialog and sends the event to the React Native side
    @SuppressLint("VisibleForTests")
    private fun emitRefreshEvent(eventName: String) {
        // The dialog is shown before the event goes out, and nothing here closes it;
        // dismissLoadingDialog2 does that.
        showLoadingDialog2()
        EventEmitter().emit(accountSource?.currentReactContext, eventName)
    }


    /**
     * The event object carries type 1, which onDialogConfirmation treats as a confirmed exit. The
     * dialog is cancelable, and it is shown under this class's name as its tag.
     */
    private fun showExitConfirmation() {
        val dialogTitle = Utils.getString(R.string.AlertTitle_Confirmation)
        val dialogMessage = Utils.getString(R.string.Exit_confirmation_temp)
        val positiveButton = Utils.getString(R.string.AlertButton_Yes)
        // 1 marks a confirmed exit, handled in onDialogConfirmation
        val event = UnifiedDialogConfirmationEvent(1)
        val negativeButton = Utils.getString(R.string.AlertButton_No)

        val alertDialog = DialogFactory.newConfirmationDialog(
            dialogTitle,
            dialogMessage,
            positiveButton,
            event,
            negativeButton,
            null
        )
        alertDialog.setCancelable(true)
        alertDialog.show(
            supportFragmentManager,
            UnifiedAccountSummaryController::class.java.name
        )
    }


    /**
     * Reuses a dialog already registered under the tag instead of stacking a second one. Either
     * the reused dialog or the new one is made non-cancelable, so back presses cannot close it
     * while loading.
     */
    private fun showLoadingDialog2() {
        val loadingDialog: DialogFragment? =
            supportFragmentManager.findFragmentByTag(loadingDialogTag) as DialogFragment?
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false)
        }
        if (loadingDialog == null) {
            val newLoadingDialog = DialogFragment(R.layout.loading_dialog_fragment)
            newLoadingDialog.setCancelable(false)
            newLoadingDialog.show(supportFragmentManager, loadingDialogTag)
        }
    }

    private fun logout() {
        // In cross-sell mode no logout work is queued; the app only returns to XSellActivity.
        if (Utils.isXSellMode()) {
            startActivity(
                newIntentFor(XSellActivity::class.java)
            )
        } else {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // Unique work named "uas-logout" with KEEP means a second logout while one is still
            // pending adds nothing. The network constraint holds the worker until a connection
            // exists.
            if (Utils.isSessionActive()) {
                val logoutRequest = OneTimeWorkRequest.Builder(LogoutWorker::class.java)
                    .setConstraints(constraints).build()
                WorkManager.getInstance(Utils.getApplicationContext())
                    .enqueueUniqueWork("uas-logout", ExistingWorkPolicy.KEEP, logoutRequest)
            }
            // The login screen opens straight away, whether or not a worker was queued or has run.
            startActivity(
                newIntentFor(LoginActivity::class.java)
            )
        }
    }


    fun dismissLoadingDialog2() {

        val loadingDialogFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(loadingDialogTag)
        // The type check avoids acting on a fragment under the same tag that is not a dialog; when
        // nothing is found, nothing happens.
        if (loadingDialogFragment is DialogFragment) {
            loadingDialogFragment.dismiss()
        }
    }

    @SuppressLint("CutPasteId")
    override fun onCreate(bundle: Bundle?) {
        val bundleToPass =  bundle
        // With UAS enabled, null is passed to super, so saved fragment state from an earlier
        // instance is not restored.
        super.onCreate(if (Utils.isUasEnabled()) null else bundleToPass)
        Utils.setCurrentActivity(this)
        instance = WeakReference(this)

        inflateWithFragmentIds(R.layout.activity_uas_page_rn, null)
        accountSource =
            (application as IFSApplication).appComponent.uasAccountSource


        if (Utils.isUasEnabled()) {
            // This lookup must come after the layout is inflated above, or it returns null.
            reactView = findViewById<RNUnifiedAccountView>(R.id.uas_rn_view)
            window.addFlags(1 shl 31)

            val unifiedAccountView2: RNUnifiedAccountView? = reactView
            if (unifiedAccountView2 != null) {
                unifiedAccountView2.setId(-1)
            }
            accountSource =
                (application as IFSApplication).appComponent.uasAccountSource
            // runWhenReady defers starting the React app until a context exists; the loading
            // dialog shown just after covers the screen meanwhile.
            accountSource?.let {
                val controller = this
                ReactContextHelper.runWhenReady(
                    it,
                ) { context -> onReactContextReady(controller, context) }
            }
            showLoadingDialog2()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host destroy is forwarded first, then the React app is unmounted from the view.
        accountSource?.onHostDestroy(this)
        reactView?.unmountReactApplication()
    }

    @Subscribe
    fun onDialogConfirmation(unifiedDialogConfirmationEvent: UnifiedDialogConfirmationEvent?) {
        Logger.log("onDialogConfirmation")
        // Null events and every confirmation type other than 1 are ignored.
        if (unifiedDialogConfirmationEvent == null || unifiedDialogConfirmationEvent.confirmationType != 1) {
            return
        }
        logout()
    }

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        var handled = false
        // Back finishes this activity when the navigation helper reports somewhere to go back to,
        // and otherwise asks the user to confirm the exit. Either way the key is consumed; other
        // keys go to the superclass.
        if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            if (NavigationHelper.canNavigateBack()) {
                finish()
            } else {
                showExitConfirmation()
            }
            handled = true
        }
        return if (handled) true else super.onKeyDown(keyCode, keyEvent)
    }

    override fun onPause() {
        super.onPause()
        accountSource?.onHostPause(this)
    }

    override fun onResume() {
        super.onResume()
        accountSource?.onHostResume(this)
        headerBar.setVisible(true)
        // The back button is hidden first and shown again only when back navigation is possible,
        // so it matches the same check used by onKeyDown.
        headerBar.setBackButtonVisible(false)
        if (NavigationHelper.canNavigateBack()) {
            headerBar.setBackButtonVisible(true)
        }
        applyWindowInsets()
        if (Utils.isUasEnabled()) {
            accountSource?.onHostResume(this)
            // The flag is not cleared here, so each resume while it stays true emits the refresh
            // again and shows the loading dialog again.
            if (LoginPreferences.getBoolean("refreshUASAccounts")) {
                emitRefreshEvent("refreshUASAccounts")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.log("Register for events")
        // Registering here and unregistering in onStop means bus events, including the exit
        // confirmation, are delivered only while the activity is started.
        Utils.getEventBus().register(this)
    }

    override fun onStop() {
        super.onStop()
        Logger.log("Deregister for events.")
        Utils.getEventBus().unregister(this)
    }
}
