package com.banking.nydig.flow.tradedashboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.CryptoTradeDashboardBinding
import com.banking.nydig.R
import com.banking.nydig.flow.trade.models.TradingWidgetModel

/**
 * The trade tab (view_crypto_trade_dashboard): today's bitcoin price, how it moved over the period
 * chosen in the list, buy and sell, and the disclaimers. Selling needs bitcoin: with none held,
 * sell is off and the warning says why.
 */
class CryptoTradeDashboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told what the user does on the trade tab. */
    interface DashboardListener {
        fun onBuyClicked()
        fun onSellClicked()
        fun onRefreshPrice()
        fun onLearnMore()
    }

    val binding = CryptoTradeDashboardBinding.inflate(LayoutInflater.from(context), this, true)

    private var model: TradingWidgetModel? = null

    fun setUp(model: TradingWidgetModel, listener: DashboardListener) {
        this.model = model
        binding.buyButton.setOnClickListener { listener.onBuyClicked() }
        binding.sellButton.setOnClickListener { listener.onSellClicked() }
        binding.refreshBitcoinPriceButton.setOnClickListener { listener.onRefreshPrice() }
        binding.learnMoreContainer.setOnClickListener { listener.onLearnMore() }

        binding.bitcoinPrice.text = "$" + "%,.2f".format(model.bitcoinPrice)
        binding.balanceDisclaimer.text = model.balanceDisclaimerText.orEmpty()
        binding.fiDisclaimer.text = model.fiDisclaimerText.orEmpty()

        val periods = model.priceHistory.map { it.period }
        binding.historyList.adapter =
            ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, periods)
        binding.historyList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                showVariation(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.historyPriceVariationContainer.visibility = if (periods.isEmpty()) View.GONE else View.VISIBLE
        if (periods.isNotEmpty()) showVariation(binding.historyList.selectedItemPosition.coerceAtLeast(0))

        val holdsBitcoin = model.bitcoinBalance > 0.0
        binding.sellButton.isEnabled = holdsBitcoin
        binding.warningMessageView.visibility = if (holdsBitcoin) View.GONE else View.VISIBLE
        binding.warningMessageView.findViewById<TextView>(R.id.warning_message_text)
            ?.setText(R.string.crypto_nothing_to_sell)
    }

    /** Shows the price move of the period at [position]: its size and an up or down sign. */
    fun showVariation(position: Int) {
        val variation = model?.priceHistory?.getOrNull(position) ?: return
        binding.priceVariation.text = "%+.2f%%".format(variation.variation)
        binding.priceVariationSign.setImageResource(
            if (variation.variation < 0) R.drawable.crypto_price_down else R.drawable.crypto_price_up
        )
    }
}
