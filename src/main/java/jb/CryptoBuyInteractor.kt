package jb

import android.content.Context
import com.banking.nydig.network.CryptoService
import com.banking.nydig.network.models.response.UserTradeConfigsModel
import eb.UserSession
import lb.BridgeRequest
import threading.ThreadPools

/**
 * Loads what the buy screen needs from the bank's crypto service and writes it into the screen's
 * state: the trading settings, the checking accounts (the first is chosen), or that there are none.
 */
class CryptoBuyInteractor(context: Context, private val state: BridgeRequest) {

    private val service = CryptoService(context.applicationContext)

    fun loadTradeConfigs() {
        state.loading.value = true
        ThreadPools.getInstance().networkIO().execute {
            val answer = service.call("crypto/configs")
            if (answer.isSuccess) {
                val configs = answer.read(UserTradeConfigsModel::class.java)
                UserSession.update(configs)
                val accounts = configs.checkingAccounts.orEmpty()
                state.tradeConfigs.postValue(configs)
                state.noAccounts.postValue(accounts.isEmpty())
                accounts.firstOrNull()?.let { state.selectedAccount.postValue(it) }
            } else {
                state.noAccounts.postValue(true)
            }
            state.loading.postValue(false)
        }
    }
}
