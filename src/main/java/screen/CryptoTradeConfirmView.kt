/*
 * Backs the crypto trade confirm screen with a view binding whose confirm and refresh taps go to
 * the BridgeResponse. setTransactionSide picks buy or sell labels. resetView empties the quote and
 * disables Confirm, then showPending fills it from a pending quote and starts the countdown text.
 * setInProgress and setSubmitEnabled gate the buttons while requests run.
 */
package screen

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.databinding.CryptoTradeConfirmBinding
import com.banking.nydig.R
import com.banking.nydig.network.models.response.CryptoTransactionPendingModel
import com.banking.nydig.network.models.response.CryptoTransactionSide
import confirm.BridgeResponse
import timer.BridgeRequest

/**
 * The trade confirm screen (activity_crypto_trade_confirm): the quote's price, fee, account and
 * totals, how long it stays good, and the Confirm and Refresh buttons, whose taps go to [actions].
 */
class CryptoTradeConfirmView(
    private val activity: AppCompatActivity,
    private val actions: BridgeResponse,
    @Suppress("UNUSED_PARAMETER") countdownListener: BridgeRequest,
    inflater: LayoutInflater
) {
    private val binding = CryptoTradeConfirmBinding.inflate(inflater)

    val root: View get() = binding.root
    val toolbar: Toolbar get() = binding.toolbar.cryptoToolbar

    init {
        binding.confirmButton.setOnClickListener { actions.onConfirm() }
        binding.refreshButton.setOnClickListener { actions.onQuoteRefresh() }
    }

    fun setTransactionSide(side: CryptoTransactionSide) {
        val buy = side == CryptoTransactionSide.BUY
        // Any side other than BUY gets the sell texts.
        binding.toolbar.toolbarTitle.setText(if (buy) R.string.crypto_review_buy else R.string.crypto_review_sell)
        binding.tvItemPurchaseOrSellAmount.setText(if (buy) R.string.crypto_purchase_amount else R.string.crypto_sale_amount)
        binding.confirmButton.setText(if (buy) R.string.crypto_confirm_buy else R.string.crypto_confirm_sell)
    }

    /** Empties the quote: nothing can be confirmed until a new one arrives. */
    fun resetView() {
        for (value in listOf(binding.tvInfoBtcPrice, binding.tvInfoFee, binding.tvInfoPaymentMethod,
                binding.tvInfoPurchaseAmount, binding.tvInfoTotal, binding.amountInBtc, binding.quoteText)) {
            value.text = ""
        }
        binding.amountError.visibility = View.GONE
        // resetView leaves Confirm disabled; only setSubmitEnabled turns it back on.
        binding.confirmButton.isEnabled = false
    }

    fun showPending(quote: CryptoTransactionPendingModel, accountName: String) {
        binding.tvInfoBtcPrice.text = money(quote.price)
        binding.tvInfoFee.text = money(quote.fee)
        binding.tvInfoPaymentMethod.text = accountName
        binding.tvInfoPurchaseAmount.text = money(quote.amount)
        // A sell's total is the amount minus the fee, and anything else adds the fee. With an
        // amount of 100 and a fee of 1.5, a sell shows $98.50 and a buy shows $101.50. Only the
        // exact lowercase "sell" counts as a sell.
        binding.tvInfoTotal.text = money(if (quote.side == "sell") quote.amount - quote.fee else quote.amount + quote.fee)
        // The quantity is shown to eight decimals, so 0.0015 shows as 0.00150000.
        binding.amountInBtc.text = activity.getString(R.string.crypto_bitcoin_balance, "%.8f".format(quote.quantity))
        showCountdown(quote.timeToLive)
    }

    fun showCountdown(secondsUntilFinished: Long) {
        binding.quoteText.text = activity.getString(R.string.crypto_quote_countdown, secondsUntilFinished)
    }

    fun setInProgress(inProgress: Boolean) {
        binding.statusIndicator.visibility = if (inProgress) View.VISIBLE else View.GONE
        // Only Refresh is disabled during progress; Confirm keeps whatever setSubmitEnabled last
        // set.
        binding.refreshButton.isEnabled = !inProgress
    }

    fun setSubmitEnabled(enabled: Boolean) {
        binding.confirmButton.isEnabled = enabled
    }

    fun close() {
        activity.finish()
    }

    /**
     * The grouping and decimal marks follow the device's default locale, so 1234.5 gives $1,234.50
     * under a US locale.
     */
    private fun money(value: Double): String = "$" + "%,.2f".format(value)
}
