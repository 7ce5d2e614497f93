package contracts

/** What the card hub screen shows while the card SDK is being opened. */
interface CardHubView {
    fun setCardHubActive(isCardHubActive: Boolean)
    fun showProgress()
    fun hideProgress()
    fun showError(error: String)
}
