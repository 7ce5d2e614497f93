/*
 * Passes ReceiptsActivity's token replies on to the SDK's token provider listener. A fresh
 * non-null token is provided, while a repeated token or an error fails the listener and switches
 * the handler fragment to its error state.
 */
package com.banking.bankinglibrary.activities

import com.getsensibill.tokenprovider.TokenProvider
import logging.Logger as AppLogger

internal class ReceiptsTokenListener(
    private val oldToken: String?,
    private val listener: TokenProvider.OnTokenProviderListener,
    private val activity: ReceiptsActivity,
) : TokenListener {
    override fun onTokenReceived(token: String?) {
        // If the token received is the same one as before, quit (repeated token received)
        if (oldToken != null && oldToken == token) {
            listener.onFailed("Failed to receive token.")
            activity.receiptsHandlerFragment.showErrorState()
        } else if (token != null) listener.onTokenProvided(token)
    }

    override fun onTokenError(error: String) {
        listener.onFailed(error)
        AppLogger.debug("Token failure")
        activity.receiptsHandlerFragment.showErrorState()
    }
}
