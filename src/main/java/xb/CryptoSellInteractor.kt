package xb

import android.content.Context
import com.banking.nydig.network.CryptoService
import com.banking.nydig.network.models.response.UserTradeConfigsModel
import eb.UserSession
import threading.ThreadPools
import zb.SellStateManager

/**
 * Loads what the sell screen needs from the bank's crypto service and writes it into the screen's
 * state: the trading settings and the user's bitcoin, the account the cash goes to (the first),
 * or, when the service cannot be reached, that selling is unavailable.
 */
class CryptoSellInteractor(context: Context, private val state: SellStateManager) {

    private val service = CryptoService(context.applicationContext)

    fun loadTradeConfigs() {
        ThreadPools.getInstance().networkIO().execute {
            val answer = service.call("crypto/configs")
            if (answer.isSuccess) {
                val configs = answer.read(UserTradeConfigsModel::class.java)
                UserSession.update(configs)
                state.tradeConfigsData.postValue(configs)
                configs.checkingAccounts?.firstOrNull()?.let { state.selectedAccountData.postValue(it) }
                state.sellAvailableData.postValue(true)
            } else {
                state.sellAvailableData.postValue(false)
                state.noticeVisibleData.postValue(true)
            }
        }
    }
}
