package com.banking.nydig.network.models.response

/** The user's crypto trading settings (crypto/configs) and the accounts that pay for a trade. */
data class UserTradeConfigsModel(
    val buyBitcoinPanelHeadingText: String? = null,
    val sellBitcoinPanelHeadingText: String? = null,
    val minimumTradeAmount: Double? = null,
    val bitcoinBalance: Double? = null,
    val bitcoinPrice: Double? = null,
    val checkingAccounts: List<CheckingAccountsModel>? = null,
    val sellAllCutOffPercentage: Double? = null,
    val sellAllCutOffAlertHeadingText: String? = null,
    val sellAllCutOffAlertBodyText: String? = null,
    val sellAllButtonText: String? = null
)
