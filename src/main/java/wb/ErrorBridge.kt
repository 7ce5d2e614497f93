package wb

/** Told what the user does on the sell screen. */
interface ErrorBridge {
    fun onSelectAccountClicked()
    fun onSellClicked()
    fun submitFullSell()
}
