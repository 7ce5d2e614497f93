package com.banking.nydig.flow.trade.models

import com.banking.nydig.network.models.response.CryptoTransactionDetailModel

/**
 * The crypto trade screen (crypto/dashboard): whether the user has signed up for trading, today's
 * bitcoin price and how it moved over each period, the user's trades and the texts around them.
 */
data class TradingWidgetModel(
    val registered: Boolean = false,
    val bitcoinPrice: Double = 0.0,
    val bitcoinBalance: Double = 0.0,
    val priceHistory: List<PriceVariationModel> = emptyList(),
    val transactionsHeadingText: String? = null,
    val balanceDisclaimerText: String? = null,
    val fiDisclaimerText: String? = null,
    val learnMoreUrl: String? = null,
    val transactions: List<CryptoTransactionDetailModel> = emptyList()
)

/** How much the bitcoin price moved, in percent, over one period ("24 hours", "7 days"...). */
data class PriceVariationModel(val period: String, val variation: Double)
