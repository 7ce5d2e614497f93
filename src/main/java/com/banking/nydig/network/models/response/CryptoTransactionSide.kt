package com.banking.nydig.network.models.response

/** Which way a crypto trade goes: buying bitcoin with cash, or selling it for cash. */
enum class CryptoTransactionSide {
    BUY,
    SELL
}
