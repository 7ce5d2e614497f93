/*
 * Runs the banking app's login screen, in one of two UI modes: a Compose screen or an XML view
 * layout, chosen by Utils.isComposeLoginEnabled. Both modes gather a username and password into
 * the shared companion fields. They then pass through performLoginWithCredentials, which either
 * opens the first-time migration activity or starts a CallSignHelper session. onCallSignComplete
 * sends the auth token request, and the outcome returns through onLoginResponse or
 * handleErrorMessage. Those apply the remember-me choice and call handleMfa, which opens an MFA
 * screen or finishes the credential login. The event bus is registered in onResume and
 * unregistered in onPause, so dialog button events reach the fragment only while it is resumed.
 */
package com.banking.bankinglibrary.activities.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import auth.AuthFlow
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.FirstTimeLoginMigrationActivity
import com.banking.bankinglibrary.activities.ForgotPasswordActivity
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.MFAAddChannelActivity
import com.banking.bankinglibrary.activities.MFAConfirmIdActivity
import com.banking.bankinglibrary.activities.SplashActivity
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.callsign.CallSignHelper
import com.banking.bankinglibrary.components.EditTextMasking
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.epoxylogin.BiometricUtils
import com.banking.bankinglibrary.epoxylogin.LoginPageType
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.events.DialogRejectionEvent
import com.banking.bankinglibrary.ibm.trusteer.TasDraException
import com.banking.bankinglibrary.mfa.MFAAddOptionController
import com.banking.bankinglibrary.mfa.MFAOptionsController
import com.banking.bankinglibrary.mfa.MfaUtils
import com.banking.bankinglibrary.model.JSON.fiConfiguration.DemoConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FIConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.TasConfiguration
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj
import com.banking.bankinglibrary.utils.FdicHelper
import com.banking.bankinglibrary.utils.FdicPages
import com.banking.bankinglibrary.utils.LoginFlowStep
import com.banking.bankinglibrary.utils.LoginUtils
import com.banking.bankinglibrary.utils.MessageOfTheDayUtils
import com.banking.bankinglibrary.utils.OfferingUtils
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.SecurePreferenceUtils
import com.banking.bankinglibrary.utils.UserConfigUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.bankinglibrary.utils.ViewUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import config.ConfigLoader as ConfigurationManager
import app.binding.FdicLayoutBinding
import databinding.LoginControllerLayoutBinding
import demo.DemoModeManager
import designsystem.AppTheme
import designsystem.Dimens
import dialog.AlertDialogFragment
import app.userselect.ChooseUserSheet as ChooseUserBottomSheetDialogFragment
import kotlinx.coroutines.launch
import logging.Logger
import navigation.NavigationManager
import network.CookieUtils
import network.SessionStore
import prefs.PreferenceKeys
import prefs.UserSessionState
import com.squareup.otto.Subscribe
import sdk.SdkManager
import theme.BrandingColors as BrandTheme
import tracking.Analytics2 as AppStateTracker
import trusteer.TasManager

/**
 * Implements CallSignHelper.Callback because every CallSignHelper.startSession call below passes
 * this fragment, and the finished session returns through onCallSignComplete.
 */
class LoginFragment : IFSBaseFragment(), CallSignHelper.Callback {
    /**
     * Companion fields are shared by every instance and outlive the fragment. storedUserName holds
     * the encrypted username produced by SecurePreferenceUtils.encryptString, or "" or null after
     * a reset. storedPassword holds the password as entered.
     */
    companion object {
        var storedUserName: String? = null
        var storedPassword: String? = null
        /**
         * Set by completeCredentialLogin. onLoginResponse reads it for response code 1028 to
         * decide whether the username and password go into the result intent.
         */
        var isLegacyFi = false
        /**
         * Set true when the migration activity is launched or the auth token request is sent.
         * Cleared on response, error or cancel. In XML mode the Enter key listener skips login
         * while it is true.
         */
        var isLoginInProgress = false
    }

    /**
     * Username field (R.id.Edt_UserId) in XML mode only. It stays null in Compose mode, so every
     * ?. call on it is skipped there.
     */
    private var loginBinding: EditTextMasking? = null
    /**
     * Holds the EditText found at R.id.Edt_Password in setupLoginFields. All password reads,
     * clears, masking and length limits act on this field.
     */
    private var userIdField: EditText? = null
    private var rememberUserSwitch: SwitchMaterial? = null
    private var loginButton: Button? = null
    private var forgotLoginButton: Button? = null
    private var loginPageType: LoginPageType? = null
    private var userSwitchListener: UserSwitchListener? = null
    private var userChooserSheet: ChooseUserBottomSheetDialogFragment? = null
    private var switchUserButton: ImageButton? = null
    /**
     * Set only by blockLogin. Once true, attemptLogin still shows the loading indicator but skips
     * everything else, so a blocked device cannot start a login from the XML screen.
     */
    private var isLoginComplete = false
    private var passwordLayout: TextInputLayout? = null
    /**
     * Taken from the migration activity's result. When true and pendingPassword is non-empty,
     * onCallSignComplete sends pendingPassword instead of storedPassword, then resets both.
     */
    private var isInformixAuthenticated = false
    /**
     * Makes onResume restore the BMA-user flag from preferences only on the first resume of this
     * instance.
     */
    private var isSessionChecked = false
    /**
     * Decrypted username last sent to FirstTimeLoginMigrationActivity. A second attempt with the
     * same name skips the migration and starts the session directly. Starting a session without
     * migration clears it.
     */
    private var lastMigrationUser: String? = null

    /**
     * Assigned only on the Compose path of onCreateView, so it must not be read when the XML
     * layout is in use.
     */
    private lateinit var loginControllerLayoutBinding: LoginControllerLayoutBinding

    // true while the password field is masked
    private var isPasswordVisible = true

    // password handed back by the migration screen for informix users
    private var pendingPassword: String? = ""

    /**
     * Compose state holders read by LoginScreen. Writing any of them recomposes the screen, which
     * is how the login logic pushes values into the Compose fields.
     */
    private var usernameState: MutableState<String> = mutableStateOf("")
    private var passwordState: MutableState<String> = mutableStateOf("")
    /**
     * LoginScreen masks the password with PasswordVisualTransformation only while this equals
     * "MASKED"; any other value shows the text.
     */
    private var maskedTextState: MutableState<String> = mutableStateOf("MASKED")
    private var rememberMeState: MutableState<Boolean> = mutableStateOf(false)
    private var showSwitchUserState: MutableState<Boolean> = mutableStateOf(false)
    private var biometricLoginState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * True when the username field was filled from a saved user, meaning storedUserName already
     * holds its encrypted value. Editing the field clears it, so performComposeLogin uses the
     * typed text instead.
     */
    private var usernameFilledState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Null until refreshUserState loads the light branding colors. AppTheme in initComposeScreen
     * reads it, so setting it re-themes the screen.
     */
    private val themeState: MutableState<BrandTheme?> = mutableStateOf(null)
    /**
     * Controls the message-of-the-day button. refreshUserState sets it to the inverse of the
     * "isInteractedWithLoginMessage" preference.
     */
    private val bannerState: MutableState<Boolean> = mutableStateOf(true)
    private var canGoBackState: MutableState<Boolean> = mutableStateOf(true)

    private val loginClickListener = View.OnClickListener { onLoginClicked() }

    /**
     * Passes LoginPageConfiguration to Utils.getForgotLoginUrl only for the RETAIL page type,
     * which onViewCreated always sets, and null otherwise.
     */
    private val forgotLoginClickListener = View.OnClickListener {
        openForgotPassword(
            Utils.getForgotLoginUrl(
                if (loginPageType == LoginPageType.RETAIL)
                    ConfigurationManager.getConfiguration(LoginPageConfiguration::class.java)
                else null
            )
        )
    }

    /**
     * Registered in a field initializer because androidx requires registerForActivityResult before
     * the fragment is created. It receives the result of FirstTimeLoginMigrationActivity launched
     * by performLoginWithCredentials.
     */
    private var activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // An OK result with no data intent does nothing further, so the login waits until
                // the user retries.
                val data = result.data
                if (data != null) {
                    // Both branches start the CallSign session with the decrypted stored username.
                    // The only difference is that an authenticated migration user also keeps the
                    // returned password for onCallSignComplete.
                    isInformixAuthenticated = data.getBooleanExtra("informix_user_authenticated", false)
                    if (isInformixAuthenticated) {
                        pendingPassword = data.getStringExtra("password")
                        ServiceManager.getInstance().setClientInfo(Utils.getClientInfo())
                        CallSignHelper.startSession(
                            CallSignHelper.getUserIdentifier(SecurePreferenceUtils.decryptString(storedUserName)),
                            CallSignHelper.getClientId(), CallSignHelper.getSessionId(), this
                        )
                    } else {
                        ServiceManager.getInstance().setClientInfo(Utils.getClientInfo())
                        CallSignHelper.startSession(
                            CallSignHelper.getUserIdentifier(SecurePreferenceUtils.decryptString(storedUserName)),
                            CallSignHelper.getClientId(), CallSignHelper.getSessionId(), this
                        )
                    }
                }
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // Cancelling migration re-enables the button and clears the in-progress flag.
                // resetLoginState also wipes the stored credentials and the password field.
                loginButton?.isEnabled = true
                isLoginInProgress = false
                resetLoginState()
            }
        }

    /**
     * Listens for the local "FORGOT_PASSWORD_ACTION" broadcast, registered in onViewCreated and
     * unregistered in onDestroy. The intent must carry the KEY_TEMP_USERNAME and
     * KEY_LOGIN_WITH_TEMP_CREDENTIALS extras that loginWithTempCredentials reads.
     */
    private val loginBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loginWithTempCredentials(intent)
        }
    }

    /**
     * isPasswordVisible true means the field is masked before the click. The click switches
     * userIdField to the visible-password input type with the hide icon, or back to the password
     * type with the show icon, and flips the flag.
     */
    private val passwordToggleListener = View.OnClickListener {
        if (isPasswordVisible) {
            passwordLayout?.setEndIconDrawable(R.drawable.login_page_hide_password_toggle)
            userIdField?.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            isPasswordVisible = false
        } else {
            passwordLayout?.setEndIconDrawable(R.drawable.login_page_show_password_toggle)
            userIdField?.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            isPasswordVisible = true
        }
        // Puts the cursor back at the end of the text after the input type change. An empty or
        // null text gives index 0.
        val passwordField = userIdField
        if (passwordField != null) {
            passwordField.setSelection(passwordField.text?.length ?: 0)
        }
    }

    /**
     * The host activity becomes the user-switch listener only if it implements UserSwitchListener.
     * Otherwise the field stays null and selectUser's XML-mode callback is skipped.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is UserSwitchListener) {
            userSwitchListener = activity
        }
    }

    /**
     * Undoes the receiver registration from onViewCreated and releases CallSignHelper resources
     * when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(loginBroadcastReceiver)
        CallSignHelper.cleanup()
    }

    /**
     * Unregistering here pairs with the register in onResume. A visible user sheet is dismissed
     * and the reference dropped, so showChooseUserSheet builds a fresh sheet with the current
     * saved names next time.
     */
    override fun onPause()
    {
        super.onPause()
        Utils.getEventBus().unregister(this)
        val sheet = userChooserSheet
        if (sheet != null && sheet.isVisible)
        {
            sheet.dismiss()
        }
        userChooserSheet = null
    }

    /**
     * Compose mode inflates LoginControllerLayoutBinding, whose root must contain
     * login_fragment_compose_view for initComposeScreen and onResume. XML mode inflates the themed
     * layout into mParentView, which setupLoginFields later hands to FdicHelper.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (Utils.isComposeLoginEnabled()) {
            loginControllerLayoutBinding = LoginControllerLayoutBinding.inflate(layoutInflater)
            return loginControllerLayoutBinding.root
        }
        mParentView = getThemedInflater(inflater).inflate(
            R.layout.epoxy_login_fragment_layout, container, false
        )
        return mParentView
    }

    /**
     * loginPageType is set before any listener can fire, so forgotLoginClickListener always sees
     * RETAIL.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginPageType = LoginPageType.RETAIL
        val loginConfig =
            ConfigurationManager.getConfiguration(
                LoginPageConfiguration::class.java
            )

        if (Utils.isComposeLoginEnabled()) {
            // A "keyRestartGroup" extra on the host intent clears the session values.
            // setupLoginFields does the same on the XML path.
            if (intent.hasExtra("keyRestartGroup")) {
                SessionStore.sessionValues.clear()
            }
            initComposeScreen(loginConfig)
        }
        else {
            switchUserButton = findViewById(R.id.switch_user) as ImageButton
            setupXMLViews(loginConfig)
        }
        // Runs after the views exist so the posted alerts have a screen to show over. The saved
        // state passed in decides whether cookies are cleared.
        handleIntentExtras(savedInstanceState, intent)
        // On first creation only, the "rememberDevice" flag is reset; handleMfa sets it again for
        // secondary authentication. A config error arrives as a parceled Message and is shown by
        // handleUnsecuredConfigError.
        if (savedInstanceState == null) {
            PreferenceUtils.putBoolean("rememberDevice", false)
            if (intent != null && intent.hasExtra("KEY_ERROR_ON_UNSECURED_CONFIG")) {
                handleUnsecuredConfigError(
                    intent.getParcelableExtra<Message>("KEY_ERROR_ON_UNSECURED_CONFIG")
                )
            }
        }

        // The receiver stays registered until onDestroy, so a temp-credential broadcast can
        // trigger a login even while the fragment is paused.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            loginBroadcastReceiver,
            IntentFilter("FORGOT_PASSWORD_ACTION")
        )
    }

    /**
     * Initiate the compose login screen
     */
    fun initComposeScreen(loginConfig: LoginPageConfiguration?) {
        // AppTheme reads themeState.value inside setContent, so each later change of themeState by
        // refreshUserState recomposes the whole login screen.
        val composeView = findViewById(R.id.login_fragment_compose_view) as ComposeView
        composeView.setContent {
            AppTheme(themeState.value) {
                LoginScreen(loginConfig)
            }
        }
    }

    /**
     * FDIC banner inflated from XML
     */
    @Composable
    fun FdicLayout() {
        // Embeds the XML FDIC banner through view binding. The update block applies the LOGIN page
        // settings after inflation and again on recomposition.
        AndroidViewBinding(FdicLayoutBinding::inflate) {
            FdicHelper.applyFdicPage(root, FdicPages.LOGIN)
        }
    }

    /**
     * Compose login screen with the message of the day bottom sheet
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun LoginScreen(loginConfig: LoginPageConfiguration?) {
        // Each label comes from the localized map in the configuration, falling back to the given
        // string resource. Forgot-login and remember-me fall back to empty_string, so they can end
        // up empty.
        val usernameLabel = LoginUtils.getLabel(R.string.Username, loginConfig?.userNameLabelMap)
        val passwordLabel = LoginUtils.getLabel(R.string.Password_hint, loginConfig?.passwordLabelsMap)
        val forgotLoginLabel = LoginUtils.getLabel(
            R.string.empty_string,
            loginConfig?.forgotLoginData?.loginPageLinkLabel
        )
        val isRememberMeEnabled = loginConfig?.isRememberMeEnabled
        val rememberMeLabel = LoginUtils.getLabel(R.string.empty_string, loginConfig?.rememberMeLinkLabelMap)
        val loginButtonLabel = LoginUtils.getLabel(R.string.Btn_Login_Label, loginConfig?.loginButtonLabelsMap)
        // The message of the day is converted from HTML to plain text because the Compose Text
        // below shows only plain strings.
        val messageOfTheDayTitle: String = MessageOfTheDayUtils.getMessageOfTheDayTitle()
        val messageOfTheDay = Utils.fromHtml(MessageOfTheDayUtils.getMessageOfTheDay()).toString()
        val scrollState = rememberScrollState()
        val bottomSheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
        )
        val coroutineScope = rememberCoroutineScope()

        // True when any navigation item has the feature id "More". The column then ends with an
        // extra spacer.
        val hasMoreMenu =
            NavigationManager.getNavigationItems()
                .stream()
                .anyMatch { item -> item.featureId == "More" }

        // The sheet starts hidden and only opens when the message-of-the-day button launches
        // bottomSheetState.show() in the remembered coroutine scope.
        ModalBottomSheetLayout(
            sheetContent = {
                Text(
                    text = messageOfTheDayTitle,
                    modifier = Modifier.padding(Dimens.sheetCornerRadius)
                )
                Text(
                    text = messageOfTheDay,
                    modifier = Modifier.padding(Dimens.sheetCornerRadius)
                )
            },
            sheetState = bottomSheetState,
            sheetShape = RoundedCornerShape(
                topStart = Dimens.sheetCornerRadius,
                topEnd = Dimens.sheetCornerRadius,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                ) {
                    // The button appears only while the banner has not been dismissed and the
                    // title is non-empty. An empty title hides it even with bannerState true.
                    if (bannerState.value && messageOfTheDayTitle.isNotEmpty()) {
                        TextButton(onClick = { coroutineScope.launch { bottomSheetState.show() } }) {
                            Text(text = messageOfTheDayTitle)
                        }
                    }
                    OutlinedTextField(
                        value = usernameState.value,
                        onValueChange = { username ->
                            usernameState.value = username
                            if (usernameFilledState.value) {
                                usernameFilledState.value = false
                                storedUserName = ""
                            }
                        },
                        label = { Text(text = usernameLabel) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Masking follows maskedTextState. Key events pass through onPasswordKeyEvent
                    // first, so Enter on this field starts the login.
                    OutlinedTextField(
                        value = passwordState.value,
                        onValueChange = { password -> passwordState.value = password },
                        label = { Text(text = passwordLabel) },
                        singleLine = true,
                        visualTransformation = if (maskedTextState.value == "MASKED")
                            PasswordVisualTransformation()
                        else
                            VisualTransformation.None,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onPreviewKeyEvent { keyEvent -> onPasswordKeyEvent(keyEvent) }
                    )
                    // isRememberMeEnabled is nullable, and comparing with true treats a missing
                    // configuration as disabled.
                    if (isRememberMeEnabled == true) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Switch(
                                checked = rememberMeState.value,
                                onCheckedChange = { checked -> rememberMeState.value = checked }
                            )
                            Text(text = rememberMeLabel)
                        }
                    }
                    // The button calls performComposeLogin directly, with no empty-field check,
                    // unlike attemptLogin on the XML path.
                    Button(
                        onClick = { performComposeLogin() },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = loginButtonLabel)
                    }
                    // Hidden when the configured link label resolves to empty. The URL is taken
                    // from the same configuration when clicked.
                    if (forgotLoginLabel.isNotEmpty()) {
                        TextButton(onClick = { openForgotPassword(Utils.getForgotLoginUrl(loginConfig)) }) {
                            Text(text = forgotLoginLabel)
                        }
                    }
                    FdicLayout()
                    // Adds bottom space only when the navigation has a "More" item.
                    if (hasMoreMenu) {
                        Spacer(modifier = Modifier.height(Dimens.sheetCornerRadius))
                    }
                }
            }
        )
    }

    /**
     * For last response codes 1025 and 1028 the flow is exited with exitFlow(false); every other
     * code uses the base closeFlow.
     */
    override fun closeFlow() {
        val responseCode = ServiceManager.getInstance().getLastResponseCode()
        if (responseCode != 1025 && responseCode != 1028) {
            super.closeFlow()
        } else {
            super.exitFlow(false)
        }
    }

    /**
     * Back always finishes this screen and reports the press as handled. SplashActivity is started
     * first only if it is not already running, so the user does not land on an empty task.
     */
    override fun handleBackPressed(): Boolean {
        if (!Utils.isActivityRunning(SplashActivity::class.java.name)) {
            startActivity(Intent(Utils.getAppContext(), SplashActivity::class.java))
        }
        finish()
        return true
    }

    /**
     * The order matters. The remember-me switch gets its layout listener first, setupLoginFields
     * then assigns loginBinding and userIdField, and focusInputField needs both assigned.
     */
    fun setupXMLViews(loginConfig: FIConfiguration?) {
        setupRememberMeSwitch(loginConfig)
        setupLoginFields(loginConfig as LoginPageConfiguration?)
        focusInputField()
    }

    /**
     * Every resume marks the user as logged out in ServiceManager before the saved-user state is
     * rebuilt.
     */
    override fun onResume() {
        super.onResume()
        ServiceManager.getInstance().setLoggedIn(false)
        if (Utils.isComposeLoginEnabled()) {
            val composeView = findViewById(R.id.login_fragment_compose_view) as ComposeView
            composeView.setBackgroundColor(
                MUIBrandingManager.getColors(MUIBrandingManager.PreferredTheme.LIGHT).colors.backgroundColor
            )

            // "login_to_display" is a one-shot preference. It is copied into the preferred login
            // mode key and then removed, so it applies only on the next resume.
            if (PreferenceUtils.contains("login_to_display")) {
                PreferenceUtils.putString(
                    PreferenceKeys.preferredLoginModeKey(),
                    PreferenceUtils.getString("login_to_display")
                )
                PreferenceUtils.remove("login_to_display")
            }
        }
        PreferenceUtils.putInt("currentSelectedMenuId", R.drawable.icon_log)
        // Registering here lets the Subscribe methods receive dialog button events. onPause
        // unregisters.
        Utils.getEventBus().register(this)
        // The current user flag is only restored once during the life cycle of this fragment
        if (!isSessionChecked) {
            // The stored "BmaCurrentUser" flag is honoured only when no name is saved under
            // savedUserNameKey(false); otherwise the user is treated as non-BMA.
            if (PreferenceUtils.contains("BmaCurrentUser") &&
                SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey(false)) == null
            ) {
                ServiceManager.getInstance().setBmaUser(PreferenceUtils.getBoolean("BmaCurrentUser"))
            } else {
                ServiceManager.getInstance().setBmaUser(false)
            }
            isSessionChecked = true
        }
        // Runs before the risk assessment, so a blocked device still shows its saved username and
        // switch-user state.
        refreshUserState()
        if (Utils.isTrusteerEnabled()) {
            performRiskAssessment()
        }
    }

    /**
     * A new intent resets the screen as if returning from logout. Alerts from the new extras are
     * queued, stored credentials are wiped, the SDK is logged off, session values are cleared and
     * the button is re-enabled.
     */
    override fun onNewIntent(newIntent: Intent) {
        Logger.debug("onNewIntent")
        super.onNewIntent(newIntent)
        // Passing null as the saved state makes handleIntentExtras clear cookies on every new
        // intent.
        handleIntentExtras(null, newIntent)
        resetLoginState()
        hideLoading()
        SdkManager.getInstance().logoff()
        SessionStore.sessionValues.clear()
        loginButton?.isEnabled = true
        PreferenceUtils.putBoolean("rememberDevice", false)

        // Forcefully authenticate with temp credentials.
        if (newIntent.hasExtra("KEY_LOGIN_WITH_TEMP_CREDENTIALS")) {
            loginWithTempCredentials(newIntent)
        }
    }

    /**
     * Shows the alerts requested through intent extras (timeout, lockout, service stopped...)
     */
    fun handleIntentExtras(savedInstanceState: Bundle?, intent: Intent?) {
        // Cookies are cleared only on a fresh start, not when restoring from saved state. Each
        // alert below is posted at the front of the main queue, so it shows before other pending
        // UI work.
        if (savedInstanceState == null) {
            CookieUtils.clearCookies(false)
        }
        getHostWindow().setSoftInputMode(241)
        IFSBaseFragment.setLoginPending(false)
        if (intent != null && intent.getBooleanExtra("timeout", false)) {
            intent.removeExtra("timeout") // Making sure this alert is not shown for future onStart/onResume calls.
            // Type 2 shows the forced-timeout message. The default 1 and any other value show the
            // inactivity message under the same title.
            val timeoutType = intent.getIntExtra("KEY_SESSION_TIMEOUT_TYPE", 1)
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                if (timeoutType == 2) {
                    showAlert(R.string.AlertMessage_ForcedTimeout, R.string.AlertTitle_InActivity)
                } else {
                    showAlert(R.string.AlertMessage_InActivity, R.string.AlertTitle_InActivity)
                }
            }
            // Timeout, lockout, service-stopped and on-hold alerts also clear session values and
            // reset "FORCE_LOGOUT". The mobile-app-required alert does not.
            SessionStore.sessionValues.clear()
            PreferenceUtils.putBoolean("FORCE_LOGOUT", false)
        }
        if (intent != null && intent.hasExtra("mobileAppRequired") &&
            intent.getBooleanExtra("mobileAppRequired", false)
        ) {
            intent.removeExtra("mobileAppRequired") // Making sure this alert is not shown for future onStart/onResume calls.
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                showAlert(
                    R.string.AlertMessage_MobileAccessRequired,
                    R.string.AlertTitle_MobileAccessRequired
                )
            }
        }
        if (intent != null && intent.getBooleanExtra("too_many_attempts", false)) {
            intent.removeExtra("too_many_attempts") // Making sure this alert is not shown for future onStart/onResume calls.
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                // A server-provided message for the lockout code takes priority; otherwise
                // getLockedUserMessage builds one. The dialog's action posts event 0, which
                // onConfirmationEvent turns into the account recovery page.
                val message = getErrorMessage(Utils.getStringForId(R.string.multiple_invalid_login_attempts))
                val dialogMessage = if (TextUtils.isEmpty(message)) getLockedUserMessage() else message
                val actionLabel: String = Utils.getStringForId(R.string.unlock_login_label)
                showErrorDialog(dialogMessage, actionLabel, 0)
            }
            SessionStore.sessionValues.clear()
            PreferenceUtils.putBoolean("FORCE_LOGOUT", false)
        }
        if (intent != null && intent.getBooleanExtra("service_stopped", false)) {
            intent.removeExtra("service_stopped") // Making sure this alert is not shown for future onStart/onResume calls.
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                showAlert(R.string.AlertMessage_Service_Stopped, R.string.AlertTitle_Sorry)
            }
            SessionStore.sessionValues.clear()
            PreferenceUtils.putBoolean("FORCE_LOGOUT", false)
        }
        if (intent != null && intent.getBooleanExtra("user_on_hold", false)) {
            intent.removeExtra("user_on_hold") // Making sure this alert is not shown for future onStart/onResume calls.
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                showAlert(R.string.ER25108, R.string.AlertTitle_Sorry)
            }
            SessionStore.sessionValues.clear()
            PreferenceUtils.putBoolean("FORCE_LOGOUT", false)
        }
    }

    /**
     * Reads the XML fields and starts the login when both username and password are present
     */
    fun attemptLogin() {
        // showLoading runs even when isLoginComplete blocks the rest. Setting the preferred login
        // mode and disabling the button happen before the fields are validated.
        showLoading()
        if (!isLoginComplete) {
            AuthFlow.reset()
            Logger.debug("Set preferred Login mode to USERNAME_LOGIN")
            PreferenceUtils.putString(PreferenceKeys.preferredLoginModeKey(), "username_login")
            loginButton?.isEnabled = false
            val rUsername =
                if (loginBinding?.unmaskedText != null) loginBinding?.unmaskedText.toString() else ""
            // The username is encrypted into the companion field, while BiometricUtils keeps the
            // plain name for a later biometric save.
            storedUserName = SecurePreferenceUtils.encryptString(rUsername)
            storedPassword =
                if (userIdField?.text != null) userIdField?.text.toString() else ""
            BiometricUtils.pendingUserName = rUsername
            // A checked switch only ever sets the remember-me preference to true; an unchecked
            // switch leaves an earlier true value in place.
            if (rememberUserSwitch?.isChecked == true) {
                PreferenceUtils.putBoolean(PreferenceKeys.rememberMeKey(), true)
            }
            val imm = getSystemService("input_method") as InputMethodManager
            imm.hideSoftInputFromWindow(loginButton?.windowToken, 0)
            // An empty username or password re-enables the button, forces the keyboard open and
            // focuses the missing field. Only when both are present does the login continue.
            if (TextUtils.isEmpty(rUsername)) {
                loginButton?.isEnabled = true
                imm.toggleSoftInputFromWindow(
                    loginBinding?.windowToken, InputMethodManager.SHOW_FORCED, 0
                )
                loginBinding?.requestFocus()
            } else if (TextUtils.isEmpty(storedPassword)) {
                loginButton?.isEnabled = true
                imm.toggleSoftInputFromWindow(
                    userIdField?.windowToken, InputMethodManager.SHOW_FORCED, 0
                )
                userIdField?.requestFocus()
            } else {
                performLoginWithCredentials(rUsername)
            }
        }
    }

    /**
     * Compose-path counterpart of attemptLogin. It stores the same values but does no empty-field
     * checks, so callers pass whatever the fields hold.
     */
    fun performModernLogin(
        rUsername: String,
        rPassword: String,
        isRememberMeChecked: Boolean
    ) {
        Logger.debug("performModernLogin")
        Logger.debug("Set preferred Login mode to USERNAME_LOGIN")
        PreferenceUtils.putString(PreferenceKeys.preferredLoginModeKey(), "username_login")
        storedUserName = SecurePreferenceUtils.encryptString(rUsername)
        storedPassword = rPassword
        if (isRememberMeChecked) {
            PreferenceUtils.putBoolean(PreferenceKeys.rememberMeKey(), true)
        }
        BiometricUtils.pendingUserName = rUsername
        performLoginWithCredentials(rUsername)
    }

    /**
     * Applies the demo configuration, then either starts the first time migration or the CallSign session
     */
    fun performLoginWithCredentials(rUserName: String) {
        // The saved MUI flag is turned off and demo mode refreshed before matching. Only a
        // username matching one of the two patterns gets the saved flag back, so with demo
        // disabled or no match MUI stays off for this attempt.
        val demoConfiguration =
            ConfigurationManager.getConfiguration(
                DemoConfiguration::class.java
            )
        val muiSavedValue = Utils.isMuiEnabled()
        Utils.setMuiEnabled(false)
        DemoModeManager.refresh(false)
        if (demoConfiguration.isEnabled) {
            val userIdPattern: String = demoConfiguration.userIdPattern
            // containsMatchIn matches anywhere in the name, not the whole string. userIdPattern is
            // checked first, so a name matching both patterns gets non-MUI demo mode.
            if (Regex(userIdPattern).containsMatchIn(rUserName)) {
                Logger.debug("NOT a mui demo user")
                Utils.setMuiEnabled(muiSavedValue)
                DemoModeManager.setDemoMode(muiSavedValue, false)
            } else {
                val muiUserIdPattern: String = demoConfiguration.muiUserIdPattern
                if (Regex(muiUserIdPattern).containsMatchIn(rUserName)) {
                    Logger.debug("MUI demo USER")
                    Utils.setMuiEnabled(muiSavedValue)
                    DemoModeManager.setDemoMode(muiSavedValue, true)
                }
            }
        }

        // Gets both the plain and the encrypted username so the user configuration can switch to
        // this user.
        UserConfigUtils.onUserChanged(rUserName, storedUserName)
        // Migration runs only when enabled and the user differs from the last one migrated. The
        // result returns through activityLauncher, which starts the CallSign session itself.
        if (Utils.isLegacyMigrationEnabled()
            && lastMigrationUser != SecurePreferenceUtils.decryptString(storedUserName)
        ) {
            val migrationIntent = Intent(
                applicationContext, FirstTimeLoginMigrationActivity::class.java
            )
            migrationIntent.putExtra("username", SecurePreferenceUtils.decryptString(storedUserName))
            isLoginInProgress = true
            lastMigrationUser = SecurePreferenceUtils.decryptString(storedUserName)
            activityLauncher.launch(migrationIntent)
        } else {
            // Direct path: client info is set before the session starts, and lastMigrationUser is
            // cleared so a later attempt can migrate again.
            ServiceManager.getInstance().setClientInfo(Utils.getClientInfo())
            lastMigrationUser = null
            CallSignHelper.startSession(
                CallSignHelper.getUserIdentifier(SecurePreferenceUtils.decryptString(storedUserName)),
                CallSignHelper.getClientId(), CallSignHelper.getSessionId(), this
            )
        }
    }

    /**
     * Fills the username with the saved user and updates the remember me state
     */
    private fun loadSavedUser() {
        // A non-empty storedUserName is decrypted and preferred. Otherwise the saved name from
        // preferences is used. An empty string clears the fields and remember-me state and returns
        // early.
        val savedUserName = storedUserName
        val userName: String? = if (savedUserName != null && savedUserName.length > 0) {
            SecurePreferenceUtils.decryptString(storedUserName)
        } else {
            SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey())
        }
        if (userName != null && userName.length == 0) {
            if (Utils.isComposeLoginEnabled()) {
                usernameFilledState.value = false
                usernameState.value = ""
                storedUserName = ""
                passwordState.value = ""
                rememberMeState.value = false
            } else {
                rememberUserSwitch?.isChecked = false
            }
            return
        }
        // In Compose mode a null name leaves the fields unchanged. A found name is re-encrypted
        // into storedUserName and marked as prefilled, and biometric login is offered if a
        // biometric key exists for that user type.
        if (Utils.isComposeLoginEnabled()) {
            if (userName != null) {
                val isBmaUser = userName == SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey(true))
                biometricLoginState.value = PreferenceUtils.contains(PreferenceKeys.biometricLoginKey(isBmaUser))
                storedUserName = SecurePreferenceUtils.encryptString(userName)
                usernameState.value = userName
                usernameFilledState.value = true
                rememberMeState.value = true
            }
        } else {
            // In XML mode the name, which may be null, is set as masked text and the switch is
            // always checked.
            loginBinding?.setMaskedText(userName)
            rememberUserSwitch?.isChecked = true
        }
    }

    /**
     * Logs in with the temporary credentials received in the intent
     */
    fun loginWithTempCredentials(intent: Intent) {
        // Compose mode loads the temporary values into the state holders and clears
        // usernameFilledState so the typed values are used. XML mode fills the fields and runs
        // attemptLogin, which checks for empty values.
        try {
            val tempUsername = intent.getStringExtra("KEY_TEMP_USERNAME")
            val tempPassword =
                intent.getStringExtra("KEY_LOGIN_WITH_TEMP_CREDENTIALS")
            if (Utils.isComposeLoginEnabled()) {
                usernameFilledState.value = false
                usernameState.value = tempUsername.toString()
                passwordState.value = tempPassword.toString()
                performComposeLogin()
            } else {
                loginBinding?.setMaskedText(tempUsername)
                userIdField?.setText(tempPassword)
                attemptLogin()
            }
        } catch (ignored: SecurityException) {
        }
    }

    /**
     * Removes the retail or the BMA user chosen in the bottom sheet and switches to the other one
     */
    fun removeUser(isRemovingRetailUser: Boolean) {
        // Hides the switch-user control in both UI modes, because one saved user remains after
        // removal.
        switchUserButton?.visibility = View.INVISIBLE
        showSwitchUserState.value = false

        // With true, the name under savedUserNameKey(false) is removed, the name under
        // savedUserNameKey(true) goes into the field, "BmaCurrentUser" is set and biometrics
        // follow the key(true) user. With false, the key(true) name is removed and the mirror
        // steps apply.
        if (isRemovingRetailUser) {
            PreferenceUtils.remove(PreferenceKeys.savedUserNameKey(false))
            val retailUserName: String =
                SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey(true))
            updateUsernameField(retailUserName)
            PreferenceUtils.putBoolean(PreferenceKeys.hasSavedUserKey(false), false)
            PreferenceUtils.putBoolean("BmaCurrentUser", true)
            UserSessionState.getInstance().updateUserType(false)
            biometricLoginState.value = PreferenceUtils.contains(PreferenceKeys.biometricLoginKey(true))
        } else {
            PreferenceUtils.remove(PreferenceKeys.savedUserNameKey(true))
            val bmaUsername: String =
                SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey(false))
            updateUsernameField(bmaUsername)
            PreferenceUtils.putBoolean(PreferenceKeys.hasSavedUserKey(true), false)
            UserSessionState.getInstance().updateUserType(true)
            biometricLoginState.value = PreferenceUtils.contains(PreferenceKeys.biometricLoginKey(false))
        }
    }

    /**
     * The chosen name counts as BMA when it equals the name saved under savedUserNameKey(true). In
     * XML mode the host listener is notified; in Compose mode the biometric flag is refreshed for
     * that user type.
     */
    fun selectUser(username: String) {
        val isBMAUserSelected =
            username == SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey(true))
        ServiceManager.getInstance().setBmaUser(isBMAUserSelected)
        updateUsernameField(username)
        if (!Utils.isComposeLoginEnabled()) {
            userSwitchListener?.onUserSelected()
        } else {
            biometricLoginState.value =
                PreferenceUtils.contains(PreferenceKeys.biometricLoginKey(isBMAUserSelected))
        }
    }

    /**
     * Method that updates the username field on selecting the user
     */
    fun updateUsernameField(username: String) {
        // In Compose mode a non-empty name is encrypted into storedUserName and marked prefilled,
        // so performComposeLogin logs in with it. An empty name clears both. XML mode sets the
        // masked text and moves focus.
        if (Utils.isComposeLoginEnabled()) {
            if (username.length == 0) {
                storedUserName = ""
                usernameState.value = ""
                usernameFilledState.value = false
            } else {
                storedUserName = SecurePreferenceUtils.encryptString(username)
                usernameState.value = username
                usernameFilledState.value = true
            }
        } else {
            loginBinding?.setMaskedText(username)
            focusInputField()
        }
    }

    /**
     * Opens the forgot login / password web page
     *
     * @param url login request url
     */
    fun openForgotPassword(url: String?) {
        // A null or empty URL does nothing. The header map goes in as a Serializable extra,
        // carrying the offering id for the web view request.
        if (!TextUtils.isEmpty(url)) {
            val activity = requireActivity()
            val webViewHeader = HashMap<String, Any?>()
            webViewHeader["offering_id"] = OfferingUtils.getOfferingId()
            val webViewIntent = Intent(
                activity, ForgotPasswordActivity::class.java
            )
            webViewIntent.putExtra("WEBVIEW_REQUEST_URL", url)
            webViewIntent.putExtra("KEY_WEBVIEW_REQUEST_HEADER", webViewHeader)
            activity.startActivity(webViewIntent)
        }
    }

    /**
     * Asks whether the existing saved user should be replaced
     */
    fun showDeleteExistingUserDialog() {
        // Both buttons carry event type 2. onConfirmationEvent then replaces the saved user and
        // onRejectionEvent keeps it, and both continue with handleMfa.
        AlertDialogFragment.Builder(Utils.getStringForId(R.string.existing_user_delete_popup_message))
            .setTitle(Utils.getStringForId(R.string.AlertTitle_Confirmation))
            .setPositiveButton(
                Utils.getStringForId(R.string.dialog_fragment_positive_button),
                DialogConfirmationEvent(2)
            )
            .setNegativeButton(
                Utils.getStringForId(R.string.dialog_fragment_negative_button),
                DialogRejectionEvent(2)
            ).build()
            .showDialog(requireActivity().supportFragmentManager, LoginFragment::class.java.simpleName)
    }

    /**
     * With forgot-login enabled, the positive button uses the given label and posts
     * DialogConfirmationEvent with the given type, plus a Close button. Otherwise there is only an
     * OK button with no event, and the label and event type are ignored.
     */
    private fun showErrorDialog(message: String?, positiveActionLabel: String, positiveActionEvent: Int) {
        (if (Utils.isForgotLoginEnabled())
            AlertDialogFragment.Builder(message)
                .setTitle(Utils.getStringForId(R.string.AlertTitle_Sorry))
                .setPositiveButton(positiveActionLabel, DialogConfirmationEvent(positiveActionEvent))
                .setNegativeButton(Utils.getStringForId(R.string.close), null).build()
        else
            AlertDialogFragment.Builder(message)
                .setTitle(Utils.getStringForId(R.string.AlertTitle_Sorry))
                .setPositiveButton(Utils.getStringForId(R.string.dialog_fragment_positive_button), null).build())
            .showDialog(requireActivity().supportFragmentManager, LoginFragment::class.java.simpleName)
    }

    /**
     * Returns true so the caller treats the cancel as handled after the button is re-enabled and
     * the credentials are cleared.
     */
    override fun onLoginCancelled(): Boolean {
        loginButton?.isEnabled = true
        isLoginInProgress = false
        resetLoginState()
        return true
    }

    /**
     * Clears the companion credentials and the password field before the base class resets its own
     * state.
     */
    override fun resetLoginState() {
        storedPassword = null
        storedUserName = null
        userIdField?.setText("")
        super.resetLoginState()
    }

    /**
     * The button is re-enabled first whatever the outcome. For code 1028 the activity finishes
     * with a result carrying the credentials only when isLegacyFi is set. Codes other than 1025
     * and 1028 do nothing here.
     */
    override fun onLoginResponse() {
        loginButton?.isEnabled = true
        isLoginInProgress = false

        val responseCode = ServiceManager.getInstance().getLastResponseCode()
        if (responseCode != 1025) {
            if (responseCode == 1028) {
                val data = Intent()
                if (isLegacyFi) {
                    data.putExtra("username", SecurePreferenceUtils.decryptString(storedUserName))
                    data.putExtra("password", storedPassword)
                }
                finishWithResult(data)
            }
        } else {
            try {
                val loginIntent: Intent = intent
                // A request that fails LoginUtils.isValidLoginRequest shows the backend error and
                // stops before any saved-user change or MFA step.
                if (!LoginUtils.isValidLoginRequest(loginIntent, storedUserName, storedPassword)) {
                    showAlert(
                        R.string.AlertMessage_BackendServerError,
                        R.string.AlertTitle_Sorry
                    )
                    return
                }
                // Save/reset the user depending on the remember me setting.
                if (Utils.isComposeLoginEnabled()) {
                    // With remember-me on and a different user already saved, loading is hidden
                    // and the replace dialog shown. The login then continues from the dialog's
                    // event handlers instead of here.
                    if (rememberMeState.value) {
                        if (LoginUtils.hasDifferentSavedUser(SecurePreferenceUtils.decryptString(storedUserName))) {
                            hideLoading()
                            showDeleteExistingUserDialog()
                            return
                        }
                        val userName: String = SecurePreferenceUtils.decryptString(storedUserName)
                        BiometricUtils.saveRememberedUser(userName)
                        passwordState.value = ""
                    } else {
                        usernameState.value = ""
                        passwordState.value = ""
                    }
                } else {
                    // In XML mode only storedPassword is cleared, and only when remember-me is on
                    // is the password field emptied. Any later completeCredentialLogin from
                    // handleMfa therefore gets a null password, while Compose mode keeps it.
                    if (rememberUserSwitch?.isChecked == true) {
                        if (LoginUtils.hasDifferentSavedUser(loginBinding?.unmaskedText)) {
                            hideLoading()
                            showDeleteExistingUserDialog()
                            return
                        }
                        val masking = loginBinding
                        if (masking != null) {
                            val unmaskedText: String = masking.unmaskedText
                            BiometricUtils.saveRememberedUser(unmaskedText)
                        }
                        userIdField?.setText("")
                    }
                    storedPassword = null
                }
                // The password goes back to masked before leaving the screen, then handleMfa picks
                // the next screen.
                resetPasswordVisibility()
                handleMfa()
            } catch (ignored: SecurityException) {
            }
        }
    }

    /**
     * A null message is ignored. Only arg1 values 2007, 2008 and 2016 show anything; other values
     * are silently skipped.
     */
    fun handleUnsecuredConfigError(msg: Message?) {
        if (msg == null) {
            return
        }
        when (msg.arg1) {
            2007 -> showAlert(
                R.string.AlertMessage_NetworkErrorInternet,
                R.string.AlertTitle_Sorry
            )

            // For 2008 the error container is looked up by arg2. An update dialog appears only for
            // a "USER_ERROR" type whose code equals the app-update or OS-update code resource.
            2008 -> {
                val errorObject = ServiceManager.getInstance().getErrorDataContainer(msg.arg2)
                if (errorObject != null && "USER_ERROR".equals(errorObject.errorType, ignoreCase = true)) {
                    val errorCode = errorObject.errorCode
                    if (errorCode == resources.getString(R.string.app_update_error_code)) {
                        showUpdateDialog(appUpdateType)
                    } else if (errorCode == resources.getString(R.string.os_update_error_code)) {
                        showUpdateDialog(osUpdateType)
                    }
                }
            }

            2016 -> showAlert(
                R.string.AlertMessage_ServiceUnavailable,
                R.string.AlertTitle_Sorry
            )
        }
    }

    /**
     * Shows the choose user bottom sheet when both a retail and a BMA user are saved
     */
    fun showChooseUserSheet() {
        // The sheet is built once with both saved names and callbacks into selectUser and
        // removeUser, then reused until onPause drops it. It is shown only when it reports more
        // than one user.
        if (userChooserSheet == null) {
            userChooserSheet = ChooseUserBottomSheetDialogFragment(
                SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey(false)),
                SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey(true)),
                { username -> selectUser(username) },
                { isRemovingRetailUser -> removeUser(isRemovingRetailUser) }
            )
        }
        val sheet = userChooserSheet
        if (sheet != null && sheet.hasMultipleUsers()) {
            sheet.show(
                requireActivity().supportFragmentManager,
                "ChooseUserBottomSheetDialogFragment"
            )
        }
    }

    /**
     * Special handling applies only when the last response code is 1025 and arg1 is 2008. The
     * error code is trimmed and compared without case against the code resources. Anything
     * unmatched falls through to the base handler.
     */
    override fun handleErrorMessage(msg: Message) {
        loginButton?.isEnabled = true
        isLoginInProgress = false
        try {
            if (ServiceManager.getInstance().getLastResponseCode() == 1025 && msg.arg1 == 2008) {
                val container = ServiceManager.getInstance().getErrorDataContainer(msg.arg2)
                if (container != null && container.errorCode != null) {
                    val errorCode: String = container.errorCode
                    val trimmedCode = errorCode.trim()
                    // A no-MFA code skips MFA and finishes the credential login as a legacy FI, so
                    // completeCredentialLogin can include the username and password.
                    if (trimmedCode.equals(Utils.getStringForId(R.string.errorcode_nomfa), ignoreCase = true)) {
                        completeCredentialLogin(storedUserName, storedPassword, true)
                        return
                    }
                    if (trimmedCode.equals(
                            Utils.getStringForId(R.string.multiple_invalid_login_attempts),
                            ignoreCase = true
                        )
                    ) {
                        hideLoading()
                        val message = getErrorMessage(trimmedCode)
                        val dialogMessage = if (TextUtils.isEmpty(message)) getLockedUserMessage() else message
                        val actionLabel: String = Utils.getStringForId(R.string.unlock_login_label)
                        showErrorDialog(dialogMessage, actionLabel, 0)
                        return
                    }
                    if (trimmedCode.equals(
                            Utils.getStringForId(R.string.temporary_password_expired_error_code),
                            ignoreCase = true
                        )
                    ) {
                        // For an expired temporary password, the dialog's action posts event 1.
                        // onConfirmationEvent sends events 0 and 1 to the same account recovery
                        // page.
                        hideLoading()
                        val message = getErrorMessage(trimmedCode)
                        val dialogMessage =
                            if (TextUtils.isEmpty(message)) getTemporaryPasswordMessage(true) else message
                        val actionLabel: String = Utils.getStringForId(R.string.forgot_login_label)
                        showErrorDialog(dialogMessage, actionLabel, 1)
                        return
                    }
                    if (trimmedCode.equals(
                            Utils.getStringForId(R.string.temporary_password_expired_legacy_user_error_code),
                            ignoreCase = true
                        )
                    ) {
                        hideLoading()
                        val message = getErrorMessage(trimmedCode)
                        showAlertWithButton(
                            if (TextUtils.isEmpty(message)) getTemporaryPasswordMessage(false) else message,
                            R.string.AlertTitle_Sorry,
                            R.string.close
                        )
                        return
                    }
                    // With consumer retry on, these two codes restore the remember-me flag and
                    // saved name from the temporary copies taken before the attempt, mark the user
                    // as BMA and log in again.
                    if ((trimmedCode.equals("AUTH_10083", ignoreCase = true) ||
                                trimmedCode.equals("27069", ignoreCase = true)) &&
                        Utils.isConsumerRetryEnabled()
                    ) {
                        // Restore the retail user saved before the attempt and retry the login
                        PreferenceUtils.putBoolean(
                            PreferenceKeys.rememberMeKey(),
                            PreferenceUtils.getBoolean("ConsumerTempSavedKey")
                        )
                        SecurePreferenceUtils.setStringForKey(
                            PreferenceKeys.savedUserNameKey(false),
                            SecurePreferenceUtils.getStringForKey("ConsumerTempUserNameSavedKey")
                        )
                        ServiceManager.getInstance().setBmaUser(true)
                        PreferenceUtils.putBoolean("BmaCurrentUser", true)
                        // XML mode retries through attemptLogin and Compose through
                        // performModernLogin, skipping onLoginClicked and performComposeLogin.
                        // This keeps the BMA flag true and leaves the temporary copies in place.
                        if (!Utils.isComposeLoginEnabled()) {
                            if (Utils.isLegacyMigrationEnabled() && !TextUtils.isEmpty(storedUserName) &&
                                !TextUtils.isEmpty(storedPassword)
                            ) {
                                loginBinding?.setUnmaskedText(SecurePreferenceUtils.decryptString(storedUserName))
                                userIdField?.setText(storedPassword)
                                userIdField?.transformationMethod = PasswordTransformationMethod()
                            }
                            attemptLogin()
                        } else {
                            if (Utils.isLegacyMigrationEnabled() && !TextUtils.isEmpty(storedUserName) &&
                                !TextUtils.isEmpty(storedPassword)
                            ) {
                                usernameState.value = SecurePreferenceUtils.decryptString(storedUserName)
                                passwordState.value = storedPassword.toString()
                            }
                            val userName: String = SecurePreferenceUtils.decryptString(storedUserName)
                            performModernLogin(userName, storedPassword.toString(), rememberMeState.value)
                        }
                        return
                    }
                }
            } else {
                // Outside the 1025 and 2008 case, 2016 shows service unavailable and 2017 with
                // arg2 1022 shows mobile access required. All other messages go to the base
                // handler.
                val arg1 = msg.arg1
                if (arg1 == 2016) {
                    showAlert(
                        R.string.AlertMessage_ServiceUnavailable,
                        R.string.AlertTitle_Sorry
                    )
                    return
                }
                if (arg1 == 2017 && msg.arg2 == 1022) {
                    showAlert(
                        R.string.AlertMessage_MobileAccessRequired,
                        R.string.AlertTitle_MobileAccessRequired
                    )
                    return
                }
            }
            super.handleErrorMessage(msg)
        } catch (ignored: SecurityException) {
        }
    }

    /**
     * Does nothing while switchUserButton is null, as in Compose mode. The click listener is
     * attached only when the button is shown.
     */
    fun setSwitchUserVisible(isVisible: Boolean) {
        val button = switchUserButton
        if (button != null) {
            button.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                button.setOnClickListener { showChooseUserSheet() }
            }
        }
    }

    /**
     * Disables the login screen after a failed device risk assessment
     */
    fun blockLogin() {
        // isLoginComplete stops attemptLogin. All views in this fragment and in the activity
        // content are disabled, except the locations link, and the user session state is
        // invalidated.
        isLoginComplete = true
        ViewUtils.disableAll(view)
        val loginActivity = activity as LoginActivity?
        if (loginActivity != null) {
            ViewUtils.disableAllExcept(loginActivity.getContentRoot(), R.id.locations_link)
        }
        UserSessionState.getInstance().invalidate()
    }

    /**
     * Called back by CallSignHelper when the session is ready. It sends the auth token request
     * with the stored username and the chosen password, then marks the login in progress. Any
     * failure is logged and rethrown as a RuntimeException.
     */
    override fun onCallSignComplete() {
        try {
            // Example: after migration returned "informix_user_authenticated" true with a
            // password, that password is sent; with an empty returned password, storedPassword is
            // sent instead.
            val password =
                if (isInformixAuthenticated && !TextUtils.isEmpty(pendingPassword)) pendingPassword else storedPassword
            sendAuthTokenRequest(LoginUtils.buildAuthTokenInfo(mContext, intent, storedUserName, password))
            isLoginInProgress = true
            isInformixAuthenticated = false
            pendingPassword = ""
        } catch (e: Exception) {
            Logger.error(e, "AuthTokenInfoObj retrieval failed with exception.")
            throw RuntimeException(e)
        }
    }

    /**
     * Picks one of four messages: unlock plus contact info, unlock only, contact info only, or
     * generic. Unlock wording appears only when forgot-login is enabled.
     */
    private fun getLockedUserMessage(): String {
        val message: String
        if (Utils.isForgotLoginEnabled()) {
            message = if (Utils.hasFiContactInfo()) {
                resources.getString(R.string.locked_user_alert_message_with_unlock_and_fi_contact_info)
            } else {
                resources.getString(R.string.locked_user_alert_message_with_unlock_option_only)
            }
        } else if (Utils.hasFiContactInfo()) {
            message = resources.getString(R.string.locked_user_alert_message_with_fi_contact_info_only)
        } else {
            message = resources.getString(R.string.locked_user_alert_message_generic)
        }
        return message
    }

    /**
     * Unlock wording appears only when forgot-login is enabled and isNotLegacyUser is true. Legacy
     * users always get the contact-info or generic message.
     */
    fun getTemporaryPasswordMessage(isNotLegacyUser: Boolean): String {
        val message: String
        message = if (Utils.isForgotLoginEnabled() && isNotLegacyUser) {
            if (Utils.hasFiContactInfo()) {
                resources.getString(R.string.temporary_password_alert_message_with_unlock_and_fi_contact_info)
            } else {
                resources.getString(R.string.temporary_password_alert_message_with_unlock_option_only)
            }
        } else {
            if (Utils.hasFiContactInfo()) {
                resources.getString(R.string.temporary_password_alert_message_with_fi_contact_info_only)
            } else {
                resources.getString(R.string.temporary_password_alert_message_generic)
            }
        }
        return message
    }

    /**
     * Splits the remember me label over two lines at its second space
     */
    fun formatRememberMeLabel(text: String): String {
        // Labels shorter than 10 characters stay on one line. Example: "Remember my user ID"
        // breaks at its second space, index 11, into "Remember my" and "user ID". "Remember me"
        // has no second space, so every space becomes a line break.
        if (text.length < 10) {
            return text
        }
        if (findLabelBreakIndex(text) == -1) {
            return text.replace(" ", "\n")
        }
        val breakIndex = findLabelBreakIndex(text)
        val firstLabel = text.substring(0, breakIndex)
        val lastLabel = text.substring(breakIndex + 1)
        return """
                $firstLabel
                $lastLabel
                """.trimIndent()
    }

    /**
     * Index of the second space of the label, or -1
     */
    fun findLabelBreakIndex(text: String): Int {
        // Example: for "Remember my user ID" the first space is at 8 and the search from 9 finds
        // 11. A single trailing space, or no space at all, gives -1.
        val firstSpace = text.indexOf(' ')
        return if (firstSpace != -1 && firstSpace != text.length - 1) text.indexOf(' ', firstSpace + 1) else -1
    }

    /**
     * Enter is acted on only at key-up; Enter key-down is passed on as unhandled. Tab events are
     * consumed without action, so they do not reach the single-line field.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun onPasswordKeyEvent(keyEvent: androidx.compose.ui.input.key.KeyEvent): Boolean {
        var handled = true
        if (keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyUp) {
            Logger.debug("Enter key pressed while writing password")
            performComposeLogin()
        } else if (keyEvent.key == Key.Tab) {
            Logger.debug("Tab key pressed")
        } else {
            handled = false
        }
        return handled
    }

    /**
     * Resets the password field to its masked state
     */
    fun resetPasswordVisibility() {
        // Compose mode only resets the state string. XML mode restores the password input type,
        // the show icon and the masked flag, then moves the cursor to the end after the type
        // change.
        if (Utils.isComposeLoginEnabled())
        {
            maskedTextState.value = "MASKED"
        }
        else
        {
            userIdField?.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordLayout?.setEndIconDrawable(R.drawable.login_page_show_password_toggle)
            isPasswordVisible = true
            val passwordField = userIdField
            if (passwordField != null) {
                passwordField.setSelection(passwordField.text?.length ?: 0)
            }
        }
    }

    /**
     * Finds the XML views and stores them in the fields the rest of the fragment uses, then wires
     * click and key listeners. Configuration-driven labels and the show-password icon apply only
     * when loginConfig is non-null.
     */
    fun setupLoginFields(loginConfig: LoginPageConfiguration?) {
        setToolbarEnabled(true)
        if (intent.hasExtra("keyRestartGroup")) {
            SessionStore.sessionValues.clear()
        }
        val masking = findViewById(R.id.Edt_UserId) as EditTextMasking?
        loginBinding = masking
        masking?.hint = getString(R.string.Username)
        val passwordField = findViewById(R.id.Edt_Password) as EditText?
        userIdField = passwordField
        passwordField?.transformationMethod = PasswordTransformationMethod()
        rememberUserSwitch = findViewById(R.id.login_save_userid_switch) as SwitchMaterial?
        FdicHelper.applyFdicPage(mParentView, FdicPages.LOGIN)
        // The maximum password length comes from a string resource, so it must hold a decimal
        // integer for toInt to succeed.
        val maxPwLength = getString(R.string.default_password_maxlength)
        val passwordView = userIdField
        if (passwordView != null) {
            passwordView.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(maxPwLength!!.toInt())
            )
        }
        val passwordInput = userIdField
        if (passwordInput != null) {
            // The editor action listener only hides the keyboard and returns false. The key
            // listener consumes every Enter key event and starts the login when none is in
            // progress.
            passwordInput.setOnEditorActionListener { _, _, event -> hideKeyboardOnEnter(event) }
            passwordInput.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!isLoginInProgress) {
                        onLoginClicked()
                    }
                    true
                } else false
            }
            passwordInput.setHint(R.string.Password_hint)
        }
        val button = findViewById(R.id.Btn_Login) as Button?
        loginButton = button
        button?.setOnClickListener(loginClickListener)
        forgotLoginButton = findViewById(R.id.forgot_login_btn) as Button?
        passwordLayout = findViewById(R.id.Edt_Password_layout) as TextInputLayout?

        if (loginConfig != null)
        {
            loginButton?.text = loginConfig.loginButtonLabelsMap.getStringForLocale(Utils.getCurrentLocale())
            passwordLayout?.setEndIconContentDescription(R.string.password_show_hide_toggle)
            userIdField?.hint = loginConfig.passwordLabelsMap.getStringForLocale(Utils.getCurrentLocale())
            userIdField?.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // The show/hide icon is a custom end icon only when the configuration enables showing
            // the password; otherwise the layout has no end icon.
            val endIconMode = if (loginConfig.isShowPasswordEnabled) {
                TextInputLayout.END_ICON_CUSTOM
            } else TextInputLayout.END_ICON_NONE
            passwordLayout?.endIconMode = endIconMode
            passwordLayout?.setEndIconDrawable(R.drawable.login_page_show_password_toggle)
            loginBinding?.hint = loginConfig.userNameLabelMap.getStringForLocale(Utils.getCurrentLocale())
            loginBinding?.contentDescription =
                loginConfig.userNameLabelMap.getStringForLocale(Utils.getCurrentLocale())
            val loginPageLinkLabel = loginConfig.forgotLoginData.loginPageLinkLabel
            // The forgot-login text is replaced only when a non-empty label map is configured. The
            // button becomes visible only when forgot-login is enabled.
            if (loginPageLinkLabel != null && !loginPageLinkLabel.isEmpty()) {
                forgotLoginButton?.text =
                    loginPageLinkLabel.getStringForLocale(Utils.getCurrentLocale())
            }
            passwordLayout?.setEndIconOnClickListener(passwordToggleListener)
        }

        if (Utils.isForgotLoginEnabled()) {
            forgotLoginButton?.visibility = View.VISIBLE
            forgotLoginButton?.setOnClickListener(forgotLoginClickListener)
        }
    }

    /**
     * Sets up the remember me switch of the XML login screen
     */
    fun setupRememberMeSwitch(fiConfiguration: FIConfiguration?) {
        // A configuration that is not a LoginPageConfiguration becomes null, which leaves the
        // switch hidden. The switch's checked state always comes from the remember-me preference,
        // even when it is not shown.
        val loginConfiguration = fiConfiguration as? LoginPageConfiguration
        findViewById(R.id.login_box).setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(), R.color.white
            )
        )

        val saveUserSwitch =
            findViewById(R.id.login_save_userid_switch) as SwitchMaterial
        // The listener pads the username field once the switch has a measured width.
        saveUserSwitch.viewTreeObserver.addOnGlobalLayoutListener(SwitchLayoutListener(saveUserSwitch))
        saveUserSwitch.isChecked = PreferenceUtils.getBoolean(PreferenceKeys.rememberMeKey())
        if (loginConfiguration != null && loginConfiguration.isRememberMeEnabled) {
            saveUserSwitch.visibility = View.VISIBLE

            val saveUserId: String? =
                loginConfiguration.rememberMeLinkLabelMap.getStringForLocale(
                    Utils.getCurrentLocale()
                )
            if (saveUserId != null) {
                saveUserSwitch.text = formatRememberMeLabel(saveUserId)
            }
        }
    }

    /**
     * Keeps the username text clear of the remember me switch drawn over it
     */
    inner class SwitchLayoutListener(val switchView: View) :
        ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Pads the username field on the right by the switch width plus 12 dp, or 16 dp on
         * tablets. Example: a 150 px switch with 12 dp converting to 24 px gives 174 px. The
         * listener removes itself, so the padding is applied once.
         */
        override fun onGlobalLayout() {
            val paddingSpace = Utils.dpToPx(
                if (IFSActivityController.isTablet()) 16 else 12
            )
            val userNameView = loginBinding
            if (userNameView != null) {
                userNameView.setPadding(
                    userNameView.paddingLeft,
                    userNameView.paddingTop,
                    switchView.width + paddingSpace,
                    userNameView.paddingBottom
                )
            }
            switchView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Marks the login flow as reaching the MFA step, completes it and resets the tracker.
     * handleMfa calls this after launching an MFA screen.
     */
    fun updateScreenState() {
        loginFlowTracker.setStep(LoginFlowStep.MFA)
        loginFlowTracker.complete()
        loginFlowTracker.reset()
    }

    /**
     * Either returns the credentials to the caller or sends the client credential request
     */
    fun completeCredentialLogin(
        username: String?,
        password: String?,
        isLegacyFI: Boolean
    ) {
        // Records the legacy flag in the companion for onLoginResponse. When credentials should go
        // back to the caller, the activity finishes with them attached only for legacy FIs;
        // otherwise a credential request is sent.
        isLegacyFi = isLegacyFI
        if (LoginUtils.shouldReturnCredentials(username, password)) {
            val resultIntent = Intent()
            if (isLegacyFI) {
                resultIntent.putExtra("username", SecurePreferenceUtils.decryptString(username))
                resultIntent.putExtra("password", password)
            }
            finishWithResult(resultIntent)
        } else {
            val loginIntent: Intent = intent
            if (!LoginUtils.isValidLoginRequest(loginIntent, username, password)) {
                showAlert(
                    R.string.AlertMessage_BackendServerError,
                    R.string.AlertTitle_Sorry
                )
                return
            }
            // The credential object gets the decrypted username and the password only for legacy
            // FIs; otherwise it is sent empty.
            val loginObject = ClientCredentialInfoObj()
            if (isLegacyFI) {
                loginObject.userName = SecurePreferenceUtils.decryptString(username)
                loginObject.password = password
            }
            sendCredentialRequest(loginObject, true)
        }
    }

    /**
     * False when the switch is missing, as in Compose mode.
     */
    fun isRememberMeChecked(): Boolean {
        val switch = rememberUserSwitch
        return switch != null && switch.isChecked
    }

    /**
     * With a username present and remember-me checked, focus goes to the password field; otherwise
     * to the username.
     */
    fun focusInputField() {
        if (!TextUtils.isEmpty(loginBinding?.unmaskedText) && isRememberMeChecked()) {
            userIdField?.requestFocus()
        } else {
            loginBinding?.requestFocus()
        }
    }

    /**
     * Login entry point of the compose screen
     */
    fun performComposeLogin() {
        // Before each attempt the current remember-me flag and saved username are copied into
        // temporary keys. handleErrorMessage restores them on a consumer retry. The user is also
        // marked non-BMA.
        showLoading()
        ServiceManager.getInstance().setBmaUser(false)
        PreferenceUtils.putBoolean(
            "ConsumerTempSavedKey",
            PreferenceUtils.getBoolean(PreferenceKeys.rememberMeKey())
        )
        SecurePreferenceUtils.setStringForKey(
            "ConsumerTempUserNameSavedKey",
            SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey())
        )
        PreferenceUtils.putBoolean("BmaCurrentUser", false)

        // A prefilled field with a non-empty storedUserName logs in with the decrypted saved name;
        // otherwise the typed username is used.
        if (usernameFilledState.value) {
            val savedUserName = storedUserName
            if (savedUserName != null && savedUserName.length > 0) {
                Logger.debug("sUserName : $storedUserName")
                val userName: String = SecurePreferenceUtils.decryptString(storedUserName)
                performModernLogin(
                    userName,
                    passwordState.value,
                    rememberMeState.value
                )
                return
            }
        }
        Logger.debug("userName.value : ${usernameState.value}")
        performModernLogin(
            usernameState.value,
            passwordState.value,
            rememberMeState.value
        )
    }

    /**
     * Always returns false so the default editor action still runs. The catch hides the keyboard
     * the same way if reading the key code throws.
     */
    fun hideKeyboardOnEnter(event: KeyEvent?): Boolean {
        if (event != null) {
            try {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    val imm = getSystemService("input_method") as InputMethodManager
                    imm.hideSoftInputFromWindow(loginBinding?.windowToken, 0)
                }
            } catch (e1: Exception) {
                val imm = getSystemService("input_method") as InputMethodManager
                imm.hideSoftInputFromWindow(loginBinding?.windowToken, 0)
            }
        }
        return false
    }

    /**
     * Content clicks are disabled while attemptLogin runs. The same temporary copies as
     * performComposeLogin are taken first, so a consumer retry can restore them.
     */
    fun onLoginClicked() {
        val contentView = getHostWindow().decorView.findViewById<View>(android.R.id.content)
        try {
            contentView?.isClickable = false
            ServiceManager.getInstance().setBmaUser(false)
            PreferenceUtils.putBoolean(
                "ConsumerTempSavedKey",
                PreferenceUtils.getBoolean(PreferenceKeys.rememberMeKey())
            )
            SecurePreferenceUtils.setStringForKey(
                "ConsumerTempUserNameSavedKey",
                SecurePreferenceUtils.getStringForKey(PreferenceKeys.savedUserNameKey())
            )
            PreferenceUtils.putBoolean("BmaCurrentUser", false)
            attemptLogin()
            contentView?.isClickable = true
        } catch (e1: Exception) {
            Logger.debug("mLoginClickListener Exception - %s", e1.toString())
        }
    }

    /**
     * Runs the Trusteer device risk assessment and blocks the login when it fails
     */
    fun performRiskAssessment() {
        // hasError starts true and is cleared only when the assessments are read without a
        // TasDraException. Both a detected risk and an error block the login, each with its own
        // alert.
        Logger.debug("Executing Trusteer Risk Assessment")
        var isRiskDetected = false
        val configuration = ConfigurationManager.getConfiguration(TasConfiguration::class.java)
        val tasManager = TasManager.getInstance()
        val initResult = tasManager.init(configuration.tasClientInfoObj, applicationContext)
        var hasError: Boolean
        // Init results 0 and -9 continue to the assessment; any other value logs the error string
        // and counts as an error.
        if (initResult != -9 && initResult != 0) {
            Logger.debug("TAS Init failed due to %s", tasManager.getErrorString(initResult))
            hasError = true
        } else {
            val riskThreshold = configuration.riskThreshold
            hasError = true
            try {
                val assessments = TasManager.getInstance().getRiskAssessments()
                Logger.debug("Retrieved device risk assessment")
                for (assessment in assessments) {
                    // The comparison is strict. Example: with a threshold of 50, scores 50 and 30
                    // pass, while 51 marks a risk and blocks the login after all items are logged.
                    if (assessment.riskScore > riskThreshold) {
                        Logger.debug(assessment.riskItem + " exceeds configured risk threshold value of " + riskThreshold)
                        if (assessment.riskItem == "malware.any") {
                            Logger.debug("Malware discovered on device: %s", tasManager.getMalwareDetails(assessment))
                        }
                        isRiskDetected = true
                    }
                }
                hasError = false
            } catch (e1: TasDraException) {
                Logger.error(e1, "Tas Error")
                Logger.debug(e1.methodName + " failed due to " + tasManager.getErrorString(e1.returnCode))
            }
        }
        if (isRiskDetected) {
            blockLogin()
            showAlertMessage(configuration.displayErrorMessage.string, R.string.AlertTitle_Sorry)
        } else if (hasError) {
            blockLogin()
            showAlert(
                R.string.AlertMessage_BackendServerError,
                R.string.AlertTitle_Sorry
            )
        }
    }

    /**
     * Restores the saved users and the state of the switch user button
     */
    fun refreshUserState() {
        // The banner, theme and back-navigation flag are refreshed on every resume. Then the saved
        // users are restored in one of three ways: both user types saved, remember-me only, or
        // neither.
        bannerState.value = !PreferenceUtils.getBoolean("isInteractedWithLoginMessage")
        themeState.value = MUIBrandingManager.getColors(MUIBrandingManager.PreferredTheme.LIGHT)
        canGoBackState.value = intent.getBooleanExtra("CanGoBackToPreLogin", true)
        // With both a retail and a BMA user saved, the username is restored and the chooser sheet
        // shown. The switch-user control appears only if the sheet reports multiple users.
        if (PreferenceUtils.getBoolean(PreferenceKeys.hasSavedUserKey(true)) &&
            PreferenceUtils.getBoolean(PreferenceKeys.hasSavedUserKey(false))
        ) {
            loadSavedUser()
            showChooseUserSheet()
            if (Utils.isComposeLoginEnabled()) {
                showSwitchUserState.value = userChooserSheet?.hasMultipleUsers() ?: false
            } else {
                setSwitchUserVisible(userChooserSheet?.hasMultipleUsers() ?: false)
            }
        } else if (PreferenceUtils.getBoolean(PreferenceKeys.rememberMeKey())) {
            loadSavedUser()
            if (Utils.isComposeLoginEnabled()) {
                showSwitchUserState.value = false
            } else {
                setSwitchUserVisible(false)
            }
        } else {
            // With neither saved users nor remember-me, the XML username is cleared. In Compose
            // mode both calls are no-ops because the XML views are null.
            loginBinding?.setUnmaskedText(null)
            setSwitchUserVisible(false)
        }
    }

    @Subscribe
    fun onConfirmationEvent(event: DialogConfirmationEvent) {
        val eventType = event.eventType
        if (eventType != 0 && eventType != 1) {
            if (eventType == 2) {
                try {
                    showProgress()
                    UserSessionState.getInstance().onUserReplaced()
                    if (Utils.isComposeLoginEnabled()) {
                        // Compose mode saves the decrypted stored name; XML mode saves the
                        // unmasked field text when present.
                        val userName: String = SecurePreferenceUtils.decryptString(storedUserName)
                        BiometricUtils.saveRememberedUser(userName)
                    } else {
                        val unmaskedText = loginBinding?.unmaskedText
                        if (unmaskedText != null) {
                            BiometricUtils.saveRememberedUser(unmaskedText)
                        }
                    }
                    handleMfa()
                } catch (e: SecurityException) {
                    Logger.debug(
                        "MFA is not initialized: %s", e.message
                    )
                }
            }
        } else {
            openForgotPassword(Utils.getAccountRecoveryUrl())
        }
    }

    @Subscribe
    fun onRejectionEvent(event: DialogRejectionEvent) {
        // Only event type 2 from the replace dialog is handled. The old saved user is kept, the
        // XML switch unchecked, and MFA continues.
        if (event.eventType == 2) {
            rememberUserSwitch?.isChecked = false
            try {
                showProgress()
                handleMfa()
            } catch (e: SecurityException) {
                Logger.debug(
                    "MFA is not initialized: %s", e.message
                )
            }
        }
    }

    /**
     * Routes to the MFA screens required by the login response
     */
    private fun handleMfa() {
        // The MFA container comes from ServiceManager. Secondary authentication sets
        // "rememberDevice". With a required status, the next screen depends on OTP MFA and on the
        // numbers on file. "ACCEPTED" or "OK" completes the login, and other statuses do nothing.
        // Without secondary authentication the non-legacy credential login runs.
        val container =
            ServiceManager.getInstance().getDataContainer(MFADataContainer::class.java.name) as MFADataContainer
        if (container.getMFAType().equals("SECONDARY_AUTHENTICATION", ignoreCase = true)) {
            PreferenceUtils.putBoolean("rememberDevice", true)
            if (Utils.isOnlyShowForFirstTimeLoginUsers()) {
                Logger.debug("onlyShowForFirstTimeLoginUsers true")
                PreferenceUtils.putBoolean("onlyShowForFirstTimeLoginUsers", true)
            }
            val mfaStatus = container.getMFAStatus()
            if (mfaStatus.equals("SECONDARY_AUTHENTICATION_REQUIRED", ignoreCase = true)) {
                hideLoading()
                // OTP MFA picks the add-option or options screen. Otherwise a non-empty display
                // number list goes to ID confirmation, and an empty or null one is tracked and
                // sent to add a channel.
                if (ConfigurationManager.getConfiguration(FISpecificConfiguration::class.java).isOtpMfaEnabled) {
                    if (MfaUtils.isAddOptionRequired()) {
                        launchActivity(Intent(mContext, MFAAddOptionController::class.java), false)
                    } else {
                        launchActivity(Intent(mContext, MFAOptionsController::class.java), false)
                    }
                } else {
                    val displayNumberList = container.displayNumberList
                    if (displayNumberList != null && !displayNumberList.isEmpty()) {
                        launchActivity(Intent(mContext, MFAConfirmIdActivity::class.java), false)
                    } else {
                        AppStateTracker.trackState(IfsAppState.MFA_NO_PHONE)
                        launchActivity(Intent(mContext, MFAAddChannelActivity::class.java), false)
                    }
                }
                // After an MFA screen is launched the password is cleared in both UI modes, the
                // flow tracker is finished and the login is marked pending.
                userIdField?.setText("")
                passwordState.value = ""
                storedPassword = null
                updateScreenState()
                IFSBaseFragment.setLoginPending(true)
            } else if (mfaStatus.equals("ACCEPTED", ignoreCase = true) ||
                mfaStatus.equals("OK", ignoreCase = true)
            ) {
                completeLogin()
            }
        } else {
            completeCredentialLogin(storedUserName, storedPassword, false)
        }
    }

    /**
     * Implemented by the host activity to learn when a saved user is picked from the sheet. It is
     * called only in XML mode.
     */
    fun interface UserSwitchListener {
        fun onUserSelected()
    }
}
