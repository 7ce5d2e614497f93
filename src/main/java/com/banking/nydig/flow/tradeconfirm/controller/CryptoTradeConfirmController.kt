/*
 * Runs the confirm step of a crypto trade as an activity. onCreate reads the requested transaction
 * from the intent, starts it through the ResponseSink's transaction actions and asks for a first
 * quote. observeState wires the sink's LiveData streams to handlers: a pending quote is shown with
 * a CountdownTimer built from its time to live, and an arriving detail routes to the detail screen
 * and closes this one. Because it implements both BridgeResponse and BridgeRequest, the controller
 * receives the view's confirm and refresh events and the timer's tick and finish callbacks.
 */
package com.banking.nydig.flow.tradeconfirm.controller

import android.os.Bundle
import com.banking.nydig.network.models.response.CryptoTransactionDetailModel
import com.banking.nydig.network.models.response.CryptoTransactionPendingModel
import com.banking.nydig.network.models.response.InitialTransactionRequested
import confirm.BridgeResponse
import injection.InjectionHelper
import javax.inject.Inject
import routing.Router
import screen.CryptoTradeConfirmView
import state.ResponseSink
import timer.BridgeRequest
import timer.CountdownTimer

class CryptoTradeConfirmController : Hilt_CryptoTradeConfirmController(),
  BridgeResponse,
  BridgeRequest {

  @Inject
  lateinit var stateManager: ResponseSink

  @Inject
  lateinit var router: Router

  private lateinit var view: CryptoTradeConfirmView
  private var countdownTimer: CountdownTimer? = null
  private lateinit var transactionRequested: InitialTransactionRequested

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    InjectionHelper.inject(this)
    // The activity passes itself in three positions because it serves as both BridgeResponse and
    // BridgeRequest.
    view = CryptoTradeConfirmView(this, this, this, layoutInflater)
    setContentView(view.root, true)
    setSupportActionBar(view.toolbar)
    val requested = intent.getParcelableExtra<InitialTransactionRequested>("TRANSACTION_REQUESTED")
    if (requested != null) {
      transactionRequested = requested
      // If transactionActions() yields null, or the start call returns null, the flow restarts
      // instead of starting the trade.
      stateManager.transactionActions()?.startTransaction(requested) ?: retryTransaction()
    } else {
      retryTransaction()
      return
    }
    // The same side value later goes into reportQuote as a lowercase string.
    view.setTransactionSide(transactionRequested.transactionSide)
    reportQuote()
    resetView()
  }

  private fun retryTransaction() {
    super.restartFlow()
  }

  fun resetView() {
    view.resetView()
  }

  /**
   * When the countdown runs out, the view is closed.
   */
  override fun onFinish() {
    view.close()
  }

  override fun onCountdownTick(secondsUntilFinished: Long) {
    view.showCountdown(secondsUntilFinished)
  }

  override fun onConfirm() {
    // The trade is confirmed against the checking account id carried in the original request.
    stateManager.transactionActions()?.confirmTransaction(transactionRequested.checkingAccountId)
  }

  override fun onQuoteRefresh() {
    reportQuote()
  }

  fun reportQuote() {
    stateManager.transactionActions()?.let { actions ->
      actions.sendQuote(
        amount = transactionRequested.amount,
        quantity = transactionRequested.quantity,
        side = transactionRequested.transactionSide.name.lowercase()
      )
    }
  }

  fun observeState(stateManager: ResponseSink) {
    // This replaces the injected sink, so later confirm and quote calls go to the sink passed in
    // here.
    this@CryptoTradeConfirmController.stateManager = stateManager
    // Each stream is observed with this activity as lifecycle owner, so updates stop reaching the
    // handlers once it is destroyed.
    stateManager.inProgressData().observe(this@CryptoTradeConfirmController) { isInProgress ->
      handleInProgress(isInProgress)
    }
    stateManager.completeData().observe(this@CryptoTradeConfirmController) { isComplete ->
      handleComplete(isComplete)
    }
    stateManager.retryData().observe(this@CryptoTradeConfirmController) { isRetry ->
      handleRetry(isRetry)
    }
    stateManager.submitEnabledData().observe(this@CryptoTradeConfirmController) { isEnabled ->
      setSubmitEnabled(isEnabled)
    }
    stateManager.pendingData().observe(this@CryptoTradeConfirmController) { pending ->
      showPendingTransaction(pending)
    }
    stateManager.detailData().observe(this@CryptoTradeConfirmController) {
      showTransactionDetail(it)
    }
  }

  private fun handleInProgress(inProgress: Boolean) {
    view.setInProgress(inProgress)
    if (inProgress) startLoading() else stopLoading()
  }

  private fun handleComplete(isComplete: Boolean) {
    // A false value is ignored; only a completion resets the view.
    if (isComplete) resetView()
  }

  private fun handleRetry(isRetry: Boolean) {
    if (isRetry) retryTransaction()
  }

  private fun setSubmitEnabled(isEnabled: Boolean) {
    view.setSubmitEnabled(isEnabled)
  }

  private fun showPendingTransaction(pending: CryptoTransactionPendingModel?) {
    pending?.let { transaction ->
      view.showPending(transaction, transactionRequested.checkingAccountName)
      // The timer takes its length from the quote's timeToLive and reports ticks and finish back
      // to this controller.
      countdownTimer = CountdownTimer(transaction.timeToLive, listener = this@CryptoTradeConfirmController)
    }
  }

  private fun showTransactionDetail(detail: CryptoTransactionDetailModel?) {
    detail?.let {
      router.showDetail(this@CryptoTradeConfirmController, it)
      // Finishing after routing removes the confirm screen, so going back from the detail screen
      // does not return to it.
      finish()
    }
  }

  companion object
}
