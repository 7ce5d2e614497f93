/*
 * Drives the signed-in settings screen: it builds each settings row from session state and
 * configuration, and runs the flows that switch between a business profile and its linked personal
 * profile, link a profile and unlink it. setUpAllRows runs from onActivityCreated and again on
 * every onResume. The row setups write per-row visibility flags that hideUnneededBlocks reads at
 * the end, so their order matters. Dialog buttons post Otto events carrying integer codes, which
 * the three @Subscribe handlers dispatch; the bus is registered only between onResume and onPause.
 * A switch runs as a chain of callbacks (startSwitch, onSwitchInitiationSuccess, a logout message
 * routed to handleSwitchFlowLogout, authenticateTargetProfile, onSwitchAuthenticationSuccess, then
 * a LoginService start), and AppSession carries the original and linked profile names and types
 * and the isSwitchedProfile toggle between the steps.
 */
package com.banking.bankinglibrary.activities.fragment

import tracking.Analytics2 as Analytics
import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.banking.bankinglibrary.utils.AccessTokenHandler as AuthTokenStore
import base.BankingFragment
import biocatch.BioCatchManager
import bridge.BridgeResponse
import bridge.BridgeState
import callbacks.SwitchAuthenticationCallbacks
import callbacks.SwitchInitiationCallbacks
import callbacks.UnlinkCallbacks
import theme.ThemeColors
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.AccountDetailActivity
import com.banking.bankinglibrary.activities.FingerPrintSettingsActivity
import com.banking.bankinglibrary.activities.MySettingsActivity
import com.banking.bankinglibrary.activities.PostLoginConditionsActivity
import com.banking.bankinglibrary.activities.PushNotificationActivity
import com.banking.bankinglibrary.activities.QuickAccessActivity
import com.banking.bankinglibrary.activities.MySettingsActivity as SSOBrowserActivity
import com.banking.bankinglibrary.activities.SettingsActivity
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.epoxylogin.BiometricUtils
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.events.DialogNeutralEvent
import com.banking.bankinglibrary.events.DialogRejectionEvent
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.JSON.userConfiguration.AccountPreferencesConfiguration
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration
import com.banking.bankinglibrary.notifications.mais.MAISCoordinator
import com.banking.bankinglibrary.notifications.ns.NSCoordinator
import com.banking.bankinglibrary.services.LoginService
import com.banking.bankinglibrary.utils.AccountOrderManager
import com.banking.bankinglibrary.utils.AppModeUtils
import com.banking.bankinglibrary.utils.AppPreferences
import com.banking.bankinglibrary.utils.AppTheme
import com.banking.bankinglibrary.utils.DateFormatUtils
import com.banking.bankinglibrary.utils.DeviceUtils
import com.banking.bankinglibrary.utils.HeaderProvider
import com.banking.bankinglibrary.utils.IntentLauncher
import com.banking.bankinglibrary.utils.PermissionUtils
import com.banking.bankinglibrary.utils.PreferenceUtils as PreferenceStore
import com.banking.bankinglibrary.utils.SessionCleaner
import com.banking.bankinglibrary.utils.StringEncoder
import com.banking.bankinglibrary.utils.Utils
import com.banking.core.commands.BioCatchCommand
import com.banking.core.models.request.settings.toggleprofile.UserProfileRequestBody
import com.banking.core.models.response.BioCatchResponseModel
import com.banking.core.models.response.ErrorResponse
import com.banking.core.models.response.settings.toggleprofile.UserProfileResponseModel
import com.banking.core.models.response.settings.toggleprofile.UserProfileSwitchAuthenticationsResponseModel
import com.banking.core.models.response.settings.toggleprofile.UserProfileSwitchInitiationResponseModel
import com.google.android.material.materialswitch.MaterialSwitch
import config.ConfigLoader
import config.UserConfigLoader as UserConfigStore
import app.binding.SettingsLayoutBinding
import app.userselect.DialogFactory
import com.squareup.otto.Subscribe
import linking.ProfileLinkingCallback
import logging.Logger
import login.BiometricStateHolder
import login.LoginKeyProvider
import routing.Router
import session.AppSession
import startup.AppInitializer
import switching.ProfileSwitcher
import vault.VaultKeyStore
import app.login.vault.VaultUtils

/**
 * Serves as the listener for switch initiation results, switch authentication results and unlink
 * results, and as the profile linking callback. ProfileSwitcher calls receive `this` and answer
 * through the overrides below.
 */
class SettingsFragment : SettingsFragmentBase(),
    SwitchInitiationCallbacks.Listener,
    SwitchAuthenticationCallbacks.Listener,
    UnlinkCallbacks.Listener,
    ProfileLinkingCallback {

    /**
     * Each of these getters reads configuration again through UserConfigStore or ConfigLoader on
     * every access; the fragment caches none of it.
     */
    val isProfileLinked2: Boolean
        get() = userProfileConfiguration.isProfileLinked()

    val isProfileLinkingEnabled2: Boolean
        get() = userProfileConfiguration.isProfileLinkingEnabled()

    val isSwitchingDisclosureEnabled: Boolean
        get() = fiSpecificConfiguration.userProfile.switching.disclosure.isEnabled

    val isSwitchingSpeedbumpEnabled: Boolean
        get() = fiSpecificConfiguration.userProfile.switching.speedbump.isEnabled

    /**
     * Only the first linked entry is used anywhere in this class. A null linkedUserProfiles or a
     * null list gives null, which startProfileSwitching turns into a not-linked error.
     */
    val firstLinkedUserProfile: UserProfileConfiguration.LinkedUserProfile?
        get() {
            val linkedUserProfiles = userProfileConfiguration.linkedUserProfiles
            return linkedUserProfiles?.linkedUserProfileList?.get(0)
        }

    /**
     * Read by unlinkProfile, which sends the id of element 0 as the profile to unlink.
     */
    val linkedUserProfileList: List<UserProfileConfiguration.LinkedUserProfile>
        get() = userProfileConfiguration.linkedUserProfiles.linkedUserProfileList

    /**
     * Title for the account type label. A signed-in business session gets the business title;
     * otherwise a linked profile gets the retail title; otherwise the result is an empty string,
     * which setUpAccountProfileRow replaces with a localized business or personal label.
     */
    val profileAccountType: String
        get() =
            if (BankingFragment.isSignedIn() && AppSession.get().isBusinessProfile) {
                fiSpecificConfiguration.userProfile.businessTitle.string!!
            } else if (isProfileLinked2) {
                fiSpecificConfiguration.userProfile.retailTitle.string!!
            } else {
                ""
            }

    val userProfileConfiguration: UserProfileConfiguration
        get() = UserConfigStore.getConfiguration(UserProfileConfiguration::class.java) as UserProfileConfiguration

    val fiSpecificConfiguration: FISpecificConfiguration
        get() = ConfigLoader.getConfiguration(FISpecificConfiguration::class.java) as FISpecificConfiguration

    /**
     * Every code handled here comes from a dialog built in this class. 8 comes from
     * showErrorDialog with logout on confirmation, 2 from the speedbump's read-disclosure button,
     * 4 from confirming the remember-device dialog, 6 from confirming unlink and 7 from the unlink
     * success dialog. The code-less DialogConfirmationEvent() posted by other error dialogs
     * matches no branch and is ignored.
     */
    @Subscribe
    fun onConfirmationEvent(event: DialogConfirmationEvent) {
        when (event.code) {
            8 -> handleUnsuccessfulSwitch()
            // Code 2 navigates only while disclosure is enabled, the same condition under which
            // showSwitchSpeedbumpDialog adds the button that posts it.
            2 -> if (isSwitchingDisclosureEnabled) {
                router.navigateToSwitchDisclosure(requireActivity())
            }

            // The user confirmed turning remember-device off. The session flag and the switch are
            // both set to false, so they stay in step.
            4 -> {
                AppSession.get().isRememberDevice = false
                rememberDeviceSwitch!!.isChecked = false
            }

            6 -> unlinkProfile()
            // After a successful unlink the bridge state is reset and the dashboard is relaunched,
            // so the screens are rebuilt without the linked profile.
            7 -> {
                BridgeState.reset()
                val dashBoard = Intent(activity, AccountDetailActivity::class.java)
                IntentLauncher.launch(router, activity, dashBoard, true, true)
                Logger.logger.info("Unlink successful")
            }
        }
    }

    /**
     * Code 3 comes from the speedbump's cancel button, and the empty branch consumes it with no
     * action. The unlink dialog's cancel posts DialogRejectionEvent(3), which onRejectionEvent
     * does not match either.
     */
    @Subscribe
    fun onNeutralEvent(event: DialogNeutralEvent) {
        when (event.code) {
            3 -> {
            }
        }
    }

    /**
     * Code 1 is the speedbump's continue button, which goes straight into switching. Code 5 comes
     * from cancelling the remember-device dialog and re-checks the switch the user had just
     * unchecked.
     */
    @Subscribe
    fun onRejectionEvent(event: DialogRejectionEvent) {
        when (event.code) {
            1 -> startProfileSwitching()
            5 -> rememberDeviceSwitch!!.isChecked = true
        }
    }

    /**
     * First callback of a switch. A null response ends the flow with an error whose confirmation
     * does not log out. Otherwise the response and a login name are stored in fields for
     * authenticateTargetProfile and onSwitchAuthenticationSuccess. isSwitchInitiated is also set,
     * so that handleLogoutMessage later routes the logout into handleSwitchFlowLogout.
     */
    override fun onSwitchInitiationSuccess(switchInitiationResponse: UserProfileSwitchInitiationResponseModel?) {
        if (switchInitiationResponse == null) {
            Logger.logger.warn("User Profile Switch Initiation process is successful but the response is null")
            hideProgress()
            val message = Utils.getStringForId(R.string.switch_profile_error_message)
            showErrorDialog(message, false)
            return
        }
        Logger.logger.info("User Profile Switch Initiation process is successful")
        AppSession.get().setSwitchInitiated(true)
        this.switchInitiationResponse = switchInitiationResponse
        // The login name comes from entry 0 of additionalInfo. authenticateTargetProfile later
        // dereferences this field with !!, so it must be set before that step.
        originalLoginName = switchInitiationResponse.additionalInfo.entry[0].value.toString()

        Logger.logger.info("Vault Details before Logging out")
        VaultUtils.logVaultContents()

        ProfileSwitcher.prepareSwitch()
    }

    /**
     * This failure happens before any session is cleared, so handleErrorResponse shows only
     * dialogs whose confirmation does not log out.
     */
    override fun onSwitchInitiationFailed(errorResponse: ErrorResponse) {
        Logger.logger.warn("User Profile Switch Initiation process Failed.")
        handleErrorResponse(errorResponse)
    }

    /**
     * Business sessions go straight to showSwitchedAccounts. For other profiles the updateAcc
     * preference is set to false and LoginService is started with KEY_GET_FI_CUSTOMER.
     */
    override fun onSwitchProfileLogin() {
        Logger.logger.info("Switch Profile Login")
        AppSession.get().setSwitchingProfile(true)
        if (AppSession.get().isBusinessProfile) {
            showSwitchedAccounts()
        } else {
            PreferenceStore.putBoolean("updateAcc", false)
            val intent = Intent()
            intent.putExtra("KEY_GET_FI_CUSTOMER", true)
            intent.setClass(applicationContext, LoginService::class.java)
            startLoginService(intent)
        }
    }

    /**
     * Final step of a switch. A null model arrives after handleSwitchFlowLogout has already
     * cleared the old session, so the error dialog uses code 8, which logs out on confirmation.
     */
    override fun onSwitchAuthenticationSuccess(tokenResponseModel: UserProfileSwitchAuthenticationsResponseModel?) {
        if (tokenResponseModel == null) {
            Logger.logger.warn("User Profile Switch Authentications Successful but Response is null")
            hideProgress()

            val message = Utils.getStringForId(R.string.switch_profile_error_message)
            showErrorDialog(message, true)
            return
        }

        showSwitchingProgress()

        // A non-empty stored token is copied into the session header map under the authorization
        // header name. headerMap must be non-null here, or !! throws.
        if (!TextUtils.isEmpty(AuthTokenStore.getToken())) {
            val headerMap = AppSession.get().headerMap
            headerMap!![Utils.getStringForId(R.string.authorization_token)] = AuthTokenStore.getToken()
        }

        // The access token that ProfileSwitcher extracts from the response is stored only when
        // non-empty, together with the token-present flag.
        val accessToken = ProfileSwitcher.getToken(tokenResponseModel)
        if (!TextUtils.isEmpty(accessToken)) {
            AppSession.get().setAccessToken(accessToken)
            AppSession.get().setTokenPresent(true)
        }

        // profileLoginId is read before isSwitchedProfile is flipped, so it yields the target
        // profile's type. Example: unswitched with linkedProfileType "business" gives true,
        // business mode turns on, and isSwitchedProfile then becomes true. Flipping first would
        // read the original profile's type instead.
        val isBusinessProfile = profileLoginId.equals("BUSINESS", ignoreCase = true)
        AppSession.get().setBusinessMode(isBusinessProfile)

        AppSession.get().isSwitchedProfile = !AppSession.get().isSwitchedProfile

        val targetLoginName = originalLoginName
        // Registers this fragment for logout messages under BaseMfaFragment.LOGOUT_LISTENER_ID
        // before LoginService starts.
        AppSession.get().registerLogoutListener(BaseMfaFragment.LOGOUT_LISTENER_ID.toLong(), this)
        // linkedProfileLoginName was set from the initiation response's userName in
        // authenticateTargetProfile. When it is null, the biometric session login id is left
        // unchanged.
        linkedProfileLoginName?.let { BiometricUtils.sessionLoginId = it }
        val loginService = Intent(applicationContext, LoginService::class.java)
        // LoginService receives the switching flag and the login name captured from the initiation
        // response.
        loginService.putExtra("isProfileSwitching", true)
        loginService.putExtra("currentlyLoggedInUserName", targetLoginName)
        startLoginService(loginService)
    }

    /**
     * The in-progress flag is cleared before an error that logs out on confirmation is shown,
     * because handleSwitchFlowLogout has already cleared the previous session.
     */
    override fun onSwitchAuthenticationFailed(errorResponse: ErrorResponse) {

        AppSession.get().setProfileSwitchInProgress(false)

        Logger.logger.warn("User Profile Switch Authentications Failed.")
        hideProgress()
        val message = Utils.getStringForId(R.string.switch_profile_error_message)
        showErrorDialog(message, true)
    }

    /**
     * Success with a null model is treated as a failure. Only a non-null model leads to deleting
     * the stored credentials and refreshing the rows.
     */
    override fun onUnlinkSuccess(userProfileResponseModel: UserProfileResponseModel?) {
        Logger.logger.info("Profile Unlinked Successful.")
        hideLoading()
        if (userProfileResponseModel == null) {
            Logger.logger.info("Profile Unlinking Response is null")
            val message = Utils.getStringForId(R.string.unlink_personal_profile_failed)
            showErrorDialog(message, false)
            return
        }
        deleteUserCredentials()
    }

    override fun onUnlinkFailed(errorResponse: ErrorResponse) {
        Logger.logger.warn("Profile Unlink Error response received! : %s", errorResponse.message)
        hideLoading()
        handleUnlinkFailure()
    }

    /**
     * Looks up the error text by message.arg2 in the session's error table, then passes the
     * message on to the base class as well.
     */
    override fun onErrorMessage(message: Message) {
        hideProgress()
        showErrorAlert(AppSession.get().getError(message.arg2).errorMessage, R.string.error_dialog_title)
        super.onErrorMessage(message)
    }

    fun onMySettingsClicked(view: View) {
        openMySettings()
    }

    /**
     * Sends the label and URL that setUpMySettingsRow cached in fields as the web view's title and
     * request URL.
     */
    fun openMySettings() {
        Utils.trackFeature("my_settings_feature")
        Utils.trackScreen("My_Settings")
        val intent = Intent(applicationContext, MySettingsActivity::class.java)
        intent.putExtra("KEY_SSO_WEBVIEW_TITLE", mySettingsLabel)
        intent.putExtra("KEY_SSO_REQUEST_URL", mySettingsUrl)
        startActivity(intent)
    }

    /**
     * super<SettingsFragmentBase> calls the base handler directly and skips this class's
     * onLogoutMessage, so the message is not routed back into handleLogoutMessage. The fragment is
     * finished afterwards.
     */
    fun handleRegularLogout(message: Message) {
        Logger.logger.info("Regular Logout in progress...")
        super<SettingsFragmentBase>.onLogoutMessage(message)
        finish()
    }

    /**
     * Only messages with arg1 equal to 2005 take the profile-aware path; all other messages go
     * unchanged to the base class.
     */
    override fun onLogoutMessage(message: Message) {
        Logger.logger.info("LOGOUT LISTENER Sending Notification is called %s", message)

        if (message.arg1 == 2005) {
            handleLogoutMessage(message)
        } else {
            super.onLogoutMessage(message)
        }
    }

    /**
     * Picks one of three logout paths, checked in order. A logout-target session re-registers this
     * listener and clears switch-in-progress without finishing. A switch started by
     * onSwitchInitiationSuccess while the user is still signed in continues the switch. Anything
     * else is handled as a regular logout.
     */
    fun handleLogoutMessage(message: Message) {

        val isSwitchInitiated = AppSession.get().isSwitchInitiated

        when {
            AppSession.get().isLogoutTarget -> {
                Logger.logger.info("Resetting the Logout listener")
                AppSession.get().registerLogoutListener(21112L, this)
                Logger.logger.info("Logging out the target user - Linking profile")

                AppSession.get().setProfileSwitchInProgress(false)
            }

            isSwitchInitiated && BankingFragment.isSignedIn() -> {
                handleSwitchFlowLogout()
            }


            else -> {
                handleRegularLogout(message)
            }
        }
    }

    /**
     * isSwitchInitiated is cleared first, so a later logout message is treated as a regular
     * logout. The method then wipes the session, marks the user logged out and authenticates
     * against the target profile with the stored initiation response.
     */
    fun handleSwitchFlowLogout() {
        Logger.logger.info("Switch Flow Logout in progress...")
        AppSession.get().setSwitchInitiated(false)
        clearSessionForSwitch()
        setLoggedIn(false)
        authenticateTargetProfile(switchInitiationResponse)
    }

    /**
     * Shuts down the session of the current profile while keeping the original and linked
     * profile details and the switched state needed to sign in to the target profile.
     */
    fun clearSessionForSwitch() {
        clearSession()
        NSCoordinator.stop()
        MAISCoordinator.shutdown()
        SessionCleaner.clear()
        Utils.clearSessionState()
        // These five values are read before AppSession.clear() and written back after it. The four
        // names and types must already be set when a switch starts, or the !! below throws; the
        // linked pair is written by setUpLinkedProfileRow.
        val originalProfileName = AppSession.get().originalProfileName
        val originalProfileType = AppSession.get().originalProfileType
        val linkedProfileName = AppSession.get().linkedProfileName
        val linkedProfileType = AppSession.get().linkedProfileType
        val isSwitchedProfile = AppSession.get().isSwitchedProfile
        AppSession.get().clear()
        saveOriginalProfileDetails(originalProfileName!!, originalProfileType!!)
        saveLinkedProfileDetails(linkedProfileName!!, linkedProfileType!!)
        AppSession.get().isSwitchedProfile = isSwitchedProfile
    }

    /**
     * Writes both values to AppSession; clearSessionForSwitch uses this to restore what clear()
     * wiped.
     */
    fun saveLinkedProfileDetails(linkedProfileUserName: String, linkedProfileUserType: String) {
        Logger.logger.info("saving Linked Profile Details %s", linkedProfileUserName)
        AppSession.get().setLinkedProfileName(linkedProfileUserName)
        AppSession.get().setLinkedProfileType(linkedProfileUserType)
    }

    fun saveOriginalProfileDetails(originalProfileUserName: String, originalProfileUserType: String) {
        Logger.logger.info("saving Original Profile Details %s", originalProfileUserName)
        AppSession.get().setOriginalProfileName(originalProfileUserName)
        AppSession.get().setOriginalProfileType(originalProfileUserType)
    }


    /**
     * Used by showSwitchedAccounts outside single-app mode. It resets the bridge state, clears the
     * awaiting flag and relaunches the accounts dashboard with a loading dialog requested.
     */
    private fun navigateToAccountsAfterSwitch() {
        hideProgress()
        BridgeState.reset()
        Logger.logger.info("No post-login conditions to handle; launching accounts after switching.")
        BridgeResponse.setAwaiting(false)
        val dashBoard = Intent(activity, AccountDetailActivity::class.java)
        dashBoard.putExtra("SHOW_LOADING_DIALOG", true)
        IntentLauncher.launch(router, activity, dashBoard, true, true)
    }

    private fun startPostLoginConditions() {
        Logger.logger.info("Handling post-login conditions after switching.")
        val intent = Intent(applicationContext, PostLoginConditionsActivity::class.java)
        // CLEAR_TASK combined with NEW_TASK starts post-login conditions in a fresh task and drops
        // the existing activity stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * The application and BioCatch are reinitialized for the switched profile first. A business
     * session where Utils.isProfileSwitchAllowed is false goes to the login screen and returns
     * without finishing. Otherwise single-app mode runs post-login conditions, other modes open
     * accounts, and the fragment is then finished.
     */
    override fun showSwitchedAccounts() {
        Logger.logger.info("show Accounts of the switched profiles")
        AppInitializer.initialize(applicationContext as Application)
        initBioCatchApi()
        if (AppSession.get().isBusinessProfile && !Utils.isProfileSwitchAllowed()) {
            openLoginScreen()
            return
        }
        if (AppModeUtils.isSingleAppMode()) {
            startPostLoginConditions()
        } else {
            navigateToAccountsAfterSwitch()
        }

        hideProgress()
        finish()
    }

    private fun initBioCatchApi() {
        Logger.logger.info("initializing BioCatchAPI.")
        BioCatchManager.init(requireContext(), BioCatchInitCallback())
    }

    /**
     * Declared without inner, so it holds no reference to the fragment. Both results are only
     * logged and do not affect the switch.
     */
    class BioCatchInitCallback : BioCatchCommand.Listener {

        override fun onSuccess(bioCatchResponseModel: BioCatchResponseModel?) {
            Logger.logger.info("BioCatch init success %s", bioCatchResponseModel)
        }

        override fun onFailure(errorResponse: ErrorResponse) {
            Logger.logger.info("BioCatch did not initialize: %s", errorResponse.message)
        }
    }

    /**
     * Runs at the start of every setUpAllRows. The extra is set back to false before switching
     * starts, so the passes from onActivityCreated and onResume start at most one switch per
     * acceptance.
     */
    fun handleSwitchingDisclosure() {
        val log = Logger.logger
        log.info("Handling Switching Disclosure Acceptance.")
        if (intent != null && intent.extras != null && intent.extras!!.getBoolean("switchingDisclosureAccepted")) {
            log.info("Switching Disclosure Accepted")
            intent!!.putExtra("switchingDisclosureAccepted", false)
            startProfileSwitching()
        }
    }

    /**
     * Handler for code 8. It drops user data and the session, returns to the landing screen and
     * resets application state.
     */
    fun handleUnsuccessfulSwitch() {
        Logger.logger.warn("handle Unsuccessful ProfileSwitch with logout.")
        clearUserData()
        clearSession()
        navigateToLanding()
        resetApplicationState()
        hideProgress()
    }

    /**
     * Needs a linked profile and stored credentials for the target. No linked profile shows an
     * error, and an empty targetDeviceId sends the user into startLinkingProcess. Otherwise
     * ProfileSwitcher.startSwitch is called with this fragment as listener, and the result arrives
     * in onSwitchInitiationSuccess or onSwitchInitiationFailed.
     */
    fun startProfileSwitching() {
        val log = Logger.logger
        log.info("handle Profile Switching")
        val linkedUserProfile = firstLinkedUserProfile ?: run {
            showProfileNotLinkedError()
            return
        }

        val targetDeviceId = this.targetDeviceId
        val profileName = loginIdForProfile
        if (!TextUtils.isEmpty(targetDeviceId)) {
            log.info("TargetDeviceId/ConsumerKey found so starting profile switching")
            showLoading()
            ProfileSwitcher.startSwitch(targetDeviceId, linkedUserProfile, profileName, this)
        } else {
            log.warn("No targetDeviceId/ConsumerKey found")
            startLinkingProcess()
        }
    }

    /**
     * Second network step, run after the session has been cleared. A null response is reported
     * with a dialog that logs out on confirmation. Otherwise the response's userName is kept for
     * onSwitchAuthenticationSuccess, and authentication uses the target key and the login name
     * saved in onSwitchInitiationSuccess, which must be non-null here.
     */
    fun authenticateTargetProfile(switchInitiationResponse: UserProfileSwitchInitiationResponseModel?) {
        if (switchInitiationResponse == null) {
            Logger.logger.warn("Authenticating with Target User Profile but the switch initiation process response is null")
            hideProgress()

            val message = Utils.getStringForId(R.string.switch_profile_error_message)
            showErrorDialog(message, true)
            return
        }
        linkedProfileLoginName = switchInitiationResponse.userName
        val switcher = ProfileSwitcher
        val deviceId = targetDeviceId
        val username = originalLoginName!!
        switcher.authenticate(deviceId, username, switchInitiationResponse, this)
    }

    /**
     * Name sent with the switch request: the linked profile name while switched, otherwise the
     * original one. Both session values must be set, or !! throws.
     */
    val loginIdForProfile: String
        get() {
            val isSwitchedProfile = AppSession.get().isSwitchedProfile
            val typeOriginal = AppSession.get().originalProfileName
            val typeLinked = AppSession.get().linkedProfileName
            return if (isSwitchedProfile) typeLinked!! else typeOriginal!!
        }

    /**
     * Key under which the target profile's credentials are stored. While switched, the key name
     * comes from the profile type that profileLoginId picks; otherwise the default key name is
     * used. The value is read from the VaultKeyStore of the login activity class, and a missing
     * entry becomes "", which callers treat as no stored credentials.
     */
    val targetDeviceId: String
        get() {
            val profileType: String
            val equals = profileLoginId.equals("BUSINESS", ignoreCase = true)
            val isSwitchedProfile = AppSession.get().isSwitchedProfile
            profileType = if (isSwitchedProfile) {
                LoginKeyProvider.getKeyForType(equals,  /* isKey */false)
            } else {
                LoginKeyProvider.getDefaultKey()
            }
            Logger.logger.info("TargetDeviceId / FingerPrint Key : %s", profileType)
            val loginActivity = VaultUtils.getLoginActivityClass()
            return VaultKeyStore.forActivity(loginActivity).getKey(profileType) ?: ""
        }

    /**
     * Selects the opposite side from loginIdForProfile: the original type while switched,
     * otherwise the linked type. targetDeviceId and onSwitchAuthenticationSuccess compare it to
     * "BUSINESS", ignoring case.
     */
    val profileLoginId: String
        get() {
            val isSwitchedProfile = AppSession.get().isSwitchedProfile
            val typeOriginal = AppSession.get().originalProfileType
            val typeLinked = AppSession.get().linkedProfileType
            return if (isSwitchedProfile) typeOriginal!! else typeLinked!!
        }

    /**
     * A message containing "Re-authentication" on a business session sends the user to login with
     * auth required, after storing the first linked login id, encoded, as the linked profile name.
     * Retail sessions and all other messages get the generic switch error. The message must be
     * non-null.
     */
    fun handleErrorResponse(errorResponse: ErrorResponse) {
        hideLoading()

        val errorMessage = errorResponse.message!!
        if (errorMessage.contains("Re-authentication")) {
            Logger.logger.warn("Re-Authentication of personal profile is needed.")

            if (AppSession.get().isBusinessProfile) {
                AppSession.get().setAuthRequired(true)

                val firstLinkedUserProfile = firstLinkedUserProfile
                if (firstLinkedUserProfile != null) {
                    AppSession.get().setLinkedProfileName(StringEncoder.encode(firstLinkedUserProfile.loginId))
                }

                router.navigateToLogin(requireActivity())
            } else {
                val message = Utils.getStringForId(R.string.switch_profile_error_message)
                showErrorDialog(message, false)
            }
        } else {
            val message = Utils.getStringForId(R.string.switch_profile_error_message)
            showErrorDialog(message, false)
        }
    }

    /**
     * Back always runs handleBackPressed. When signed out the fragment finishes and the key is
     * consumed; otherwise the base class still receives the event.
     */
    override fun onKeyDownEvent(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed()
            if (!BankingFragment.isSignedIn()) {
                finish()
                return true
            }
        }
        return super.onKeyDownEvent(keyCode, event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here, and every setUp method reads it, so none of them may run
        // before onCreateView.
        binding = SettingsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Builds all rows once the host activity exists; onResume builds them again.
        setUpAllRows()
    }


    /**
     * Set from the initiation and authentication steps of a switch, and lives only as long as this
     * fragment instance.
     */
    var originalLoginName: String? = null
    var linkedProfileLoginName: String? = null
    /**
     * A non-empty targetDeviceId means credentials for the other profile are stored, so switching
     * can start, behind the speedbump dialog when one is configured. Otherwise the user is sent
     * through linking.
     */
    fun handleLinkedProfileClick() {
        val log = Logger.logger
        log.info("Linked Profile Clicked")
        VaultUtils.logVaultContents()
        val isVaultValid = !TextUtils.isEmpty(targetDeviceId)
        if (isVaultValid) {
            if (isSwitchingSpeedbumpEnabled) {
                log.info("Switching Speed bump enabled so showing profile switch dialog")
                showSwitchSpeedbumpDialog()
            } else {
                log.info("Switching Speed bump not enabled so starting the Profile switching process")
                startProfileSwitching()
            }
        } else {
            startLinkingProcess()
        }
    }

    /**
     * Runs after the switch has already toggled. Turning it on updates the session immediately.
     * Turning it off asks for confirmation, which is answered by code 4 (set off) or code 5
     * (re-check). The tag lookup prevents a second dialog while one is already attached.
     */
    fun handleRememberDeviceClick(view: View) {
        if (rememberDeviceSwitch!!.isChecked) {
            rememberDeviceSwitch!!.isChecked = true
            AppSession.get().isRememberDevice = true
        } else {
            val fm = requireActivity().supportFragmentManager
            val dialedCustomerCare = fm.findFragmentByTag("REMEMBER_DEVICE_DIALOG_TAG") as DialogFactory?
            if (dialedCustomerCare == null) {
                DialogFactory.create(
                    Utils.getStringForId(R.string.AlertTitle_Confirmation),
                    Utils.getStringForId(R.string.remember_device_alert_message),
                    Utils.getStringForId(R.string.remember_device_alert_dialog_button_label),
                    DialogConfirmationEvent(4),
                    Utils.getStringForId(R.string.dialog_fragment_negative_button),
                    DialogRejectionEvent(5)
                ).show(fm, "REMEMBER_DEVICE_DIALOG_TAG")
            }
        }
    }

    /**
     * Linking starts from the login screen, so the session is marked as switching and requiring
     * auth before navigation.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onLinkPersonalProfileClicked(view: View) {
        AppSession.get().setProfileSwitchInProgress(true)
        AppSession.get().setAuthRequired(true)
        router.navigateToLogin(requireActivity())
    }

    /**
     * linkedProfileAvailable holds only when a linked profile exists and no target key is stored.
     * Business sessions then authenticate the linked login id directly. Retail sessions get a
     * dialog asking for authentication from the business side. Any other case shows the generic
     * switch error.
     */
    fun startLinkingProcess() {
        val log = Logger.logger
        log.debug("Linked User key & Secrete not available so User needs to go through Linking Process.")
        val linkedProfileName = firstLinkedUserProfile
        val linkedProfileAvailable = linkedProfileName != null && TextUtils.isEmpty(targetDeviceId)
        if (AppSession.get().isBusinessProfile && linkedProfileAvailable) {
            log.info("For a Business user, LinkedProfile is not empty but the targetDeviceId is empty so authenticate linked profile")
            val loginId = firstLinkedUserProfile!!.loginId
            authenticateUser(loginId)
        } else if (!AppSession.get().isBusinessProfile && linkedProfileAvailable) {
            log.info("For a Retail user, LinkedProfile is not empty but the targetDeviceId is empty so authentication of linked profile is needed form business side")
            showAuthenticateBusinessDialog()
        } else {
            val message = Utils.getStringForId(R.string.switch_profile_error_message)
            showErrorDialog(message, false)
        }
    }

    /**
     * The login id is stored as the linked profile name, encoded with StringEncoder, before the
     * login screen opens.
     */
    fun authenticateUser(loginId: String) {
        Logger.logger.info("Authenticating User")
        AppSession.get().setAuthRequired(true)
        AppSession.get().setLinkedProfileName(StringEncoder.encode(loginId))
        router.navigateToLogin(requireActivity())
    }

    fun showAuthenticateBusinessDialog() {
        val message = Utils.getStringForId(R.string.authenticate_linked_business_profile_message)

        // The OK button posts no event, so closing this dialog triggers nothing else.
        val errorDialog = DialogFactory.Builder(message)
            .setCancelable(false)
            .setPositiveButton(Utils.getStringForId(R.string.core_dialog_ok), null)
            .build()
        errorDialog.show(requireActivity().supportFragmentManager, SettingsFragment::class.java.name)
    }

    /**
     * True only for fingerprint login without the out-of-band flag. Example: "fingerprint_login"
     * with FINGERPRINT_OOB false gives true. FINGERPRINT_OOB true, any other mode, or a null
     * argument gives false.
     */
    fun isFingerprintLoginOnly(preferredLoginMode: String?, appPrefs: AppPreferences?): Boolean {
        var result = false
        if (preferredLoginMode != null && appPrefs != null) {
            val isFingerPrintBiometric = preferredLoginMode == "fingerprint_login"
            val isFingerprintOob = appPrefs.getBoolean("FINGERPRINT_OOB", false)
            if (isFingerPrintBiometric && !isFingerprintOob) {
                result = true
            }
        }
        return result
    }

    /**
     * True only when the preferred mode is "username_login" and the rememberDevice preference is
     * false; a null mode gives false.
     */
    fun isUsernameLoginWithoutRememberDevice(preferredLoginMode: String?): Boolean {
        var result = false
        if (preferredLoginMode != null) {
            val isUsernameLogin = preferredLoginMode == "username_login"
            val isRememberDeviceEnabled = PreferenceStore.getBoolean("rememberDevice")
            if (isUsernameLogin && !isRememberDeviceEnabled) {
                result = true
            }
        }
        return result
    }

    fun showUnlinkConfirmationDialog() {

        val title = Utils.getStringForId(R.string.unlink_personal_profile_confirmation_title)
        val message = Utils.getStringForId(R.string.unlink_personal_profile_confirmation_details)
        val unlink = Utils.getStringForId(R.string.unlink_personal_profile_confirmation_continue)
        val cancel = Utils.getStringForId(R.string.linked_personal_profile_confirmation_cancel)

        // Continue posts code 6, which runs unlinkProfile. Cancel posts a rejection with code 3,
        // which no handler matches, so it only dismisses.
        val errorDialog = DialogFactory.Builder(message)
            .setTitle(title)
            .setPositiveButton(unlink, DialogConfirmationEvent(6))
            .setNegativeButton(cancel, DialogRejectionEvent(3))
            .build()
        errorDialog.show(requireActivity().supportFragmentManager, SettingsFragment::class.java.name)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onUnLinkProfileClicked(view: View) {
        showUnlinkConfirmationDialog()
    }

    /**
     * Sends the id of the first linked profile for unlinking. The answer arrives in
     * onUnlinkSuccess or onUnlinkFailed, both of which hide the loading shown here.
     */
    fun unlinkProfile() {
        Logger.logger.info("Unlinking profile")
        showLoading()
        val linkedUserProfileId = linkedUserProfileList[0].id
        val unlinkProfileRequestBody = UserProfileRequestBody.LinkedUserProfile(linkedUserProfileId)
        ProfileSwitcher.unlink(unlinkProfileRequestBody, this)
    }


    fun deleteUserCredentials() {
        Logger.logger.info("Deleting user credentials from respective Vault.")
        // targetDeviceId is computed from the current session before the credentials are removed.
        // Afterwards the link row is rebuilt, and the success dialog's code 7 relaunches the
        // dashboard.
        ProfileSwitcher.deleteCredentials(targetDeviceId, userProfileConfiguration)

        setUpLinkPersonalProfileRow()
        showUnlinkSuccessDialog()
    }

    fun showUnlinkSuccessDialog() {
        val msg = Utils.getStringForId(R.string.unlink_personal_profile_successful_details)
        val okButton = Utils.getStringForId(R.string.core_dialog_ok)
        val errorDialog = DialogFactory.Builder(msg)
            .setCancelable(false)
            .setPositiveButton(okButton, DialogConfirmationEvent(7))
            .build()
        errorDialog.show(requireActivity().supportFragmentManager, SettingsFragment::class.java.name)
    }

    fun showProfileNotLinkedError() {
        Logger.logger.warn("Profile is not linked so User needs to go through Linking Process.")
        val message = Utils.getStringForId(R.string.switch_profile_error_message)
        showErrorDialog(message, false)
    }


    /**
     * Three buttons. Cancel posts neutral 3 (no action). Continue posts rejection 1, which starts
     * switching. Read-disclosure posts confirmation 2 and is added only when disclosure is
     * enabled. Because the negative slot carries the continue action, changing button roles means
     * changing the codes in onRejectionEvent as well.
     */
    fun showSwitchSpeedbumpDialog() {

        val title = Utils.getStringForId(R.string.linked_personal_profile_confirmation_title)
        val message = fiSpecificConfiguration.userProfile.switching.speedbump.message.string
        val readDisclosure = Utils.getStringForId(R.string.linked_personal_profile_confirmation_read_disclosure)
        val linkProfiles = Utils.getStringForId(R.string.linked_personal_profile_confirmation_continue)
        val cancel = Utils.getStringForId(R.string.linked_personal_profile_confirmation_cancel)

        val dialogBuilder: DialogFactory.Builder = DialogFactory.Builder(message)
            .setTitle(title)
            .setNeutralButton(cancel, DialogNeutralEvent(3))
            .setNegativeButton(linkProfiles, DialogRejectionEvent(1))

        if (isSwitchingDisclosureEnabled) {
            dialogBuilder.setPositiveButton(
                readDisclosure,
                DialogConfirmationEvent(2)
            )
        }

        val errorDialog = dialogBuilder.build()
        errorDialog.show(requireActivity().supportFragmentManager, SettingsFragment::class.java.name)
    }

    fun showErrorDialog(errorMessage: String?, isAppLogoutOnConfirmation: Boolean) {
        val cancel = Utils.getStringForId(R.string.core_dialog_ok)
        // True attaches code 8, whose handler tears the session down. False attaches a code-less
        // event that no handler matches, so OK only dismisses. Callers pass true only for failures
        // that occur after handleSwitchFlowLogout has cleared the old session.
        val event = if (isAppLogoutOnConfirmation) {
            DialogConfirmationEvent(8)
        } else {
            DialogConfirmationEvent()
        }

        val errorDialog = DialogFactory.Builder(errorMessage)
            .setCancelable(false)
            .setPositiveButton(cancel, event)
            .build()
        errorDialog.show(requireActivity().supportFragmentManager, SettingsFragment::class.java.name)
    }

    /**
     * One shared instance, attached to the switch in showRememberDeviceRow.
     */
    val rememberDeviceClickListener = View.OnClickListener { view: View ->
        handleRememberDeviceClick(view)
    }

    // Consumes move events so the switch cannot be toggled by dragging it.
    val rememberDeviceTouchListener = View.OnTouchListener { view: View?, motionEvent: MotionEvent ->
        motionEvent.actionMasked == MotionEvent.ACTION_MOVE
    }


    /**
     * Shown only when quick balance is enabled and the session is not business.
     * quickBalanceVisible feeds hideUnneededBlocks.
     */
    fun setUpQuickBalanceRow() {
        val isQuickBalanceEnabled = AccountOrderManager.getInstance().isQuickBalanceEnabled
        val isBusinessUser = AppSession.get().isBusinessProfile
        val quickBalanceRow = binding.quickBalanceRow
        val quickBalanceRowConditions = isQuickBalanceEnabled && !isBusinessUser

        if (quickBalanceRowConditions) {
            quickBalanceVisible = true
            quickBalanceRow.text = capitalizeIfNeeded(getString(R.string.qb_text))
            if (Utils.isThemeEnabled()) {
                quickBalanceRow.setTypeface(AppTheme.getTypeface())
                quickBalanceRow.setTextColor(AppTheme.getTextColor())
            }
            quickBalanceRow.setVisibility(View.VISIBLE)
            binding.divider7.setVisibility(View.VISIBLE)
            quickBalanceRow.setOnClickListener(this)
        } else {
            quickBalanceVisible = false
            quickBalanceRow.setVisibility(View.GONE)
            binding.divider7.setVisibility(View.GONE)
        }

        // A view holds a single click listener, so this lambda replaces the fragment listener set
        // above, and clicks reach onQuickBalanceClicked.
        quickBalanceRow.setOnClickListener { view -> onQuickBalanceClicked(view) }
    }

    fun setUpPushNotificationsRow() {
        val pushNotificationsRow = binding.pushNotificationsRow
        val notificationsCardView = binding.settingsBlock2
        // Card radius and elevation are set before the visibility decision, so they apply in both
        // branches.
        notificationsCardView.radius = AppTheme.getCornerRadius()
        if (!AppTheme.hasCardElevation()) {
            notificationsCardView.cardElevation = applicationContext.resources.getDimension(R.dimen.zero_elevation)
        }

        // Requires the user to be signed in, with notifications enabled and not restricted.
        // Business builds also need business notifications enabled; non-business builds skip that
        // check.
        val shouldShowPushNotifications = BankingFragment.isSignedIn() &&
                Utils.isPushNotificationsEnabled() &&
                !Utils.isPushNotificationsRestricted() &&
                (Utils.isBusinessBuild() && Utils.isBusinessNotificationsEnabled() || !Utils.isBusinessBuild())

        if (shouldShowPushNotifications) {
            pushNotificationsRow.text = capitalizeIfNeeded(getString(R.string.settings_notification_text))
            if (Utils.isThemeEnabled()) {
                pushNotificationsRow.setTypeface(AppTheme.getTypeface())
                pushNotificationsRow.setTextColor(AppTheme.getTextColor())
            }
            pushNotificationsRow.visibility = View.VISIBLE
            pushNotificationsRow.isClickable = true
            pushNotificationsRow.setOnClickListener(this)
            pushNotificationsVisible = true
        } else {
            pushNotificationsRow.visibility = View.GONE
            pushNotificationsRow.isClickable = false
            pushNotificationsVisible = false
        }

        // Replaces the listener set in the visible branch, as in setUpQuickBalanceRow.
        pushNotificationsRow.setOnClickListener { view -> onPushNotificationsClicked(view) }
    }

    /**
     * Requires linking enabled and a signed-in user; the card then appears for any business
     * session or a linked retail one. An unlinked retail profile never sees it.
     */
    fun shouldShowSwitchProfileCard(): Boolean {
        val isBusinessProfile = AppSession.get().isBusinessProfile
        return isProfileLinkingEnabled2 &&
                BankingFragment.isSignedIn() &&
                (isProfileLinked2 || isBusinessProfile)
    }

    /**
     * Returns the input unchanged when theming is off; with theming on,
     * Utils.capitalizeOnlyFirstLetter rewrites it.
     */
    fun capitalizeIfNeeded(inputText: String?): String? {
        var result = inputText
        if (Utils.isThemeEnabled()) {
            result = Utils.capitalizeOnlyFirstLetter(inputText)
        }
        return result
    }

    fun handleUnlinkFailure() {
        Logger.logger.info("Handling failed unlinking profile")
        hideProgress()
        val msg = Utils.getStringForId(R.string.unlink_personal_profile_failed)
        showErrorDialog(msg, false)
    }

    fun onPushNotificationsClicked(view: View) {
        openPushNotificationSettings()
    }

    fun onLogoutClicked(view: View) {
        performLogout()
    }

    fun onQuickBalanceClicked(view: View) {
        openQuickAccess()
    }

    fun setUpAppVersionRow() {
        val appVersionLabel = binding.appVersionSettingsRow
        val appVersionValue = binding.appVersionValue

        if (Utils.isThemeEnabled()) {
            appVersionLabel.setTypeface(AppTheme.getTypeface())
            appVersionLabel.setTextColor(AppTheme.getTextColor())
            appVersionValue.setTypeface(AppTheme.getTypeface())
            appVersionValue.setTextColor(AppTheme.getTextColor())
        }

        val appVersion = Utils.getAppVersion()
        appVersionValue.text = appVersion
        appVersionValue.contentDescription = appVersion
    }

    fun openQuickAccess() {
        Utils.trackScreen("Quick_Balance")
        startActivity(Intent(applicationContext, QuickAccessActivity::class.java))
    }

    override fun onPause() {
        // Unregistering here pairs with the register call in onResume, so dialog events reach the
        // @Subscribe handlers only while the fragment is resumed.
        Utils.getEventBus().unregister(this)
        super.onPause()
    }

    fun openFingerprintSettings() {
        if (BankingFragment.isSignedIn()) {
            Utils.trackFeature("fingerprint_feature")
        }
        Utils.trackScreen("Fingerprint_Unlock")
        startActivity(Intent(applicationContext, FingerPrintSettingsActivity::class.java))
    }

    fun onFingerprintUnlockClicked(view: View) {
        openFingerprintSettings()
    }

    fun onFingerprintStateClicked(view: View) {
        openFingerprintSettings()
    }

    fun onAccountPreferencesClicked(view: View) {
        openAccountPreferences()
    }

    /**
     * Registers with the bus before super.onResume, re-registers the logout listener and rebuilds
     * every row, so changes made on other screens show up.
     */
    override fun onResume() {
        Logger.logger.info("onResume called!")
        Utils.getEventBus().register(this)

        super.onResume()
        AppSession.get().registerLogoutListener(21112L, this)
        setUpAllRows()
    }

    fun openPushNotificationSettings() {
        // Without POST_NOTIFICATIONS granted, the system notification settings open instead. The
        // granted path casts the host to SettingsActivity to use its pushLauncher, so this
        // fragment must be hosted there.
        if (PermissionUtils.checkPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            Utils.openNotificationSettings(activity)
        } else {
            Utils.trackFeature("push_notification_feature")
            Utils.trackScreen("Push_Notification")
            val pushIntent = Intent(applicationContext, PushNotificationActivity::class.java)
            (activity as SettingsActivity).pushLauncher.launch(pushIntent)
        }
    }

    /**
     * Order matters: the disclosure check can start a switch before any row renders, and
     * hideUnneededBlocks must follow every row that sets a *Visible flag.
     */
    private fun setUpAllRows() {
        handleSwitchingDisclosure()
        setUpLayoutMargins()
        setUpAccountProfileRow()
        setUpLastLoginRow()
        setUpSwitchProfileCard()
        setUpMySettingsRow()
        setUpAccountPreferencesRow()
        setUpBiometricRow()
        setUpRememberDeviceRow()
        setUpPushNotificationsRow()
        setUpQuickBalanceRow()
        hideUnneededBlocks()
        setUpLogoutRow()
        setUpAppVersionRow()
    }

    fun setUpLayoutMargins() {
        val settingsLinearLayout = binding.settingsLinearLayout
        val layoutParams = settingsLinearLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Theming clears the start and end margins; applyTabletLandscapeMargins may then set both
        // to the tablet dimension.
        if (Utils.isThemeEnabled()) {
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            applyTabletLandscapeMargins()
            settingsLinearLayout.setBackgroundColor(AppTheme.getBackgroundColor())
            binding.settingsRootLayout.setBackgroundColor(AppTheme.getBackgroundColor())
        }
    }

    private fun applyTabletLandscapeMargins() {
        // Only tablets in landscape get margins, and the layoutParams are assigned back so the
        // change takes effect.
        if (DeviceUtils.isTablet() && Utils.isLandscape()) {
            val settingsLinearLayout = binding.settingsLinearLayout
            val layoutParams = settingsLinearLayout.layoutParams as ViewGroup.MarginLayoutParams
            val margin = resources.getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin)
            layoutParams.setMargins(margin, 0, margin, 0)
            settingsLinearLayout.layoutParams = layoutParams
        }
    }


    fun setUpLastLoginRow() {
        val lastLogInRow = binding.settingsAccountsLastLoginRow
        val lastLoginValue = binding.userAccountsLastLoginValue
        val lastLoginLabel = binding.userAccountsLastLoginLabel

        val userLastLoginRaw = AppSession.get().lastLogin
        // The stored date is converted from yyyy-MM-dd to MMM d, yyyy. The row is hidden when
        // signed out or when the conversion yields an empty string.
        val userLastLoginFormatted = DateFormatUtils.convertDate(
            userLastLoginRaw,
            "yyyy-MM-dd",
            "MMM d, yyyy"
        )

        val shouldShow = BankingFragment.isSignedIn() && !TextUtils.isEmpty(userLastLoginFormatted)
        if (shouldShow) {
            if (Utils.isThemeEnabled()) {
                lastLoginValue.setTypeface(AppTheme.getTypeface())
                lastLoginLabel.setTypeface(AppTheme.getTypeface())
            }

            lastLoginValue.text = userLastLoginFormatted
            lastLoginLabel.text = getString(R.string.user_last_login_settings_screen_label)
            lastLoginValue.contentDescription = userLastLoginFormatted
            lastLogInRow.visibility = View.VISIBLE
        } else {
            lastLogInRow.visibility = View.GONE
        }
    }

    fun setUpMySettingsRow() {
        val mySettingsConfiguration = Utils.getMySettingsConfiguration()
        val mySettingsCardView = binding.settingsBlock1
        val mySettingsRow = binding.mySettingsRow

        mySettingsCardView.radius = AppTheme.getCornerRadius()
        if (!AppTheme.hasCardElevation()) {
            mySettingsCardView.cardElevation = applicationContext.resources.getDimension(R.dimen.zero_elevation)
        }

        // When shown, the label and URL are cached in mySettingsLabel and mySettingsUrl for
        // openMySettings. The card's radius and elevation are set either way.
        if (Utils.shouldShowMySettings(mySettingsConfiguration)) {
            val themedLabel = Utils.getMySettingsLabel()
            mySettingsLabel = capitalizeIfNeeded(themedLabel)
            mySettingsRow.text = mySettingsLabel

            if (Utils.isThemeEnabled()) {
                mySettingsRow.setTypeface(AppTheme.getTypeface())
                mySettingsRow.setTextColor(AppTheme.getTextColor())
            }

            mySettingsRow.contentDescription = mySettingsLabel
            mySettingsRow.setOnClickListener(this)
            mySettingsUrl = mySettingsConfiguration.mySettingsURL.toString()
            mySettingsVisible = true
        } else {
            mySettingsRow.visibility = View.GONE
            mySettingsVisible = false
        }

        mySettingsRow.setOnClickListener { view -> onMySettingsClicked(view) }
    }

    fun setUpAccountProfileRow() {
        val accountDetailContainer = binding.accountProfileRow
        val usernameField = binding.accountsUsernameTextview
        if (Utils.isThemeEnabled()) {
            usernameField.setTypeface(AppTheme.getDefaultTypeface())
        }

        // Username, icon and account type are filled in first; the whole container is hidden when
        // signed out.
        val username = Utils.getUsername()
        usernameField.text = username
        usernameField.setTextColor(Color.BLACK)

        val profileIcon = binding.accountsProfileIconImageview
        val isBusinessProfile = AppSession.get().isBusinessProfile
        val iconDrawable = if (isBusinessProfile) R.drawable.ic_business else R.drawable.ic_retail
        profileIcon.setImageResource(iconDrawable)
        profileIcon.setColorFilter(Color.GRAY)

        val accountsType = binding.accountsTypeTextview

        // The type label is hidden unless the app is single-app with BMA and not in demo mode. In
        // that mode an empty profileAccountType falls back to the localized business or personal
        // string, which is hidden only for an unlinked retail profile. A non-empty value is shown
        // as it is.
        if (!Utils.isSingleAppWithBma() || Utils.isDemoMode) {
            Logger.logger.info("NOT a Single App as BMA is not enabled or in demo mode")
            accountsType.visibility = View.GONE
        } else {
            Logger.logger.info("Single App with BMA is enabled and not in demo mode")

            if (TextUtils.isEmpty(profileAccountType)) {
                Logger.logger.info("profileAccountType from UserConfig is empty!")
                val accountType = if (isBusinessProfile)
                    Utils.getStringForId(R.string.profile_type_business)
                else
                    Utils.getStringForId(R.string.profile_type_personal)

                if (Utils.isThemeEnabled()) {
                    accountsType.setTypeface(AppTheme.getTypeface())
                }
                accountsType.text = accountType

                if (!isProfileLinked2 && !isBusinessProfile) {
                    accountsType.visibility = View.GONE
                }

            } else {
                Logger.logger.info("profileAccountType from UserConfig is available!")
                if (Utils.isThemeEnabled()) {
                    accountsType.setTypeface(AppTheme.getTypeface())
                }
                accountsType.text = profileAccountType
                accountsType.visibility = View.VISIBLE
            }
        }

        val isSignedIn = BankingFragment.isSignedIn()
        if (isSignedIn) {
            accountDetailContainer.visibility = View.VISIBLE
        } else {
            accountDetailContainer.visibility = View.GONE
        }
    }

    fun setUpSwitchProfileCard() {
        val shouldShowSwitchProfile = shouldShowSwitchProfileCard()

        val switchProfileRow = binding.settingsSwitchProfileCard
        switchProfileRow.radius = AppTheme.getCornerRadius()
        if (!AppTheme.hasCardElevation()) {
            switchProfileRow.cardElevation = applicationContext.resources.getDimension(R.dimen.zero_elevation)
        }
        // Card styling always applies. A linked profile gets the linked and unlink rows; otherwise
        // the link-personal-profile row is configured.
        if (!shouldShowSwitchProfile) {
            switchProfileRow.visibility = View.GONE
        } else {
            switchProfileRow.visibility = View.VISIBLE
            if (isProfileLinked2) {
                setUpLinkedProfileRow()
            } else {
                setUpLinkPersonalProfileRow()
            }
        }
    }

    fun setUpLinkPersonalProfileRow() {
        val isBusinessProfile = AppSession.get().isBusinessProfile
        val isSwitchedProfile = AppSession.get().isSwitchedProfile
        // The link row is visible only for a signed-in, unswitched business session with linking
        // enabled and no linked profile. The linked row, the unlink row and their dividers are
        // always hidden here, so deleteUserCredentials can call this after unlinking to remove
        // them.
        val shouldShowLinkPersonalProfile =
            isProfileLinkingEnabled2 &&
                    !isProfileLinked2 &&
                    BankingFragment.isSignedIn() &&
                    isBusinessProfile && !isSwitchedProfile
        val linkPersonalProfile = binding.linkPersonalProfileRow

        if (shouldShowLinkPersonalProfile) {
            linkPersonalProfile.visibility = View.VISIBLE
        } else {
            linkPersonalProfile.visibility = View.GONE
        }

        linkPersonalProfile.setOnClickListener { view -> onLinkPersonalProfileClicked(view) }

        val switchProfileRow = binding.switchProfileRow
        val switchProfileLabel =
            capitalizeIfNeeded(getString(R.string.switch_profiles))
        switchProfileRow.text = switchProfileLabel
        if (Utils.isThemeEnabled()) {
            switchProfileRow.setTypeface(AppTheme.getTypeface())
            switchProfileRow.setTextColor(AppTheme.getTextColor())
        }

        val linkPersonalProfileLabel = binding.linkPersonalProfileLabel
        val linkPersonalProfileLabelText =
            capitalizeIfNeeded(getString(R.string.link_personal_profile))
        linkPersonalProfileLabel.text = linkPersonalProfileLabelText
        if (Utils.isThemeEnabled()) {
            linkPersonalProfileLabel.setTypeface(AppTheme.getTypeface())
            linkPersonalProfileLabel.setTextColor(AppTheme.getTextColor())
        }

        binding.divider4.visibility = View.GONE
        binding.divider5.visibility = View.GONE

        binding.linkedProfileRow.visibility = View.GONE
        binding.unlinkProfileRow.visibility = View.GONE
    }

    fun setUpLinkedProfileRow() {
        val shouldShowLinkedProfile = isProfileLinkingEnabled2 &&
                isProfileLinked2 &&
                BankingFragment.isSignedIn()


        val linkedProfileRow = binding.linkedProfileRow

        // When not switched, copies the first linked profile's login id and customer type into
        // AppSession, where loginIdForProfile, profileLoginId and clearSessionForSwitch read them
        // later. While switched, those session values are left alone. The else branch returns
        // early, so the row gets its click listener only when it is shown.
        if (shouldShowLinkedProfile) {
            var linkedUserProfileName: String? = ""

            if (!AppSession.get().isSwitchedProfile) {
                linkedUserProfileName = if (firstLinkedUserProfile != null) firstLinkedUserProfile!!.loginId else ""
                val linkedProfileType =
                    if (firstLinkedUserProfile != null) firstLinkedUserProfile!!.customerType else ""
                AppSession.get().setLinkedProfileName(
                    linkedUserProfileName
                )
                AppSession.get().setLinkedProfileType(
                    linkedProfileType
                )
            }
            val name = if (firstLinkedUserProfile != null) firstLinkedUserProfile!!.displayName else ""
            val switchProfileRow = binding.switchProfileRow
            val switchProfileLabel =
                capitalizeIfNeeded(getString(R.string.switch_profiles))
            switchProfileRow.text = switchProfileLabel
            if (Utils.isThemeEnabled()) {
                switchProfileRow.setTypeface(AppTheme.getTypeface())
                switchProfileRow.setTextColor(AppTheme.getTextColor())
            }

            val linkPersonalProfileLabel = binding.linkPersonalProfileLabel
            val linkPersonalProfileLabelText =
                capitalizeIfNeeded(getString(R.string.link_personal_profile))
            linkPersonalProfileLabel.text = linkPersonalProfileLabelText
            if (Utils.isThemeEnabled()) {
                linkPersonalProfileLabel.setTypeface(AppTheme.getTypeface())
                linkPersonalProfileLabel.setTextColor(AppTheme.getTextColor())
            }

            binding.linkPersonalProfileRow.visibility = View.GONE
            binding.linkedProfileRow.visibility = View.VISIBLE
            binding.divider4.visibility = View.VISIBLE
            binding.linkedProfileLabel.text = name
            if (Utils.isThemeEnabled()) {
                binding.linkedProfileLabel.setTypeface(AppTheme.getTypeface())
                binding.linkedProfileLabel.setTextColor(AppTheme.getTextColor())
            }

            binding.linkedProfileIconImageView.setImageResource(profileIconRes)
            binding.linkedProfileIconImageView.setColorFilter(Color.GRAY)

            // The unlink row is set up only inside the visible linked-profile branch.
            setUpUnlinkProfileRow()
        } else {
            binding.linkedProfileRow.visibility = View.GONE
            binding.unlinkProfileRow.visibility = View.GONE
            return
        }
        linkedProfileRow.setOnClickListener { view -> onLinkedProfileRowClicked(view) }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onLinkedProfileRowClicked(view: View) {
        handleLinkedProfileClick()
    }

    fun setUpUnlinkProfileRow() {
        val isBusinessProfile = AppSession.get().isBusinessProfile
        val isSwitchedProfile = AppSession.get().isSwitchedProfile
        // The unlink row shows only for an unswitched business session that has a linked profile;
        // divider5 follows the same decision.
        val shouldShowUnlinkProfile = isProfileLinkingEnabled2 &&
                isProfileLinked2 &&
                isBusinessProfile &&
                !isSwitchedProfile

        val unlinkProfileRow = binding.unlinkProfileRow
        if (shouldShowUnlinkProfile) {
            unlinkProfileRow.visibility = View.VISIBLE
            if (Utils.isThemeEnabled()) {
                unlinkProfileRow.setTypeface(AppTheme.getTypeface())
                unlinkProfileRow.setTextColor(AppTheme.getTextColor())
            }
            binding.divider5.visibility = View.VISIBLE
        } else {
            binding.divider5.visibility = View.GONE
        }
        unlinkProfileRow.setOnClickListener { view -> onUnLinkProfileClicked(view) }
        Logger.logger.info("Unlinking profile")
    }

    /**
     * Icon for the linked row: the opposite of the current session's type, so a business session
     * shows the retail icon.
     */
    val profileIconRes: Int
        get() = if (AppSession.get().isBusinessProfile) R.drawable.ic_retail else R.drawable.ic_business

    fun setUpBiometricRow() {
        val biometricRow = binding.biometricSettingsRow
        val biometricState = binding.biometricState
        // Both views start hidden, and the group's visibility then decides what shows. The
        // fragment listener put on each group member is later replaced on the row and the state by
        // the lambdas at the end.
        biometricRow.visibility = View.GONE
        biometricState.visibility = View.GONE

        // Attach click listener to all Views in the Group.

        val biometricUnlockGroup = binding.biometricUnlockGroup
        val referencedIds = biometricUnlockGroup.referencedIds
        for (id in referencedIds) {
            binding.root.findViewById<View>(id).setOnClickListener(this)
        }

        val context = requireContext()
        if (BiometricUtils.isAvailable(context)) {

            biometricUnlockGroup.visibility = View.VISIBLE
            biometricVisible = true
            val localizedBiometricFeatureName = BiometricUtils.getLabel(applicationContext)
            biometricRow.text = localizedBiometricFeatureName
            if (Utils.isThemeEnabled()) {
                biometricRow.setTypeface(AppTheme.getTypeface())
                biometricRow.setTextColor(AppTheme.getTextColor())
            }
            // The state text also becomes the content description, so screen readers announce the
            // same label.
            val status = BiometricStateHolder.get().stateLabel
            biometricState.text = status
            biometricState.contentDescription = status
        } else {
            biometricUnlockGroup.visibility = View.GONE
            biometricVisible = false
        }
        biometricRow.setOnClickListener { view: View -> onFingerprintUnlockClicked(view) }
        biometricState.setOnClickListener { view: View -> onFingerprintStateClicked(view) }
    }

    fun setUpAccountPreferencesRow() {
        val isBusinessProfile = AppSession.get().isBusinessProfile
        val accountPreferencesRow = binding.accountPreferencesRow
        val isThemeEnabled = Utils.isThemeEnabled()
        val apConfigValue = UserConfigStore.getConfiguration(AccountPreferencesConfiguration::class.java).enabled
        // Shown when signed in and enabled in AccountPreferencesConfiguration; business sessions
        // also need theming. Example: a business session with theming off hides the row even when
        // it is configured.
        val shouldShowAccountPreferences = BankingFragment.isSignedIn() &&
                (isBusinessProfile && isThemeEnabled || !isBusinessProfile) && apConfigValue

        if (shouldShowAccountPreferences) {
            accountPreferencesRow.text = capitalizeIfNeeded(getString(R.string.account_preferences_label))
            if (Utils.isThemeEnabled()) {
                accountPreferencesRow.setTypeface(AppTheme.getTypeface())
                accountPreferencesRow.setTextColor(AppTheme.getTextColor())
            }
            accountPreferencesRow.visibility = View.VISIBLE
            accountPreferencesRow.isClickable = true
            accountPreferencesRow.setOnClickListener(this)
            accountPreferencesVisible = true
        } else {
            accountPreferencesRow.visibility = View.GONE
            accountPreferencesRow.isClickable = false
            accountPreferencesVisible = false
        }

        accountPreferencesRow.setOnClickListener { view -> onAccountPreferencesClicked(view) }
    }

    /**
     * With theming, the modern URL opens in the SSO browser with extra headers from
     * HeaderProvider, and nothing happens when the URL is empty. Without theming, the router opens
     * the login-based preferences screen and the launch is tracked.
     */
    fun openAccountPreferences() {
        if (Utils.isThemeEnabled()) {
            val apUrl = Utils.getAccountPreferencesConfiguration().modernAccountPreferencesURL.toString()
            if (!TextUtils.isEmpty(apUrl)) {
                val intent = Intent(activity, SSOBrowserActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("KEY_SSO_WEBVIEW_TITLE", getString(R.string.account_preferences_label))
                intent.putExtra("KEY_SSO_REQUEST_URL", apUrl)
                intent.putExtra("KEY_SSO_LAUNCHED_FROM_TOOLBAR", false)
                intent.putExtra("KEY_SSO_HIDE_TOOLBAR", true)
                val extraHeaders = HeaderProvider.getHeaders() as HashMap<String, String>
                intent.putExtra("KEY_SSO_REQUEST_HEADER", extraHeaders)
                startActivity(intent)
            }
        } else {
            Utils.trackScreen("Account_preferences")
            router.navigateToAccountPreferencesLogin(requireActivity())
            Analytics.track(IfsAppState.TRACK_ACCOUNT_PREFERENCES_LAUNCH)
        }
    }

    fun setUpLogoutRow() {
        val logoutCardView = binding.settingsLogoutRow
        val logoutRow = binding.logoutRow
        if (Utils.isThemeEnabled()) {
            logoutRow.setTypeface(AppTheme.getTypeface())
            logoutRow.setTextColor(AppTheme.getTextColor())
        }
        logoutCardView.radius = AppTheme.getCornerRadius()
        if (!AppTheme.hasCardElevation()) {
            logoutCardView.cardElevation = applicationContext.resources.getDimension(R.dimen.zero_elevation)
        }
        if (BankingFragment.isSignedIn()) {
            logoutCardView.visibility = View.VISIBLE
        } else {
            logoutCardView.visibility = View.GONE
        }
        // The click listener is on the card, which is visible only when signed in.
        logoutCardView.setOnClickListener { view -> onLogoutClicked(view) }
    }

    /**
     * Null until showRememberDeviceRow runs. The click handler and event codes 4 and 5 use !!, and
     * all of those paths start from this switch's listener, which showRememberDeviceRow attaches
     * after assigning the field.
     */
    var rememberDeviceSwitch: MaterialSwitch? = null

    fun showRememberDeviceRow() {
        val rememberDeviceRow = binding.rememberDeviceRow
        if (Utils.isThemeEnabled()) {
            rememberDeviceRow.setTypeface(AppTheme.getTypeface())
            rememberDeviceRow.setTextColor(AppTheme.getTextColor())
        }

        rememberDeviceSwitch = binding.rememberDeviceSwitch
        // The initial checked state comes from AppSession.isRememberDevice. The click listener
        // handles toggles, and the touch listener blocks dragging.
        rememberDeviceSwitch!!.isChecked = AppSession.get().isRememberDevice
        if (Utils.isThemeEnabled()) {
            Utils.setSwitchColors(rememberDeviceSwitch, AppTheme.getSwitchColor())
        } else {
            Utils.setSwitchColors(rememberDeviceSwitch, ThemeColors.getDefaultSwitchColor())
        }
        rememberDeviceSwitch!!.setOnClickListener(rememberDeviceClickListener)
        rememberDeviceSwitch!!.setOnTouchListener(rememberDeviceTouchListener)
        rememberDeviceVisible = true
    }

    fun hideRememberDeviceRow() {
        binding.rememberDeviceRow.visibility = View.GONE
        binding.rememberDeviceSwitch.visibility = View.GONE
        rememberDeviceVisible = false
    }

    fun hideUnneededBlocks() {
        // Reads the flags written by the row setups, and hides a block only when all of its rows
        // are hidden. Block 1 covers My Settings, account preferences, biometric and remember
        // device; block 2 covers push notifications and quick balance.
        if (!mySettingsVisible && !accountPreferencesVisible && !biometricVisible && !rememberDeviceVisible) {
            binding.settingsBlock1.visibility = View.GONE
        }
        if (!pushNotificationsVisible && !quickBalanceVisible) {
            binding.settingsBlock2.visibility = View.GONE
        }
    }

    fun setUpRememberDeviceRow() {
        // Signed out always hides the row. Otherwise the preferred login mode is read under
        // LoginKeyProvider's key, and the row is hidden for username login without remember device
        // or for fingerprint-only login, checked in that order.
        if (!BankingFragment.isSignedIn()) {
            hideRememberDeviceRow()
        } else {
            val appPrefs = AppPreferences(VaultUtils.getPreferencesName())
            val preferredLoginMode: String? = PreferenceStore.getString(LoginKeyProvider.getPreferredKey())
            val logger = Logger.logger

            if (isUsernameLoginWithoutRememberDevice(preferredLoginMode)) {
                logger.info("Hiding RememberDevice row for Username Login")
                hideRememberDeviceRow()
            } else if (isFingerprintLoginOnly(preferredLoginMode, appPrefs)) {
                logger.info("Hiding RememberDevice row for Fingerprint Login")
                hideRememberDeviceRow()
            } else {
                logger.info("Showing RememberDevice row")
                showRememberDeviceRow()
            }
        }
    }

    /**
     * Cached by setUpMySettingsRow and sent as extras by openMySettings.
     */
    var mySettingsLabel: String? = null
    var mySettingsUrl: String? = null
    /**
     * Kept from onSwitchInitiationSuccess until handleSwitchFlowLogout passes it to
     * authenticateTargetProfile.
     */
    var switchInitiationResponse: UserProfileSwitchInitiationResponseModel? = null

    /**
     * Per-row visibility flags, written by the setUp methods and read only by hideUnneededBlocks.
     */
    var mySettingsVisible = false

    var accountPreferencesVisible = false

    var biometricVisible = false

    var rememberDeviceVisible = false

    var pushNotificationsVisible = false

    var quickBalanceVisible = false

    lateinit var binding: SettingsLayoutBinding

    /**
     * lateinit, so it must be assigned before any navigation method runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var router: Router

    companion object
}
