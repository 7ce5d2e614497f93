package submission

/**
 * An account a check can be deposited to, as the host hands it to the deposit screens.
 */
class DepositAccount(
    private val accountId: String,
    private val accountCode: String,
    private val displayName: String,
    private val loggedIn: Boolean = true
) {
    fun accountId(): String = accountId
    fun accountCode(): String = accountCode
    fun displayName(): String = displayName
    fun isLoggedIn(): Boolean = loggedIn
    override fun toString(): String = displayName
}
