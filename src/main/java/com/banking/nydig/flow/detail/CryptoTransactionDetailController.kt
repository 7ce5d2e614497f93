/*
 * Shows one finished trade that arrives as JSON text in the DETAIL extra. onCreate first sets up
 * the toolbar and both buttons, then parses the extra with Gson. Without the extra it shows the
 * error view and hides the main content.
 */
package com.banking.nydig.flow.detail

import android.os.Bundle
import android.view.View
import app.databinding.TransactionDetailBinding
import com.banking.nydig.R
import com.banking.nydig.flow.base.CryptoBaseController
import com.banking.nydig.network.models.response.CryptoTransactionDetailModel
import com.google.gson.Gson

/**
 * The detail of a crypto trade just made (activity_transaction_detail): what was bought or sold,
 * at what price, and the bitcoin now held. "Trade more" and "Go to accounts" leave it.
 */
class CryptoTransactionDetailController : CryptoBaseController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TransactionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root, true)
        setSupportActionBar(binding.toolbar.cryptoToolbar, false)
        setupToolbar(binding.toolbar.cryptoToolbar)
        binding.goToAccounts.setOnClickListener { finish() }
        // Both buttons only finish this screen, which returns to whichever screen opened it.
        binding.tradeMore.setOnClickListener { finish() }

        // getStringExtra gives null when the extra is absent, and let then skips parsing.
        // Malformed JSON throws from fromJson instead of reaching the null branch.
        val detail = intent.getStringExtra(DETAIL)?.let { Gson().fromJson(it, CryptoTransactionDetailModel::class.java) }
        if (detail == null) {
            binding.errorMessageView.visibility = View.VISIBLE
            binding.mainContent.visibility = View.GONE
            return
        }
        // Any side other than the exact text sell, null included, counts as a buy.
        val buy = detail.side != "sell"
        setToolbarTitle(getString(if (buy) R.string.crypto_bought else R.string.crypto_sold))
        binding.transactionTitle.text = getString(R.string.crypto_trade_status, detail.status ?: "")
        // For example, an amount of 1234.5 shows as $1,234.50.
        binding.detailView.detailAmount.text = "$" + "%,.2f".format(detail.amount)
        binding.detailView.detailQuantity.text = getString(R.string.crypto_bitcoin_balance, "%.8f".format(detail.quantity))
        binding.detailView.detailPrice.text = "$" + "%,.2f".format(detail.price)
        binding.detailView.detailBalance.text = getString(R.string.crypto_bitcoin_balance, "%.8f".format(detail.bitcoinBalance))
    }

    companion object {
        /**
         * Callers put the trade's JSON under this key.
         */
        const val DETAIL = "CRYPTO_TRANSACTION_DETAIL"
    }
}
