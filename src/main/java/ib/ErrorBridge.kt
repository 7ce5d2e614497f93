package ib

/** Told what the user does on the buy screen. */
interface ErrorBridge {
    fun onBuyClicked()
    fun onChangeAccountClicked()
}
