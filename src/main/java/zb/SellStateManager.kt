package zb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.banking.nydig.network.models.response.CheckingAccountsModel
import com.banking.nydig.network.models.response.UserTradeConfigsModel
import xb.CryptoSellInteractor

/**
 * The sell screen's state: whether selling is open, whether the unavailable notice shows, whether
 * the screen should reload, the trading settings and the account the cash goes to. Its
 * interactor writes it; the screen observes it.
 */
class SellStateManager {

    var interactor: CryptoSellInteractor? = null

    internal val sellAvailableData = MutableLiveData<Boolean>()
    internal val noticeVisibleData = MutableLiveData<Boolean>()
    internal val refreshRequestedData = MutableLiveData<Boolean>()
    internal val tradeConfigsData = MutableLiveData<UserTradeConfigsModel?>()
    internal val selectedAccountData = MutableLiveData<CheckingAccountsModel?>()

    val sellAvailable: LiveData<Boolean> get() = sellAvailableData
    val noticeVisible: LiveData<Boolean> get() = noticeVisibleData
    val refreshRequested: LiveData<Boolean> get() = refreshRequestedData
    val tradeConfigs: LiveData<UserTradeConfigsModel?> get() = tradeConfigsData
    val selectedAccount: LiveData<CheckingAccountsModel?> get() = selectedAccountData

    fun selectAccount(account: CheckingAccountsModel) {
        selectedAccountData.value = account
    }
}
