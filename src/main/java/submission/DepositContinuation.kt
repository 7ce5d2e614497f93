package submission

import com.alvetec.rdcframework.api.RDCDepositContinuationMethod

/**
 * The host's answer to a submission: how to go on, the action it chose and whether the user
 * still confirms before sending.
 */
class DepositContinuation(
    private val method: RDCDepositContinuationMethod,
    private val actionId: String? = null,
    private val actionDescription: String? = null,
    private val memo: String? = null,
    private val shouldConfirm: Boolean = true
) {
    fun method(): RDCDepositContinuationMethod = method
    fun actionId(): String? = actionId
    fun actionDescription(): String? = actionDescription
    fun memo(): String? = memo
    fun shouldConfirm(): Boolean = shouldConfirm
}
