package wb

/** Told what the user does on the sell screen. */
interface CryptoSellListener {
    fun onSelectAccountClicked()
    fun onSellClicked()
    fun submitFullSell()
}
