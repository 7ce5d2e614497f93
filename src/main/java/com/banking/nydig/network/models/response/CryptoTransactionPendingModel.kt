package com.banking.nydig.network.models.response

/** A quote for a trade (crypto/quote), good for [timeToLive] seconds. */
data class CryptoTransactionPendingModel(
    val transactionId: String,
    val side: String,
    val amount: Double,
    val price: Double,
    val quantity: Double,
    val fee: Double,
    val timeToLive: Long
)
