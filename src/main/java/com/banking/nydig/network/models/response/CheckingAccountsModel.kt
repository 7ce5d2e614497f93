package com.banking.nydig.network.models.response

/** A checking account that pays for a bitcoin purchase or receives a sale's cash. */
data class CheckingAccountsModel(
    val accountId: String,
    val accountName: String,
    val accountNumber: String,
    val availableBalance: Double
)
