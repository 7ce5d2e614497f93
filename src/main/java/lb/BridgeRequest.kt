package lb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.banking.nydig.network.models.response.CheckingAccountsModel
import com.banking.nydig.network.models.response.UserTradeConfigsModel
import jb.CryptoBuyInteractor

/**
 * The buy screen's state: whether it is loading or processing, whether the user has no checking
 * account, the trading settings loaded and the account chosen to pay. Its interactor writes it;
 * the screen observes it.
 */
class BridgeRequest {

    private var interactor: CryptoBuyInteractor? = null

    internal val loading = MutableLiveData<Boolean>()
    internal val processing = MutableLiveData<Boolean>()
    internal val noAccounts = MutableLiveData<Boolean>()
    internal val tradeConfigs = MutableLiveData<UserTradeConfigsModel?>()
    internal val selectedAccount = MutableLiveData<CheckingAccountsModel?>()

    val loadingState: LiveData<Boolean> get() = loading
    val processingState: LiveData<Boolean> get() = processing
    val noAccountsState: LiveData<Boolean> get() = noAccounts
    val tradeConfigsState: LiveData<UserTradeConfigsModel?> get() = tradeConfigs
    val selectedAccountState: LiveData<CheckingAccountsModel?> get() = selectedAccount

    fun attach(interactor: CryptoBuyInteractor) {
        this.interactor = interactor
    }

    fun interactor(): CryptoBuyInteractor? = interactor

    fun selectAccount(account: CheckingAccountsModel) {
        selectedAccount.value = account
    }
}
