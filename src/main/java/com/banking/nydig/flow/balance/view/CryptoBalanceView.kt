/*
 * Shows a bitcoin amount and its dollar value in two text views inflated into this frame.
 * showBalance formats the bitcoin to eight decimals and multiplies it by the price to get dollars.
 */
package com.banking.nydig.flow.balance.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ViewCryptoBalanceBinding
import com.banking.nydig.R

/** The user's bitcoin holding (view_crypto_balance): in bitcoin and in dollars at today's price. */
class CryptoBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCryptoBalanceBinding.inflate(LayoutInflater.from(context), this, true)

    fun showBalance(bitcoin: Double, price: Double) {
        binding.bitcoinBalanceTextview.text = context.getString(R.string.crypto_bitcoin_balance, "%.8f".format(bitcoin))
        // For example, 0.5 bitcoin at a price of 30000 gives 15000.0, which is shown as 15,000.00
        // inside the crypto_usd_balance string.
        binding.usdBalanceTextview.text = context.getString(R.string.crypto_usd_balance, "%,.2f".format(bitcoin * price))
    }
}
