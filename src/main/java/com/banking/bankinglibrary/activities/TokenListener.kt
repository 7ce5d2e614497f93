package com.banking.bankinglibrary.activities

/** Told of the receipts access token that the bank's server sent, or that none came. */
interface TokenListener {
    fun onTokenReceived(token: String?)
    fun onTokenError(error: String)
}
