/*
 * Loads the trade screen's data and builds its tabs. load fetches crypto/configs and then
 * crypto/dashboard on a network thread. Back on the UI thread, it stores the configs in the user
 * session and shows either the dashboard or an error dialog that closes the screen. show sends an
 * unregistered user to sign-up; otherwise it keeps the model for the tabs, builds the pager once
 * and refreshes the dashboard view on later loads. The screen reloads when the user returns to it
 * and when the price is refreshed.
 */
package com.banking.nydig.flow.trade.controller

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.databinding.CryptoTradeBinding
import com.banking.nydig.R
import com.banking.nydig.flow.base.CryptoBaseController
import com.banking.nydig.flow.buy.controller.CryptoBuyController
import com.banking.nydig.flow.registration.controller.CryptoRegistrationController
import com.banking.nydig.flow.sell.controller.CryptoSellController
import com.banking.nydig.flow.trade.models.TradingWidgetModel
import com.banking.nydig.flow.tradedashboard.TradeDashboardFragment
import com.banking.nydig.flow.tradedashboard.view.CryptoTradeDashboardView
import com.banking.nydig.flow.transactions.TransactionsListFragment
import com.banking.nydig.network.CryptoService
import com.banking.nydig.network.models.response.UserTradeConfigsModel
import eb.UserSession
import ib.CryptoBuyListener
import threading.ThreadPools
import ya.CryptoBalanceFragment

/**
 * The crypto trade screen (activity_crypto_trade): the user's bitcoin, then two tabs, the trade
 * dashboard and the user's trades. A user who has not signed up for crypto trading is sent to the
 * sign-up screen instead.
 */
class CryptoTradeController : CryptoBaseController(), CryptoBuyListener,
    CryptoTradeDashboardView.DashboardListener {

    /**
     * Assigned in onCreate before load runs, because the UI callback of load reads it.
     */
    lateinit var binding: CryptoTradeBinding
        private set

    /** The screen's data, read by its tabs; null until the server has answered. */
    var widgetModel: TradingWidgetModel? = null
        private set

    /**
     * Created on first use with the application context, and shared by every load.
     */
    private val service by lazy { CryptoService(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CryptoTradeBinding.inflate(layoutInflater)
        setContentView(binding.root, true)
        setSupportActionBar(binding.toolbarLayout.cryptoToolbar, false)
        setupToolbar(binding.toolbarLayout.cryptoToolbar)
        setToolbarTitle(getString(R.string.crypto_trade_title))
        load()
    }

    /** Back from a trade: the price, holding and trades have changed. */
    override fun onRestart() {
        super.onRestart()
        load()
    }

    private fun load() {
        startLoading()
        ThreadPools.getInstance().networkIO().execute {
            // The two calls run one after the other on the same thread, so the dashboard waits for
            // the configs. A failed configs call is ignored and does not stop the dashboard call.
            val configs = service.call("crypto/configs")
            val dashboard = service.call("crypto/dashboard")
            runOnUiThread {
                // Touches are unblocked before the result is handled, whatever that result is.
                stopLoading()
                // Configs are read only on success, so a failure leaves the session as it was.
                if (configs.isSuccess) UserSession.update(configs.read(UserTradeConfigsModel::class.java))
                if (dashboard.isSuccess) {
                    show(dashboard.read(TradingWidgetModel::class.java))
                } else {
                    showError(dashboard.errorMessage)
                }
            }
        }
    }

    private fun show(model: TradingWidgetModel) {
        // The reply can arrive after the user has left, and a finishing or destroyed activity is
        // left untouched.
        if (isFinishing || isDestroyed) return
        if (!model.registered) {
            startActivity(Intent(this, CryptoRegistrationController::class.java))
            finish()
            return
        }
        // Checked before widgetModel is replaced. It is true only on the first successful load, so
        // the pager and its two tabs are made once, and later loads (from onRestart or a price
        // refresh) only update the dashboard view.
        val first = widgetModel == null
        widgetModel = model
        binding.tradingView.setUpView(model, this)
        if (first) {
            binding.tradingView.setUpViewPager(this, listOf({ TradeDashboardFragment() }, { TransactionsListFragment() }))
        } else {
            // Looks the dashboard up by id because it lives inside a tab. If that tab's view does
            // not exist yet, the ?. call does nothing.
            findViewById<CryptoTradeDashboardView>(R.id.trade_dashboard_view)?.setUp(model, this)
        }
        // The balance fragment is replaced on every load. Allowing state loss lets this run after
        // the state has been saved, where a plain commit would throw.
        supportFragmentManager.beginTransaction()
            .replace(binding.balanceContainer.id, CryptoBalanceFragment())
            .commitAllowingStateLoss()
    }

    private fun showError(message: String?) {
        // Skipped when finishing. Confirming or cancelling the dialog closes the screen, since
        // there is no data to show.
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(message ?: getString(R.string.crypto_trade_unavailable))
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    override fun onBuyClicked() {
        startActivity(Intent(this, CryptoBuyController::class.java))
    }

    override fun onSellClicked() {
        startActivity(Intent(this, CryptoSellController::class.java))
    }

    /** The trade screen has no account to change: the buy and sell screens choose it. */
    override fun onChangeAccountClicked() {}

    override fun onRefreshPrice() {
        load()
    }

    override fun onLearnMore() {
        // Does nothing until a load has stored a model, or when the model has no link.
        widgetModel?.learnMoreUrl?.let { binding.tradingView.openLink(it) }
    }
}
