package com.alvetec.rdcframework.network

import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel
import submission.DepositAccount

/**
 * Sends the deposit screens' work to the deposit service the host set: each captured side of a
 * check (the service reads its MICR line and checks it), the deposit itself, and the history.
 * Callers run it off the main thread.
 */
class RDCServiceContext private constructor() {
    fun interface Callback {
        fun onComplete(success: Boolean, message: String?)
    }

    @Volatile
    private var service: RDCService? = null

    fun setService(service: RDCService?) { this.service = service }
    fun service(): RDCService? = service

    fun updateDepositItem(
        deposit: Deposit,
        item: DepositItem,
        type: DepositItemUpdateOperation.RDCDepositItemUpdateOperationType,
        callback: Callback?
    ) {
        val model = DepositModel.getInstance()
        val front = type == DepositItemUpdateOperation.RDCDepositItemUpdateOperationType.FRONTIMAGEONLY
        val image = model.imageData(item, if (front) DepositItem.RDCImageType.FRONTBW else DepositItem.RDCImageType.BACKBW)
            ?: model.imageData(item, if (front) DepositItem.RDCImageType.FRONTCOLOR else DepositItem.RDCImageType.BACKCOLOR)
        val current = service
        if (current == null || image == null) {
            callback?.onComplete(false, null)
            return
        }
        val tracker = UploadTracker.getInstance()
        tracker.started(item)
        try {
            val result = current.checkImage(deposit, item, front, image)
            if (front) {
                item.setMicr(result.micrLine, result.routingNumber, result.accountNumber, result.checkNumber, null)
                item.setErrors(result.errors, item.getBackError())
                item.setWarnings(result.warnings, item.getBackWarning())
                if (item.amount() == 0.0 && result.amount > 0.0) item.setAmount(result.amount)
            } else {
                item.setErrors(item.getFrontError(), result.errors)
                item.setWarnings(item.getFrontWarning(), result.warnings)
            }
            callback?.onComplete(result.errors.isEmpty(), null)
        } catch (e: Exception) {
            callback?.onComplete(false, e.message)
        } finally {
            tracker.finished(item)
            model.changed(deposit)
        }
    }

    fun submitDeposit(deposit: Deposit, account: DepositAccount): RDCService.SubmitResult {
        val model = DepositModel.getInstance()
        val current = service ?: return RDCService.SubmitResult(false, false, null, null)
        val result = current.submit(deposit, account) { item, type -> model.imageData(item, type) }
        if (result.accepted) model.depositSent(deposit, result.heldForReview)
        return result
    }

    fun loadHistory() {
        val current = service ?: return
        DepositModel.getInstance().setHistory(current.history())
    }

    companion object {
        private val instance = RDCServiceContext()

        @JvmStatic
        fun getInstance(): RDCServiceContext = instance
    }
}
