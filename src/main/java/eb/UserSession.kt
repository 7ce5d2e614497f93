package eb

import com.banking.nydig.network.models.response.CheckingAccountsModel
import com.banking.nydig.network.models.response.UserTradeConfigsModel

/** The signed-in user's crypto session: the trading settings last loaded and the user's accounts. */
object UserSession {

    /** The user as the crypto screens see them: the checking accounts that can pay for a trade. */
    class CryptoUser {
        var checkingAccounts: List<CheckingAccountsModel>? = null
    }

    private var tradeConfigs = UserTradeConfigsModel()
    private val user = CryptoUser()

    @JvmStatic
    fun tradeConfigs(): UserTradeConfigsModel = tradeConfigs

    @JvmStatic
    fun currentUser(): CryptoUser = user

    /** Keeps the settings the server sent and the accounts they name. */
    @JvmStatic
    fun update(configs: UserTradeConfigsModel) {
        tradeConfigs = configs
        user.checkingAccounts = configs.checkingAccounts
    }
}
