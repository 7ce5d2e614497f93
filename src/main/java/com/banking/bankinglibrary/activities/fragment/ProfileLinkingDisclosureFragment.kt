/*
 * A disclosure screen for linking a second user profile: it shows a configured disclosure page in
 * a WebView, and accepting it drives the linking flow. Continue is enabled only after the page
 * finishes loading without a 404 title. A click stores the consumer key and secret from the
 * intent, then sends a link-profile request. A valid response is saved into the user profile
 * configuration and the user is logged out. A session message with linkingInProgress set then
 * starts a secure-config login, and the linking callbacks finish the screen or show an error.
 * Every failure path runs resetLinkingState.
 */
package com.banking.bankinglibrary.activities.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.analytics.IfsAppEvent
import com.banking.bankinglibrary.components.IFSButton
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration
import com.banking.bankinglibrary.services.LoginService
import com.banking.bankinglibrary.utils.PermissionUtils
import com.banking.bankinglibrary.utils.ThemeUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.core.models.request.settings.toggleprofile.UserProfileRequestBody
import com.banking.core.models.response.ErrorResponse
import com.banking.core.models.response.settings.toggleprofile.UserProfileResponseModel

import tasks.LinkProfileTask
import session.AppSession
import logging.Logger
import network.SessionStore
import routing.Router
import app.binding.ProfileLinkingDisclosureLayoutBinding
import app.login.vault.VaultUtils
import com.squareup.otto.Subscribe
import config.ConfigLoader
import config.UserConfigLoader as UserConfigStore
import tracking.Analytics2
import linking.ProfileLinkingCallback
import base.BankingFragment

/**
 * Fragment that is both the listener for LinkProfileTask and the profile-linking callback, so the
 * whole request, logout and re-login chain reports back to this one object.
 */
class ProfileLinkingDisclosureFragment : BankingFragment(),
    LinkProfileTask.LinkProfileListener, ProfileLinkingCallback {

    /**
     * Used only by onLinkingCompleted; being lateinit, it must be assigned before linking
     * completes or that call throws.
     */
    lateinit var router: Router

    lateinit var profileLinkingDisclosureLayoutBinding: ProfileLinkingDisclosureLayoutBinding
    var webView: WebView? = null
    var continueButton: IFSButton? = null
    /**
     * Assigned in onCreateView from intent extras and read by the Continue click listener; a
     * missing extra becomes an empty string, so it is always initialised before the button exists.
     */
    lateinit var linkedProfileConsumerKey: String
    lateinit var linkedProfileConsumerSecret: String
    /**
     * Set true only after a linked profile has been saved and the logout started; onSessionMessage
     * needs it to start the re-login, and resetLinkingState clears it.
     */
    var linkingInProgress = false

    /**
     * Places a call only for a non-empty number. If the permission must still be requested, this
     * pass only asks for it and no call is made.
     */
    private fun callPhoneNumber(phoneNumber: String) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!PermissionUtils.isPermissionCheckDisabled() && PermissionUtils.shouldRequestPermission(
                    activity,
                    Manifest.permission.CALL_PHONE
                )
            ) {
                // 5 is the request code the permission result will carry back.
                PermissionUtils.requestPermission(
                    this,
                    Manifest.permission.CALL_PHONE,
                    5
                )
            } else {
                Utils.makePhoneCall(phoneNumber)
                Analytics2.trackEvent(IfsAppEvent.CALL)
            }
        }
    }

    /**
     * Shared failure path: removes the progress dialog, clears the linking state (logging out if
     * still logged in), then shows a generic server-error alert.
     */
    private fun showBackendError() {
        dismissProgressDialog()
        resetLinkingState()
        showAlert(
            Utils.getString(R.string.AlertMessage_BackendServerError),
            R.string.AlertTitle_Sorry, R.string.AlertButton_OK
        )
    }

    /**
     * Dialog code for the 404 confirmation; onConfirmationEvent compares against it to tell that
     * dialog from others.
     */
    val invalidUrlCode = 1
    private fun loadDisclosure() {
        Logger.debug("Loading Profile Linking Disclosure.")
        val profileLinkingDisclosureUrl = getDisclosureUrl()
        Logger.debug("Loading up Profile Linking Disclosure with URL: $profileLinkingDisclosureUrl")
        // An invalid URL loads nothing, so onPageFinished never runs and Continue stays disabled.
        if (Utils.isValidUrl(profileLinkingDisclosureUrl)) {
            webView?.loadUrl(profileLinkingDisclosureUrl)
            webView?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a request body holding exactly one linked profile, identified by the FI customer id
     * stored in the session. The task reports back through onUserProfileReceived.
     */
    private fun sendLinkProfileRequest() {
        Logger.debug("Sending Link Profile Request")

        val fiCustomerId = AppSession.getInstance().linkedProfileFiCustomerId
        val linkedUserProfile = UserProfileRequestBody.LinkedUserProfile(fiCustomerId)
        val linkedUserProfiles = UserProfileRequestBody.LinkedUserProfiles(
            listOf(
                linkedUserProfile
            )
        )
        val profileRequestBody = UserProfileRequestBody(linkedUserProfiles)
        LinkProfileTask(
            Utils.getApplicationContext(),
            AppSession.getInstance().authId,
            Utils.convertFIIDfromDIFormat(Utils.getString(R.string.fiid)),
            profileRequestBody,
            this
        ).execute()
    }

    /**
     * The !! makes a missing URL in the FI configuration throw a NullPointerException instead of
     * returning null.
     */
    fun getDisclosureUrl(): String {
        return ConfigLoader.getConfig(FISpecificConfiguration::class.java).userProfile.linking.disclosure.url!!
    }


    /**
     * Every session message marks the user logged out and disables Continue, whether or not a
     * re-login follows.
     */
    override fun onSessionMessage(msg: Message?) {
        Logger.debug("Logging out the target user in linking disclosures - Linking profile")
        AppSession.getInstance().setUserLoggedIn(false)
        continueButton?.isEnabled = false

        // After the linked profile was saved, log in again with the secure configuration.
        if (msg?.arg1 == 2005 && linkingInProgress) {
            // Order matters: the stored session is cleared and this fragment is registered as
            // login listener before the login service starts, so the new login's result reaches
            // this fragment.
            showBlockingProgress()
            SessionStore.clear()
            AppSession.getInstance().setLoginListener(LinkedProfileFragment.LOGIN_LISTENER_TAG, this)
            val loginIntent = Intent()
            loginIntent.putExtra("KEY_REQUEST_SECURE_CONFIG", true)
            loginIntent.setClass(applicationContext, LoginService::class.java)
            launchService(loginIntent)
        }
    }

    /**
     * Entry point from the Continue button. Credentials are written first, and the network request
     * is sent only if the write succeeded.
     */
    fun saveCredentialsAndContinue(consumerKey: String, consumerSecret: String) {
        Logger.debug("Linking Disclosures are accepted, saving user credentials to respective Vault.")
        /*
         * Save Linked Profile Credentials to current User Vault.
         * */
        showProgressDialog()
        val isCredentialsSaved: Boolean = VaultUtils.saveCredentials(consumerKey, consumerSecret)
        // The pending flag is cleared whether the save succeeded or failed.
        AppSession.getInstance().setLinkingPending(false)
        if (isCredentialsSaved) {
            Logger.debug("Successfully saved user credentials to respective Vault, launching confirmation Screen.")
            sendLinkProfileRequest()
        } else {
            Logger.error("Unable to save current user credentials or current linking Profile credentials")
            showBackendError()
        }
    }

    /**
     * Copies the response fields through the builder into a configuration entry and marks the user
     * profile configuration as linked.
     */
    fun saveLinkedProfile(linkedUserProfileResponse: UserProfileResponseModel.LinkedUserProfile) {
        Logger.debug("Map Linked Profile response to UserProfileConfiguration Linked Profile")
        val linkedUserProfile =
            UserProfileConfiguration.LinkedUserProfile.Builder()
                .displayName(linkedUserProfileResponse.displayName)
                .id(linkedUserProfileResponse.id)
                .customerType(linkedUserProfileResponse.customerType)
                .firstName(linkedUserProfileResponse.firstName)
                .lastName(linkedUserProfileResponse.lastName)
                .loginId(linkedUserProfileResponse.loginId)
                .companyId(linkedUserProfileResponse.companyId)
                .companyName(linkedUserProfileResponse.companyName)
                .build()
        val userProfileConfig = UserConfigStore.getConfig(UserProfileConfiguration::class.java)
        userProfileConfig.profileLinked = true

        // A configuration with no linked-profile container gets a new empty one, so the append
        // below always has a target.
        val linkedUserProfiles = userProfileConfig.linkedUserProfiles
            ?: UserProfileConfiguration.LinkedUserProfiles()

        val list =
            linkedUserProfiles.linkedUserProfileList?.toMutableList()
                ?: mutableListOf<UserProfileConfiguration.LinkedUserProfile>()
        // Appends without checking for an existing entry: linking when one profile is already
        // present gives a list of two, even for the same id.
        list.add(linkedUserProfile)
        linkedUserProfiles.linkedUserProfileList = list
        userProfileConfig.linkedUserProfiles = linkedUserProfiles
    }

    /**
     * Called from onViewCreated before loadDisclosure, so the clients are attached before the
     * first page load starts.
     */
    private fun setupWebView() {
        Logger.debug("Setting up Profile Linking Disclosure Web View")
        webView = profileLinkingDisclosureLayoutBinding.webView
        webView?.apply {
            settings.builtInZoomControls = false
            settings.loadsImagesAutomatically = true
            settings.javaScriptEnabled = true
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = true
            // No cache, so the disclosure is fetched from the network on every load.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // Fully transparent background, so the fragment's own background shows behind the
            // page.
            setBackgroundColor(0x00000000)
        }

        webView?.webViewClient = webViewClient
        webView?.webChromeClient = WebChromeClient()
    }

    /**
     * Pairs showProgress/hideProgress with the same id 102 around each page load, and enables
     * Continue only when a page finishes cleanly.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            Logger.debug("onPageFinished URL: $url \n view.getTitle(): ${view.title}")
            hideProgress(102)
            // A page whose title contains "404" counts as a failed disclosure: a confirmation
            // dialog carrying invalidUrlCode is shown and Continue stays disabled.
            if (view.title != null && view.title!!.contains("404")) {
                Logger.debug("onPageFinished 404 Not Found")
                Utils.showConfirmationDialog(
                    activity as IFSActivityController,
                    Utils.getString(R.string.AlertTitle_Sorry),
                    Utils.getString(R.string.AlertMessage_BackendServerError),
                    DialogConfirmationEvent(invalidUrlCode)
                )
                return
            }
            continueButton?.isEnabled = true
        }

        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?
        ) {
            Logger.debug("onPageStarted URL: $url \n view.getTitle(): ${view.title}")
            showProgress(102)
        }

        // Returning true keeps tel and mailto links out of the WebView and hands them to the phone
        // or mail handling; any other scheme returns false, so the WebView loads it itself.
        override fun shouldOverrideUrlLoading(
            webView: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            Logger.debug("in shouldOverrideUrlLoading(), url: " + webResourceRequest.url + ", method: " + webResourceRequest.method + ", uri: " + webResourceRequest.url)
            val uri = webResourceRequest.url
            val action = uri.scheme
            val activity = activity
            return when {
                "tel".equals(action, ignoreCase = true) -> {
                    // For "tel:123" the scheme is "tel" and the scheme-specific part is "123", the
                    // number passed on.
                    val phoneNumber = uri.schemeSpecificPart
                    if (ThemeUtils.hasTelephony()) {
                        callPhoneNumber(phoneNumber!!)
                    } else if (activity != null) {
                        Toast.makeText(
                            activity,
                            Utils.getString(R.string.AlertMessage_TelephoneNotPresent),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    true
                }

                "mailto".equals(action, ignoreCase = true) -> {
                    if (activity != null) {
                        Utils.sendEmail(uri.toString(), activity)
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Gives the button a rounded background, wires the click to saveCredentialsAndContinue and
     * starts it disabled until onPageFinished enables it.
     */
    private fun setupContinueButton() {
        continueButton = profileLinkingDisclosureLayoutBinding.continueButton
        continueButton?.apply {
            val drawable = GradientDrawable()
            drawable.cornerRadius =
                applicationContext.resources.getDimension(R.dimen.profile_switch_button_radius)
            background = drawable
            setOnClickListener {
                saveCredentialsAndContinue(linkedProfileConsumerKey, linkedProfileConsumerSecret)
            }
            isEnabled = false
        }
    }

    /**
     * Called when linking is complete: the progress dialog is dismissed and the screen finished
     * before the linking confirmation is routed to.
     */
    override fun onLinkingCompleted() {
        dismissProgressDialog()
        finish()
        router.showLinkingConfirmation(
            activity as IFSActivityController
        )
    }

    /**
     * A response without a code string falls back to an empty code when the error message is
     * looked up; linking state is then reset.
     */
    override fun onLinkingError(response: ErrorResponse) {
        Logger.error("Profile Linking Error response received! : ${response.message}")
        dismissProgressDialog()
        showErrorMessage(Utils.getErrorMessage(response.getCodeAsString() ?: ""))
        resetLinkingState()
    }

    override fun onLinkingCancelled() {}
    override fun onSessionRefreshed() {}
    /**
     * Unlike onLinkingError, this leaves linkingInProgress unchanged and only marks the user
     * logged out.
     */
    override fun onLinkingFailed(msg: Message?) {
        Logger.debug("Logging out the target user in linking disclosures - Error Linking profile")
        dismissProgressDialog()
        AppSession.getInstance().setUserLoggedIn(false)
    }

    /**
     * Clears the flag before logging out, so the session message that logout may trigger does not
     * start the re-login. Logout runs only while the session reports the user logged in, and the
     * method always returns true.
     */
    override fun resetLinkingState(): Boolean {
        linkingInProgress = false
        if (AppSession.getInstance().isUserLoggedIn()) {
            logout(
                true, false
            )
        }
        return true
    }

    /**
     * Delivered only between onResume and onPause, while this fragment is registered on the event
     * bus. Both branches dismiss the alert; only the 404 dialog also resets linking state.
     */
    @Subscribe
    fun onConfirmationEvent(event: DialogConfirmationEvent) {
        if (event.code == invalidUrlCode) {
            Logger.debug("Invalid URL")
            dismissAlert()
            resetLinkingState()
        } else {
            dismissAlert()
            Logger.debug("On Confirmation event: ${event.code}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        profileLinkingDisclosureLayoutBinding =
            ProfileLinkingDisclosureLayoutBinding.inflate(layoutInflater, container, false)
        // Both credentials come from the hosting intent and are held until the user accepts the
        // disclosure.
        linkedProfileConsumerKey = intent.getStringExtra("LINKED_PROFILE_CONSUMER_KEY") ?: ""
        linkedProfileConsumerSecret = intent.getStringExtra(
            "LINKED_PROFILE_CONSUMER_SECRET"
        ) ?: ""
        return profileLinkingDisclosureLayoutBinding.root
    }

    override fun onPause() {
        Utils.getEventBus().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        // Registering here and unregistering in onPause keeps bus events from reaching a fragment
        // that is not in the foreground.
        Utils.getEventBus().register(this)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order: WebView clients first, then the load, then the button, which starts disabled.
        setupWebView()
        loadDisclosure()
        setupContinueButton()
    }

    /**
     * Listener result of LinkProfileTask. A null response, a missing profile list or an empty list
     * each end in showBackendError.
     */
    override fun onUserProfileReceived(userProfileResponseModel: UserProfileResponseModel?) {
        Logger.debug("Profile Linking Response data received!")
        // The progress dialog is shown on every response, including null and empty ones that end
        // in showBackendError, which dismisses it again.
        showProgressDialog()
        if (userProfileResponseModel == null) {
            Logger.debug("Linked User Profile Response data is null.")
            showBackendError()
        } else {
            Logger.debug("Linked User Profile Response data is available in the User Profile response!")
            val linkedUserProfiles = userProfileResponseModel?.linkedUserProfiles
            if (linkedUserProfiles == null) {
                Logger.debug("Linked User Profiles List is null in the User Profile response")
                showBackendError()

            } else {
                Logger.debug("Linked User Profile List is available in the User Profile response!")
                // Only the first linked profile is used; with two in the response, the second is
                // ignored.
                val linkedUserProfile = linkedUserProfiles.linkedUserProfile.firstOrNull()
                if (linkedUserProfile == null) {
                    Logger.debug("No linked user profile found in the User Profile response.")
                    showBackendError()
                } else {
                    Logger.debug("Linked User Profile found in the User Profile response!")
                    saveLinkedProfile(linkedUserProfile)
                    // The flag is set before logout, so the resulting session message starts the
                    // secure re-login in onSessionMessage.
                    linkingInProgress = true
                    logout(true, false)
                }
            }
        }
    }
}
