package eb

import com.banking.nydig.network.models.response.CheckingAccountsModel
import com.banking.nydig.network.models.response.UserTradeConfigsModel

/**
 * The signed-in user's crypto session: the trading settings last loaded, the user's accounts and
 * bitcoin holding.
 */
object UserSession {

    /** The user as the crypto screens see them: the checking accounts that can pay for a trade. */
    class CryptoUser {
        var checkingAccounts: List<CheckingAccountsModel>? = null
    }

    /** One crypto holding: its value in dollars at today's price ([balance]) and in bitcoin. */
    class CryptoBalance(val balance: Double, val quantity: Double)

    /** The user's crypto holdings. */
    class CryptoBalances {
        var accounts: List<CryptoBalance>? = null
    }

    private var tradeConfigs = UserTradeConfigsModel()
    private val user = CryptoUser()
    private val balances = CryptoBalances()

    @JvmStatic
    fun tradeConfigs(): UserTradeConfigsModel = tradeConfigs

    @JvmStatic
    fun currentUser(): CryptoUser = user

    @JvmStatic
    fun balances(): CryptoBalances = balances

    /** Keeps the settings the server sent, the accounts they name and the user's bitcoin. */
    @JvmStatic
    fun update(configs: UserTradeConfigsModel) {
        tradeConfigs = configs
        user.checkingAccounts = configs.checkingAccounts
        val bitcoin = configs.bitcoinBalance ?: 0.0
        balances.accounts = listOf(CryptoBalance(bitcoin * (configs.bitcoinPrice ?: 0.0), bitcoin))
    }
}
