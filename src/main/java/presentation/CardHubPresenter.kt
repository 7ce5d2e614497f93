package presentation

import contracts.CardHubView

/** Tells the card hub screen what opening the card SDK came to. */
class CardHubPresenter {
    private var view: CardHubView? = null

    fun attach(view: CardHubView) {
        this.view = view
    }

    fun showLoading() {
        view?.showProgress()
    }

    /** The card SDK is up: its screens now run over the card hub screen. */
    fun showCardHub() {
        view?.hideProgress()
        view?.setCardHubActive(true)
    }

    fun showError(message: String) {
        view?.hideProgress()
        view?.showError(message)
    }
}
