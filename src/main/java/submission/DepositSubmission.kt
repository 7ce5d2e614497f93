package submission

/**
 * What a deposit would send, handed to the host's DepositConfirmer before it is sent.
 */
class DepositSubmission {
    var accountId: String? = null
        private set
    var accountCode: String? = null
        private set
    var amount: Double = 0.0
        private set
    private val items: MutableList<DepositItemRequest> = ArrayList()

    fun setAccountId(value: String?) { accountId = value }
    fun setAccountCode(value: String?) { accountCode = value }
    fun setAmount(value: Double) { amount = value }
    fun items(): MutableList<DepositItemRequest> = items
}
