package com.alvetec.rdcframework.network

import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositItem
import submission.DepositAccount

/**
 * The deposit service the host connects the deposit screens to (RDCServiceContext.setService).
 */
interface RDCService {
    /** What the service read from one side of a check. */
    class ItemResult(
        val errors: List<String> = emptyList(),
        val warnings: List<String> = emptyList(),
        val micrLine: String? = null,
        val routingNumber: String? = null,
        val accountNumber: String? = null,
        val checkNumber: String? = null,
        val amount: Double = 0.0
    )

    /** The service's answer to a deposit. */
    class SubmitResult(val accepted: Boolean, val heldForReview: Boolean, val message: String?, val referenceId: String?)

    fun checkImage(deposit: Deposit, item: DepositItem, front: Boolean, image: ByteArray): ItemResult

    fun submit(deposit: Deposit, account: DepositAccount, images: (DepositItem, DepositItem.RDCImageType) -> ByteArray?): SubmitResult

    fun history(): List<Deposit>
}
