package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.view.View
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.ReceiptsHandlerFragment
import com.banking.bankinglibrary.analytics.IfsAppEvent
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.request.beans.IntegrationUserInfoObj
import com.banking.bankinglibrary.model.request.beans.IntegrationUserTokenInfoObj
import com.banking.bankinglibrary.model.datacontainer.receipts.IntegrationUserDataContainer
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.utils.LoginPreferences
import com.banking.bankinglibrary.utils.Utils
import com.getsensibill.core.CoreState
import com.getsensibill.core.InitializationBuilder
import com.getsensibill.core.LoginError
import com.getsensibill.core.SDKInitializeListener
import com.getsensibill.core.SDKStartup
import com.getsensibill.core.SensibillSDK
import com.getsensibill.core.TransactionDataObserver
import com.getsensibill.core.analytic.Transaction
import com.getsensibill.core.configuration.FunctionalConfiguration
import com.getsensibill.rest.network.DefaultEnvironment
import com.getsensibill.tokenprovider.TokenProvider
import com.getsensibill.web.data.UiFinishReason
import com.getsensibill.web.ui.WebUiFragment
import com.getsensibill.web.ui.WebUiNetworkErrorFragment
import logging.Logger as AppLogger
import session.AppSession
import tracking.Analytics2 as EventTracker

/**
 * Shows ReceiptsHandlerFragment until the Sensibill SDK has started, then shows the Sensibill web
 * UI in its own frame.
 */
class ReceiptsActivity : IFSActivityController(), ReceiptsHandlerFragment.Listener,
    WebUiFragment.Listener {

    private var tokenListener: TokenListener? = null
    private var analyticsTracker: AnalyticsTracker? = null
    private var transactionObserver: TransactionDataObserver? = null
    private val TAG: String = ReceiptsActivity::class.java.simpleName

    override fun getCurrentNavigationItem(): StaticNavigationItem =
        StaticNavigationItem.RECEIPTS

    private var accessId: String? = null
    internal lateinit var receiptsHandlerFragment: ReceiptsHandlerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(
            R.layout.activity_receipts,
            intArrayOf(R.id.receipts_handler_fragment),
            false
        )

        // The cast throws if setupLayout did not place a ReceiptsHandlerFragment in this
        // container.
        receiptsHandlerFragment =
            supportFragmentManager.findFragmentById(R.id.receipts_handler_fragment) as
                    ReceiptsHandlerFragment

        updateTitle()
        supportsBack =
            intent.getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false)
        // The header back arrow is enabled exactly when supportsBack is false.
        actionBarWrapper.setBackButtonEnabled(!supportsBack)

        analyticsTracker = AnalyticsTracker()
        // Each screen observes the SDK's transactions from its creation to its destruction.
        registerTransactionObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so that token results arriving after destroy reach no listener.
        tokenListener = null
        analyticsTracker = null
        transactionObserver?.let { SensibillSDK.removeTransactionDataObserver(it) }
        transactionObserver = null
    }

    // Sensibill SDK methods

    override fun onDisplayNetworkError(networkNotAvailable: Boolean) {
        // Uses replace, so the error screen takes over the frame from whatever fragment it held.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.receipts_sensibill_fragment_frame,
                WebUiNetworkErrorFragment(),
                "RECEIPTS_ERROR_TAG"
            )
            .commit()
    }

    override fun onRequestFinish(reason: UiFinishReason) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        Utils.trackFeature("receipts_feature")

        // If the SDK is already started, show the library
        if (SensibillSDK.getState() == CoreState.STARTED) {
            showWebUi()
        }
    }

    fun retryRequest(view: View) {
        val idc = AppSession.getInstance()
            .getDataContainer(IntegrationUserDataContainer::class.java.name) as? IntegrationUserDataContainer
        // With no integration user yet, a fresh one is requested. With one present and the SDK
        // initialized, only the start step is repeated. Otherwise a token is requested using the
        // stored access token, which may be null.
        if (idc == null) {
            receiptsHandlerFragment.requestIntegrationUser(
                IntegrationUserInfoObj(),
                false
            )
        } else {
            if (SensibillSDK.getState() == CoreState.INITIALIZED) {
                setAccessIdAndSetup(idc.integrationUserInternalId)
            } else {
                val accessToken = LoginPreferences.get("RECEIPT_ACCESS_TOKEN", null)
                receiptsHandlerFragment.requestIntegrationUser(
                    IntegrationUserTokenInfoObj(accessToken),
                    false
                )
            }
        }
    }

    override fun applyThemeForAsset() {
        // Not applying a theme; the default is kept
    }

    /**
     * Methods from ReceiptsHandlerFragment.Listener
     */

    override fun setAccessIdAndSetup(accessId: String) {
        this.accessId = accessId
        setupSensibill2()
    }

    override fun onAccessTokenReceived(accessToken: String?) {
        if (accessToken != null) {
            // Saved so that a later requestToken call without an old token compares against this
            // one.
            LoginPreferences.put("RECEIPT_ACCESS_TOKEN", accessToken)
            // A token arriving while no requestToken is pending is stored but not forwarded.
            if (tokenListener != null) tokenListener!!.onTokenReceived(accessToken)
        } else {
            if (tokenListener != null) tokenListener!!.onTokenError("Failed to receive token.")
        }
    }

    /**
     * Sensibill methods
     */
    fun requestToken(oldToken: String?, tokenListener: TokenListener) {
        // Store the current tokenListener
        this.tokenListener = tokenListener
        // If we have no old token stored (as arg) check our preferences
        val oldAccessToken: String?
        if (oldToken == null) oldAccessToken = LoginPreferences.get(
            "RECEIPT_ACCESS_TOKEN",
            null
        )
        else oldAccessToken = oldToken
        // Get a new token, passing any old token for comparison
        receiptsHandlerFragment.requestIntegrationUser(
            IntegrationUserTokenInfoObj(oldAccessToken),
            false
        )
    }

    /**
     * Attempts to start the Sensibill SDK, based on Sensibill SDK.STATE
     */
    fun setupSensibill2() {
        // Each state advances one step. STOPPED initializes and then starts, INITIALIZED starts,
        // and STARTED only shows the UI. Any other state does nothing.
        if (accessId != null) {
            val state = SensibillSDK.getState()
            when (state) {
                // accessId is what initializeSdk and startSdk receive as the access token.
                CoreState.STOPPED -> initializeSdk(accessId!!)
                CoreState.INITIALIZED -> startSdk(accessId)
                CoreState.STARTED -> showWebUi()
            }
        } else AppLogger.debug("Called setupSensibill() but no available accessId")
    }

    /**
     * initializeSdk will initialise the Sensibill SDK using the incoming accessToken
     * It uses the DefaultEnvironment named by R.string.sensibill_environment and a
     * configuration for use in the Sensibill Library
     *
     * @param accessToken - The token obtained from a previous call using
     * ReceiptsHandlerFragment.requestIntegrationUser
     */
    fun initializeSdk(accessToken: String) {
        val configuration = FunctionalConfiguration()
        configuration.functionalConfiguration.showSearchInReceiptList = true

        // valueOf throws IllegalArgumentException if the string resource does not name a
        // DefaultEnvironment constant.
        val initializationBuilder = InitializationBuilder(
            applicationContext,
            DefaultEnvironment.valueOf(Utils.getStringForId(R.string.sensibill_environment))
        )
            .configuration(configuration)
            .certificatePinning(false)
            .onTrackEventListener(analyticsTracker)
            .authTokenProvider(object : TokenProvider {
                // Called by the SDK when it needs a new token. oldToken is passed along so that
                // getting the same token back is reported as a failure.
                override fun provideTokenReplacement(
                    oldToken: String?,
                    userIdentifier: String,
                    listener: TokenProvider.OnTokenProviderListener
                ) {
                    val activity = this@ReceiptsActivity
                    return activity.requestToken(oldToken, ReceiptsTokenListener(oldToken, listener, activity))
                }
            })

        SensibillSDK.initialize(initializationBuilder.build(),
            object : SDKInitializeListener {
                override fun onInitialized() {
                    AppLogger.debug("Sensibill SDK initialised")
                    startSdk(accessToken)
                }

                override fun onInitializationFailed() {
                    AppLogger.debug("Failed to start Sensibill SDK")
                    receiptsHandlerFragment.showErrorState()
                }
            })
    }

    fun registerTransactionObserver() {
        // Register a listener for all Sensibill Transactions
        val observer = TransactionDataObserver.fromLambda { transaction: Transaction ->
                this@ReceiptsActivity.handleTransaction(
                    transaction
                )
            }
        transactionObserver = observer
        SensibillSDK.addTransactionDataObserver(observer)
    }

    /**
     * If a newly created transaction has completed, display it in the hub
     */
    private fun handleTransaction(transaction: Transaction) {
        // Only completed transactions that carry a receipt id are tracked and shown. Any other
        // status is ignored.
        if (transaction.status == Transaction.Status.COMPLETED) {
            if (transaction.receiptId != null) {
                EventTracker.track(IfsAppEvent.RECEIPT_IMAGE_CAPTURED_SUCCESS)

                receiptsHandlerFragment.showReceipt(transaction.receiptId!!)
            }
        }
    }

    /**
     * When called, will perform any required set-up and then
     * show the Sensibill Library in place of the app's default view
     */
    private fun showWebUi() {
        // Show the loading state before the library is added
        receiptsHandlerFragment.showLoadingState()
        // The handler frame is hidden and the Sensibill frame shown before the web UI fragment is
        // added. The loading state set just above stays on the hidden handler.
        setHandlerVisibility(View.GONE)
        setFragmentVisibility(View.VISIBLE)


        AppLogger.debug("Add Fragment to Activity")
        if (supportFragmentManager.findFragmentByTag("RECEIPTS_FRAGMENT_TAG") != null) return
        // Show the fragment
        val mFragmentTransaction = supportFragmentManager.beginTransaction()
        // Uses add, not replace. This runs from both onResume and onSDKStarted.
        mFragmentTransaction.add(
            R.id.receipts_sensibill_fragment_frame,
            WebUiFragment(),
            "RECEIPTS_FRAGMENT_TAG"
        )
        mFragmentTransaction.commit()
    }

    /**
     * Hides or shows the "receipts_handler_frame" on the screen.  This is the fragment
     * that serves as the ReceiptsHandlerFragment container.
     *
     * @param visibility - Whether the fragment should be set as View.VISIBLE or View.GONE
     */
    override fun setHandlerVisibility(visibility: Int) {
        val view = this.findViewById<View>(R.id.receipts_handler_frame)
        view.visibility = visibility
    }

    /**
     * Used to hide or show the "receipts_sensibill_fragment_frame" layout on the screen.  This is the
     * container for the Library itself.
     *
     * @param visibility - Whether the fragment should be displayed as View.VISIBLE or View.GONE
     */
    override fun setFragmentVisibility(visibility: Int) {
        val view = this.findViewById<View>(R.id.receipts_sensibill_fragment_frame)
        view.visibility = visibility
    }

    /**
     * startSdk will attempt to start the Sensibill SDK using a passed access token.
     * It then calls showWebUi() which displays the library in the app
     *
     * @param accessToken - The token obtained from a previous call using
     * ReceiptsHandlerFragment.requestIntegrationUser
     */
    private fun startSdk(accessToken: String?) {
        // A null token does nothing: no start attempt and no error state.
        if (accessToken != null) {
            AppLogger.debug("Starting SDK...")

            SensibillSDK.start(accessToken, object : SDKStartup {
                override fun onSDKStarted() {
                    AppLogger.debug("SDK started")

                    showWebUi()
                }

                override fun onSDKFailed(loginError: LoginError, reason: String) {
                    AppLogger.debug("SDK failed " + loginError.name)
                    // A failed start switches the handler fragment to its error state.
                    // retryRequest is the path to try again.
                    receiptsHandlerFragment.showErrorState()
                }
            })
        }
    }

    companion object
}
