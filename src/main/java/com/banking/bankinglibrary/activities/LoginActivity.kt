/*
 * Runs the login screen, choosing a modern or a legacy layout in onCreate and hosting the login
 * fragment, plus a biometric fragment in the legacy layout. onCreate binds views, wires the bottom
 * menu links, prepares behavioral monitoring and checks the installing package. onResume then
 * reattaches fragments, refreshes branding, menu labels and colors, and turns intent extras into
 * one-shot alert dialogs. Touches go through dispatchTouchEvent to a gesture detector that opens
 * the quick balance screen on a downward fling. A scroll-view touch listener sets touchScrolling
 * so that a fling ending a scroll is ignored.
 */
package com.banking.bankinglibrary.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.analytics.IfsAppEvent
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.epoxylogin.BiometricFragment
import com.banking.bankinglibrary.epoxylogin.BiometricUtils
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.model.JSON.fiConfiguration.BioCatchConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.UnauthorizedInstallationDetectionConfig
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.utils.AccountOrderManager
import com.banking.bankinglibrary.utils.ColorConfig
import com.banking.bankinglibrary.utils.DeviceUtils
import com.banking.bankinglibrary.utils.ImageUrlStore
import com.banking.bankinglibrary.utils.KeyboardObserver
import com.banking.bankinglibrary.utils.PreferenceUtils as PreferenceStore
import com.banking.bankinglibrary.utils.RootDetection
import com.banking.bankinglibrary.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dialog.AlertDialogFragment as AlertFactory
import dialog.AlertDialogFragment as DialogFactory
import theme.ThemeColors
import config.ConfigLoader
import logging.Logger
import prefs.PreferenceKeys
import session.AppSession
import navigation.NavigationManager
import navigation.TransferFlow
import tracking.Analytics2
import biocatch.BioCatchManager
import java.util.Hashtable
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * Displays the login screen.
 */
class LoginActivity : Hilt_LoginActivity(),
    LoginFragment.UserSwitchListener {

    /**
     * Fling thresholds, compared against MotionEvent coordinates and detector velocity, so they
     * are in pixels and pixels per second. A vertical travel above 5000 rejects the fling
     * outright.
     */
    private val maxVerticalDrift = 5000
    private val minSwipeDistance = 50
    private val maxHorizontalDrift = 100
    private val minVelocity = 10
    /**
     * Set by the scroll-view touch listener while the user drags a login box taller than its
     * scroll view, and cleared 300 ms after the finger lifts. The fling handler opens nothing
     * while it is true.
     */
    var touchScrolling = false

    /**
     * Created in both onCreate branches. dispatchTouchEvent feeds it only while quick balance is
     * enabled and available.
     */
    lateinit var gestureDetector: GestureDetector
    lateinit var parentLayout: View

    lateinit var scrollView: ScrollView
    lateinit var brandingImage: ImageView
    lateinit var insuranceText: TextView
    /**
     * Resolved only in the legacy branch of onCreate, so they stay 0 under modern UI.
     */
    private var whiteColor = 0
    private var blackColor = 0
    /**
     * The menu links and their border views are bound by setupLoginMenu, which onCreate calls
     * before any onResume reads them.
     */
    private lateinit var signUpLink: Button
    private lateinit var locationsLink: Button
    private lateinit var moreLink: Button
    private lateinit var loginMenuItemBorderLeft: View
    private lateinit var loginMenuItemBorderRight: View

    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down claims the gesture, so the detector goes on to report the fling.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // e1 can be null when the detector missed the down event. The !! then throws, the
            // catch below swallows it, and no page opens.
            try {
                if (abs(e2.y - e1!!.y) > maxVerticalDrift) {
                    return false
                }
                // Example: a drag from (200, 300) to (240, 420) moves 40 px sideways (under 100)
                // and 120 px down (over 50), so with a vertical speed above 10 it counts as a
                // downward swipe. An upward drag gives a negative e2.y - e1.y and never qualifies.
                if (abs(e2.x - e1.x) < maxHorizontalDrift && e2.y - e1.y > minSwipeDistance && abs(velocityY) > minVelocity
                ) {
                    // A fling that ends a scroll of the login box is not treated as a swipe.
                    if (!touchScrolling) {
                        // downSwipe
                        val quickBalancePage =
                            Intent(applicationContext, QuickBalanceActivity::class.java)
                        startActivity(quickBalancePage)
                    }
                }
            } catch (e: Exception) {
                // nothing
            }
            // Always false, so when the detector handles the lift event, dispatchTouchEvent
            // returns false for it.
            return false
        }
    }

    private val keyboardListener: KeyboardObserver.Listener = object : KeyboardObserver.Listener {
        override fun onKeyboardHidden() {
            // Only phones in portrait undo the shift. Tablets and landscape never move the form.
            if (!DeviceUtils.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (isBrandingImageVisible) {
                    // Undoes the shift applied in onKeyboardShown.
                    scrollView.translationY = 0f
                }
            }
        }

        override fun onKeyboardShown(keyboardHeightInPx: Int) {
            if (!DeviceUtils.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (isBrandingImageVisible) {
                    // Moves the form up by a quarter of the screen height. On a 2000 px screen,
                    // 0.5 * 2000 / 2 = 500, giving translationY -500. This happens only while the
                    // branding image is shown.
                    val amount = (0.5f * Utils.getScreenHeight() / 2).toInt()
                    scrollView.translationY = ((-amount).toFloat())
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Modern UI uses a different layout. scrollView, brandingImage and insuranceText are only
        // initialised in the legacy branch, so code that touches them must run only when modern UI
        // is off; both layouts hold the menu links.
        if (Utils.isModernUi()) {
            // Modern layout: no keyboard observer is added, and no branding views or colors are
            // bound here.
            setContentLayout(R.layout.modern_ui_login_activity, null, true)
            parentLayout = findViewById<View>(R.id.loginParent)
            actionBarWrapper.setHomeEnabled(false)
            gestureDetector = GestureDetector(this, gestureListener)
        } else {
            setContentLayout(R.layout.epoxy_login_activity_layout, null, true)
            actionBarWrapper.setTitleRes(R.string.navigation_login)
            gestureDetector = GestureDetector(this, gestureListener)
            parentLayout = (findViewById<View>(R.id.loginParent))

            whiteColor = ContextCompat.getColor(this, R.color.white)
            blackColor = ContextCompat.getColor(this, R.color.black)

            scrollView = findViewById<View>(R.id.scroll) as ScrollView
            brandingImage = findViewById<View>(R.id.imageBrandLogin) as ImageView
            insuranceText =
                findViewById<View>(R.id.deposit_insurance_systems_textview) as TextView

            actionBarWrapper.setHomeEnabled(false)
            // Add listener for keyboard show/hide events
            KeyboardObserver(parentLayout).addListener(keyboardListener)

            // Arms the one-time custom keyboard warning that onResume shows and then clears. Only
            // the legacy branch sets it.
            PreferenceStore.putBoolean(
                "NOTIFY_USER_ON_CUSTOM_KEYBOARD",
                true
            )

        }
        // Must follow setContentLayout because it looks up views of the chosen layout. It must
        // also come before onResume reads the link fields.
        setupLoginMenu()
        initBioCatch()
        checkInstallerSource(applicationContext)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent) // to set this intent as a default for the activity

        // Only intents delivered to an existing instance are checked for the timeout extra.
        // Because setIntent runs first, the following onResume also reads this intent's error
        // extras in processIntentErrors in the legacy layout.
        handleTimeoutIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Sets a fade animation for the transition away from this screen.
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so missing fragments are created and existing ones are attached
        // again before the views are updated.
        loadFragments()
        if (Utils.isModernUi()) {
            parentLayout.setBackgroundColor(ThemeColors.getBackgroundColor())
        } else {
            actionBarWrapper.setTitleRes(R.string.navigation_login)
            val loginBoxLayout = findViewById<View>(R.id.login_box_layout)
            // The login box is forced visible on each resume. hideLoginContent below may hide it
            // again on a rooted device.
            loginBoxLayout.visibility = View.VISIBLE
            loginBoxLayout.setBackgroundColor(whiteColor)

            val switchUser = findViewById<ImageButton>(R.id.switch_user)
            // The switch user button shows only when both saved-user preference keys, the true and
            // false variants, are set. Otherwise it is hidden, and the null checks tolerate a
            // layout without the button.
            if (PreferenceStore.getBoolean(
                    PreferenceKeys.savedUserKey(
                        true
                    )
                )
                && PreferenceStore.getBoolean(
                    PreferenceKeys.savedUserKey(
                        false
                    )
                )
                && switchUser != null
            ) {
                switchUser.visibility = View.VISIBLE
            } else {
                switchUser?.visibility = View.GONE
            }
            // Order matters: updateUI sets the branding first, then setupScrollTouchListener
            // checks that the login box is visible, then queued intent errors are shown as
            // dialogs.
            updateUI()
            setupScrollTouchListener()
            processIntentErrors()
        }
        // The locations link is shown only when locations are enabled. It is then labelled from
        // the navigation label of the static locations item.
        if (Utils.isLocationsEnabled()) {
            locationsLink.visibility = View.VISIBLE
            val locationsNavItem = StaticNavigationItem.LOCATIONS
            locationsLink.text = Utils.getNavigationLabel(locationsNavItem.id)
            locationsLink.contentDescription = Utils.getNavigationLabel(locationsNavItem.id)
        } else {
            locationsLink.visibility = View.GONE
        }
        signUpLink.text = Utils.getNavigationLabel("SignUp")
        signUpLink.contentDescription = Utils.getNavigationLabel("SignUp")

        // On a rooted device with detection enabled, the login form is hidden and the error screen
        // shown. The rest of onResume still runs.
        if (Utils.isRootDetectionEnabled() && RootDetection.isDeviceRooted()) {
            Logger.debug("Displaying error message for rooted device.")
            hideLoginContent()
            showRootedDeviceError()
        }

        // Monitoring is started or stopped on every resume, so a changed setting takes effect when
        // the screen returns.
        updateSecurityMonitoring()

        // Analytics
        Analytics2.trackState(IfsAppState.LOGIN)

        // The warning shows once, because the flag is cleared right after the dialog is shown. It
        // is skipped while biometric login is enabled or while the default keyboard belongs to a
        // system app.
        if (PreferenceStore.getBoolean("NOTIFY_USER_ON_CUSTOM_KEYBOARD") && !isUsingDefaultKeyboard() && !BiometricUtils.isBiometricEnabled(
                applicationContext
            )
        ) {
            DialogFactory.Builder(
                Utils.getStringForId(
                    R.string.AlertMessage_Use_Default_Keyboard
                )
            )
                .setTitle(Utils.getStringForId(R.string.AlertTitle_Warning))
                .setPositiveButton(Utils.getStringForId(R.string.dialog_fragment_positive_button), null).build()
                .showDialog(supportFragmentManager, LoginFragment::class.java.simpleName)
            PreferenceStore.putBoolean("NOTIFY_USER_ON_CUSTOM_KEYBOARD", false)
        }
    }

    private fun updateUI() {
        // A pending login_to_display value is copied into the displayed-login key once and then
        // removed, so later resumes do not copy it again.
        if (PreferenceStore.contains("login_to_display")) {
            PreferenceStore.putString(
                PreferenceKeys.displayedLoginKey(),
                PreferenceStore.getString(
                    "login_to_display"
                )
            )
            PreferenceStore.remove("login_to_display")
        }
        // The branding load starts before the insurance text is colored. The Glide callbacks also
        // set the insurance text color, so whichever runs last decides it.
        updateBrandingImage(loginImageUrl)
        applyLinkColors()
        updateInsuranceText()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupScrollTouchListener() {
        val loginContent = findViewById<View>(R.id.login_box_layout)
        // With the login box hidden, no scroll tracking is installed and touchScrolling keeps its
        // current value.
        if (loginContent.visibility != View.VISIBLE) {
            return
        }

        // handler and isTouched are local to this call. Each resume builds a fresh pair, and a new
        // listener replaces the old one.
        val handler = Handler(Looper.getMainLooper())
        val isTouched = AtomicBoolean(false)
        scrollView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_SCROLL, MotionEvent.ACTION_MOVE -> {
                    // Scrolling is tracked only when the scroll view is shorter than the login
                    // box, so the box can really scroll. Otherwise the listener removes itself on
                    // the first move and never sets touchScrolling.
                    if (scrollView.height < loginContent.height) {
                        // A new drag within 300 ms of lifting cancels the pending reset, so
                        // touchScrolling stays true through back-to-back scrolls.
                        if (isTouched.get()) {
                            isTouched.set(false)
                            handler.removeCallbacksAndMessages(null)
                        }
                        touchScrolling = true
                        return@setOnTouchListener false
                    } else {
                        scrollView.setOnTouchListener(null)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Clears touchScrolling 300 ms after the finger lifts, so a fling that ends a
                    // scroll still sees it as true.
                    handler.postDelayed(
                        {
                            touchScrolling = false
                            isTouched.set(false)
                        },
                        300
                    )
                    isTouched.set(true)
                }
                else -> return@setOnTouchListener false
            }
            // Every branch returns false, so the ScrollView still receives and handles the event
            // itself.
            return@setOnTouchListener false
        }
    }

    private val loginImageUrl: String
        get() {
            // Read from preferences on each access, so a newly stored URL is used on the next
            // resume.
            return PreferenceStore.getStringForKey(
                "KEY_LOGIN_IMAGE_CURRENT_URL",
                ""
            )
        }

    private val isBrandingImageVisible: Boolean
        get() = brandingImage.visibility === View.VISIBLE

    /**
     * Updates the URL for the branding image on the login page.
     */
    private fun updateBrandingImage(url: String?) {
        Logger.debug("updateBrandingImage url = %s", url)

        // On failure the image is hidden and theme colors are applied. On success the image is
        // shown over a white background with black insurance text.
        val loadListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                Logger.debug("Failed to load the url - %s", url)
                applyDefaultBranding()
                return false // return false if you want Glide to handle
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                applyCustomBranding()
                return false // return false if you want Glide to handle
            }
        }
        // The request is tied to this activity's lifecycle, and the loaded drawable goes into
        // brandingImage.
        Glide.with(this).load(url).listener(loadListener)
            .into(brandingImage)
    }

    private fun applyCustomBranding() {
        brandingImage.visibility = View.VISIBLE
        // The white background and black text pair with the custom image. applyDefaultBranding
        // switches both to theme colors.
        parentLayout.setBackgroundColor(whiteColor)
        insuranceText.setTextColor(blackColor)
    }

    private fun applyDefaultBranding() {
        brandingImage.visibility = View.GONE
        // The switch user button may be absent from the layout, so constraint changes run only
        // when it is found.
        val user = findViewById<ImageButton>(R.id.switch_user)
        user?.let {
            if (Utils.isAlternateLoginLayout()) {
                val newConstraintSet = ConstraintSet()
                val loginParent = findViewById<ConstraintLayout>(R.id.loginParent)

                newConstraintSet.clone(loginParent)
                // In the alternate layout, only the button's end constraint is removed and its
                // other constraints stay.
                newConstraintSet.clear(it.id, ConstraintSet.END)
                newConstraintSet.applyTo(loginParent)
            } else {
                // if the User button is visible, then set default constraints and layout margin
                if (user.visibility == View.VISIBLE) {
                    val layoutParams = user.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    val scale = resources.displayMetrics.density
                    // Converts dp to px with rounding. At density 2.75, 16 dp gives (16 * 2.75 +
                    // 0.5).toInt() = 44 px and 100 dp gives 275 px. These become the side and top
                    // margins of the scroll view.
                    val startEndMargin = (16 * scale + 0.5f).toInt()
                    val topMargin = (100 * scale + 0.5f).toInt()

                    // Looked up by id again. This local shadows the scrollView field.
                    val scrollView = findViewById<ScrollView>(R.id.scroll)
                    (scrollView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                        startEndMargin,
                        topMargin,
                        startEndMargin,
                        0
                    )
                }
            }
        }

        parentLayout.setBackgroundColor(ThemeColors.getBackgroundColor())
        insuranceText.setTextColor(ThemeColors.getTextColor())
    }

    private fun applyLinkColors() {
        // Each link gets both a theme background color and a button tint list.
        signUpLink.setBackgroundColor(ThemeColors.getButtonColor())
        signUpLink.backgroundTintList = ColorConfig.getButtonTintList()
        moreLink.setBackgroundColor(ThemeColors.getButtonColor())
        moreLink.backgroundTintList = ColorConfig.getButtonTintList()
        locationsLink.setBackgroundColor(ThemeColors.getButtonColor())
        locationsLink.backgroundTintList = ColorConfig.getButtonTintList()
        loginMenuItemBorderRight.setBackgroundColor(ThemeColors.getBorderColor())
        loginMenuItemBorderLeft.setBackgroundColor(ThemeColors.getBorderColor())
    }

    private fun updateInsuranceText() {
        val imageUrlStore = ImageUrlStore.getInsuranceInfo()
        // Nothing changes when the store is empty, so the text keeps whatever visibility and text
        // the layout gave it.
        if (!imageUrlStore.isEmpty()) {
            insuranceText.text = imageUrlStore.getText()
            insuranceText.contentDescription = imageUrlStore.getContentDescription()
            insuranceText.visibility = View.VISIBLE
            if (isBrandingImageVisible) {
                // Black goes over the custom branding's white background, and white over the theme
                // background.
                insuranceText.setTextColor(blackColor)
            } else {
                insuranceText.setTextColor(whiteColor)
            }
        }
    }

    private fun hideLoginContent() {
        // Which view holds the login form depends on the layout chosen in onCreate.
        if (Utils.isModernUi()) {
            val fragmentContainer = findViewById<FragmentContainerView>(R.id.loginFragment_container_view)
            fragmentContainer.visibility = View.GONE
        } else {
            val loginContent = findViewById<View>(R.id.login_box_layout)
            loginContent.visibility = View.GONE
        }
    }

    private fun showRootedDeviceError() {
        val errorScreen = findViewById<View>(R.id.rooted_device_error_screen)
        errorScreen.visibility = View.VISIBLE
        val errorText = findViewById<TextView>(R.id.rooted_device_error_text)
        val viewString = Utils.getRootedDeviceErrorLabel()
        val error = viewString?.string
        // The layout's own text stays when the configured label is missing or empty.
        if (!TextUtils.isEmpty(error)) {
            errorText.text = error
        }
    }

    private fun processIntentErrors() {
        val intent = intent
        // Each handled extra is removed from the intent, so its dialog appears once even though
        // every resume runs this method again.
        if (intent != null && intent.getBooleanExtra("too_many_attempts", false)) {
            intent.removeExtra("too_many_attempts")
            var error = ""
            // Falls back to lockedUserMessage when no localized label exists or the label is
            // empty.
            val viewString = Utils.getLocalizationLabel(Utils.getStringForId(R.string.multiple_invalid_login_attempts))
            error = viewString?.string ?: ""
            if (TextUtils.isEmpty(error)) {
                error = lockedUserMessage
            }
            val positiveButton: String = Utils.getStringForId(R.string.unlock_login_label)
            // Event id 0 is what the positive button posts when unlock is enabled.
            showAlertDialog(error, positiveButton, 0)
            // Each of the three cases resets FORCE_LOGOUT to false after its dialog is shown.
            PreferenceStore.putBoolean("FORCE_LOGOUT", false)
        }

        if (intent != null && intent.getBooleanExtra("service_stopped", false)) {
            intent.removeExtra("service_stopped")
            DialogFactory.Builder(
                Utils.getStringForId(
                    R.string.AlertMessage_Service_Stopped
                )
            )
                .setTitle(Utils.getStringForId(R.string.AlertTitle_Sorry))
                .setPositiveButton(Utils.getStringForId(R.string.dialog_fragment_positive_button), null).build()
                .showDialog(supportFragmentManager, LoginFragment::class.java.simpleName)
            PreferenceStore.putBoolean("FORCE_LOGOUT", false)
        }

        if (intent != null && intent.getBooleanExtra("user_on_hold", false)) {
            intent.removeExtra("user_on_hold")
            DialogFactory.Builder(Utils.getStringForId(R.string.ER25108))
                .setTitle(Utils.getStringForId(R.string.AlertTitle_Sorry))
                .setPositiveButton(Utils.getStringForId(R.string.dialog_fragment_positive_button), null).build()
                .showDialog(supportFragmentManager, LoginFragment::class.java.simpleName)
            PreferenceStore.putBoolean("FORCE_LOGOUT", false)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var _ev = false
        // The normal dispatch always runs first. The gesture detector only sees the same event
        // afterwards.
        _ev = super.dispatchTouchEvent(ev)
        if (AccountOrderManager.getInstance().isQuickBalanceEnabled() && AccountOrderManager.getInstance().isQuickBalanceAvailable()) {
            if (PreferenceStore.contains(
                    "qb_enabled_id"
                )
            ) {
                // When quick balance is on, the detector's result replaces the dispatch result, so
                // the value returned reflects only the gesture handling.
                _ev = gestureDetector.onTouchEvent(ev)
            }
        }
        return _ev
    }

    private fun handleTimeoutIntent(intent: Intent?) {
        if (intent != null && intent.getBooleanExtra("timeout", false)
        ) {
            intent.removeExtra("timeout")
            // postAtFrontOfQueue puts the alert ahead of messages already queued on the main
            // looper.
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                showInactivityAlert(
                    this@LoginActivity
                )
            }
        }
    }

    private fun showInactivityAlert(activity: LoginActivity) {
        val mAlertDialog = AlertFactory.newInstance(
            activity.getString(R.string.AlertTitle_InActivity),
            0,
            activity.getString(R.string.AlertMessage_InActivity), null
        )
        // The inactivity alert cannot be dismissed by the back key or by touching outside it.
        mAlertDialog.setCancelable(false)

        mAlertDialog.show(
            activity.supportFragmentManager,
            LoginActivity::class.java.name
        )
    }

    private fun updateSecurityMonitoring() {
        if (Utils.isBioCatchEnabled()) {
            BioCatchManager.startMonitoring()
        } else {
            BioCatchManager.stopMonitoring()
        }
    }

    /**
     * Method to show Dialog request
     *
     * @param errorMessage          - string - error message to show
     * @param positiveActionLabel   - String - text for the positive button
     * @param positiveActionEventID Int - id for the positive action event
     */

    fun showAlertDialog(
        errorMessage: String,
        positiveActionLabel: String,
        positiveActionEventID: Int
    ) {
        // When unlock is enabled, the positive button posts a DialogConfirmationEvent carrying
        // positiveActionEventID, and a Close button is added. Otherwise there is a single positive
        // button with the standard label, and the label and id arguments are not used.
        val dialogFragment: DialogFactory
        if (Utils.isUnlockUserEnabled()) {
            dialogFragment = DialogFactory.Builder(
                errorMessage
            )
                .setTitle(
                    Utils.getStringForId(
                        R.string.AlertTitle_Sorry
                    )
                )
                .setPositiveButton(
                    positiveActionLabel, DialogConfirmationEvent(
                        positiveActionEventID
                    )
                )
                .setNegativeButton(
                    Utils.getStringForId(R.string.close),
                    null
                )
                .build()
        } else {
            dialogFragment = DialogFactory.Builder(errorMessage)
                .setTitle(
                    Utils.getStringForId(
                        R.string.AlertTitle_Sorry
                    )
                )
                .setPositiveButton(
                    Utils.getStringForId(R.string.dialog_fragment_positive_button),
                    null
                ).build()
        }
        // The dialogs in this screen, apart from the inactivity alert, use the LoginFragment class
        // name as tag.
        dialogFragment.showDialog(
            supportFragmentManager, LoginFragment::class.java.simpleName
        )
    }

    private val lockedUserMessage: String
        get() {
            var errorMessage = ""
            // Picks one of four messages: unlock with contact info, unlock only, contact info
            // only, or the generic text.
            if (Utils.isUnlockUserEnabled()) {
                if (Utils.hasFiContactInfo()) {
                    errorMessage = Utils.getStringForId(
                        R.string.locked_user_alert_message_with_unlock_and_fi_contact_info
                    )
                } else {
                    errorMessage = Utils.getStringForId(
                        R.string.locked_user_alert_message_with_unlock_option_only
                    )
                }
            } else {
                if (Utils.hasFiContactInfo()) {
                    errorMessage = Utils.getStringForId(
                        R.string.locked_user_alert_message_with_fi_contact_info_only
                    )
                } else {
                    errorMessage = Utils.getStringForId(
                        R.string.locked_user_alert_message_generic
                    )
                }
            }
            return errorMessage
        }

    private fun setupLoginMenu() {
        val loginMenu = findViewById<View>(R.id.login_menu)
        // The sign up link is looked up on the whole activity, while more and locations are looked
        // up inside login_menu.
        signUpLink = findViewById<View>(R.id.sign_up_link) as Button
        moreLink = loginMenu.findViewById<View>(R.id.more_link) as Button
        moreLink.text = Utils.getStringForId(R.string.navigation_more)
        locationsLink = loginMenu.findViewById<View>(R.id.locations_link) as Button
        moreLink.setOnClickListener(MoreOptionsClickListener())
        locationsLink.setOnClickListener(LocationsClickListener())

        loginMenuItemBorderRight = findViewById(R.id.login_menu_item_border_right)
        loginMenuItemBorderLeft = findViewById(R.id.login_menu_item_border_left)
        // keep 'more' link only if more features exist
        if (NavigationManager.getNavigationItems()
                .any { item ->
                    isMoreFeature(
                        item
                    )
                }
        ) {
            moreLink.visibility = View.VISIBLE
            moreLink.setOnClickListener(MoreOptionsClickListener())
        } else {
            // any() is false on an empty navigation list, so with no items the link is hidden.
            moreLink.visibility = View.GONE
        }

        // keep 'signUp/Registration' link only if registration feature is enabled
        val configuration = ConfigLoader.getConfiguration(
            LoginPageConfiguration::class.java
        )
        // Sign up needs both a loaded login page configuration and a registration link. Its label
        // is set later in onResume.
        if (configuration != null && configuration.registrationData.link != null) {
            signUpLink.visibility = View.VISIBLE
            signUpLink.setOnClickListener(SignUpClickListener())
        } else {
            signUpLink.visibility = View.GONE
        }
    }

    private fun isMoreFeature(item: Item): Boolean {
        // Exact, case-sensitive match on the feature id.
        return item.featureId == "More"
    }

    private inner class SignUpClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            val signUpPage =
                Intent(applicationContext, RegistrationActivity::class.java)
            startActivity(signUpPage)
        }
    }

    private inner class MoreOptionsClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            val moreOptionsPage =
                Intent(applicationContext, MoreOptionsActivity::class.java)
            startActivity(moreOptionsPage)
        }
    }

    private inner class LocationsClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            val session = NavigationManager
            val locationsNavItem = StaticNavigationItem.LOCATIONS
            // When locations is not in the navigation tree, a standard item is built with the
            // static id in two id fields, so the flow below still gets a target.
            var navItem = session.findItem(locationsNavItem.id)
            if (navItem == null) {
                Logger.debug(
                    "Location is not part of navigation " +
                        "and so creating a new item with available info"
                )
                // create item with available info
                navItem = Item(
                    null,
                    null,
                    locationsNavItem.id,
                    locationsNavItem.id,
                    null,
                    null,
                    Item.Type.STANDARD
                )
            }
            // The flow starts from this activity, and its target is resolved from the item.
            val flow =
                TransferFlow.Builder(this@LoginActivity)
                    .setItem(navItem)
                    .setSource(Utils.getNavigationSource())
                    .setTarget(session.resolveTarget(navItem))
                    .build()
            session.navigate(flow)
        }
    }

    private fun loadFragments() {
        // The legacy UI expects two fragments (login and biometric) and the modern UI one.
        // Example: a legacy screen holding only a restored LoginFragment has 1 < 2, so new login
        // and biometric fragments are both created and attached.
        val numOfFragmentsExpected = if (!Utils.isModernUi()) 2 else 1
        val supportFragmentManager = supportFragmentManager
        if (supportFragmentManager.fragments.size < numOfFragmentsExpected) {
            attachFragment(LoginFragment(), R.id.loginFragment_container_view)
            if (!Utils.isModernUi()) {
                attachFragment(
                    BiometricFragment(),
                    R.id.biometric_fragment_container
                )
            }
        } else {
            // With enough fragments present, existing instances are passed to attachFragment with
            // their containers. A BiometricFragment under modern UI, and any other fragment type,
            // is skipped.
            supportFragmentManager.fragments.forEach {
                when (it) {
                    is LoginFragment -> attachFragment(
                        it,
                        R.id.loginFragment_container_view
                    )
                    is BiometricFragment -> if (!Utils.isModernUi()) {
                        attachFragment(
                            it,
                            R.id.biometric_fragment_container
                        )
                    }
                }
            }
        }
    }

    private fun initBioCatch() {
        if (Utils.isBioCatchEnabled()) {
            val bioCatchConfiguration = ConfigLoader.getConfiguration(
                BioCatchConfiguration::class.java
            )
            // Initialization happens only when both wupURL and the vendor id are present. A new
            // random UUID is passed on each creation.
            val orgID = bioCatchConfiguration.vendorId
            val wupURL = bioCatchConfiguration.wupURL
            if (wupURL != null && orgID != null) BioCatchManager.initialize(wupURL, orgID, application, UUID.randomUUID().toString(), this)
        }
    }

    private fun checkInstallerSource(context: Context): Boolean {
        var isExpectedInstaller = true
        val configuration = ConfigLoader.getConfiguration(
            UnauthorizedInstallationDetectionConfig::class.java
        )
        val allowedInstallers = configuration.allowedInstallers
        val isEnabled = configuration.enabled
        // The check runs only when the configuration enables it and lists installers.
        if (isEnabled && allowedInstallers != null) {
            context.packageManager.apply {
                try {
                    val installingPackageName: String? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) getInstallSourcePackageName(this, context) else getInstallerPackage(this, context)
                    for (installer in allowedInstallers) {
                        // The comparison is case-sensitive and is skipped when no installer name
                        // is known.
                        if (!TextUtils.isEmpty(installingPackageName) && installingPackageName!!.equals(installer, false)) {
                            isExpectedInstaller = false
                            break
                        }
                    }
                    if (isExpectedInstaller) {
                        // Send an analytics
                        val analyticsMap = Hashtable<String, Any>()
                        analyticsMap[allowedInstallers.toString()] = installingPackageName ?: ""
                        Analytics2.trackEvent(
                            IfsAppEvent.TRACK_INSTALLER_INFO,
                            analyticsMap
                        )
                    }
                } catch (e: Exception) {
                    // A failing package lookup is logged, and the result keeps its last value.
                    Logger.error(e, "Exception while identifying the installer of the app.")
                }
            }
        }

        return isExpectedInstaller
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getInstallSourcePackageName(packageManager: PackageManager, context: Context): String? {
        return packageManager.getInstallSourceInfo(context.packageName).installingPackageName
    }

    @Suppress("DEPRECATION")
    private fun getInstallerPackage(packageManager: PackageManager, context: Context): String? {
        return packageManager.getInstallerPackageName(context.packageName)
    }

    override fun onUserSelected() {
        // After a user switch, the biometric fragment's onResume runs again so it reflects the
        // newly selected user.
        getFragmentById(R.id.biometric_fragment_container).onResume()
    }

    private fun Context.isUsingDefaultKeyboard(): Boolean {
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val defaultKeyboard = Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )

        // Returns false only when the default input method is in the enabled list and its app
        // lacks FLAG_SYSTEM. If the default id matches no enabled method, true is returned.
        imm.enabledInputMethodList.forEach {
            // The and with FLAG_SYSTEM keeps just that bit, so the test means the app is not a
            // system app.
            if (it.id == defaultKeyboard && it.serviceInfo.applicationInfo.flags
                    and
                ApplicationInfo.FLAG_SYSTEM != ApplicationInfo.FLAG_SYSTEM
            ) {
                return false
            }
        }

        return true
    }

    override fun isBackEnabled(): Boolean {
        return true
    }
}
