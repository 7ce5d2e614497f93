package com.banking.nydig.network.models.response

/** A trade carried out (crypto/confirm). */
data class CryptoTransactionDetailModel(
    val transactionId: String,
    val side: String,
    val amount: Double,
    val price: Double,
    val quantity: Double,
    val fee: Double,
    val status: String?,
    val bitcoinBalance: Double
)
