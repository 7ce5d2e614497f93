package interaction

import android.content.Context
import android.os.Parcelable
import com.banking.cardhub.CardHubHelper
import presentation.CardHubPresenter

/** Opens the card SDK for the card hub screen and reports the outcome to its presenter. */
class CardHubInteractor(private val context: Context) : CardHubHelper.CardHubListener {
    private var presenter: CardHubPresenter? = null

    fun setPresenter(presenter: CardHubPresenter) {
        this.presenter = presenter
    }

    fun start() {
        presenter?.showLoading()
        CardHubHelper.setCardHubListener(this)
        CardHubHelper.startCardHub(context)
    }

    override fun onInitialized() {
        presenter?.showCardHub()
    }

    override fun onError(message: String) {
        presenter?.showError(message)
    }

    override fun onResult(result: Parcelable) {
    }
}
