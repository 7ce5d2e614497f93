/*
 * Holds the LiveData that the trade screen observes and sends its two requests through run.
 * startTransaction records the trade and drops any old quote. sendQuote fills pending and enables
 * submit, and confirmTransaction needs that pending quote before it fills detail and sets
 * complete. run sets inProgress on the caller's thread and calls the service on the network pool.
 * It posts results back, and on a refusal it stores lastError and raises retry instead of calling
 * the success block.
 */
package state

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.banking.nydig.network.CryptoService
import com.banking.nydig.network.models.response.CryptoTransactionDetailModel
import com.banking.nydig.network.models.response.CryptoTransactionPendingModel
import com.banking.nydig.network.models.response.InitialTransactionRequested
import com.google.gson.JsonObject
import threading.ThreadPools

/**
 * The trade confirm screen's state and the trade it carries out with the bank's crypto service:
 * a quote is asked for (crypto/quote) and, once confirmed, the quoted trade is made
 * (crypto/confirm). A quote or trade the service refuses asks the screen to start over.
 */
class ResponseSink(context: Context) {

    /**
     * Takes the application context, so the service holds no reference to the context that was
     * passed in.
     */
    private val service = CryptoService(context.applicationContext)
    private val inProgress = MutableLiveData(false)
    private val complete = MutableLiveData(false)
    private val retry = MutableLiveData(false)
    private val submitEnabled = MutableLiveData(false)
    private val pending = MutableLiveData<CryptoTransactionPendingModel?>()
    private val detail = MutableLiveData<CryptoTransactionDetailModel?>()
    private var requested: InitialTransactionRequested? = null

    /** The service's message when it last refused a quote or trade. */
    var lastError: String? = null
        private set

    inner class TransactionActions {

        /**
         * Clearing pending stops a quote from an earlier trade from being confirmed for this one,
         * because confirmTransaction does nothing without a pending quote.
         */
        fun startTransaction(transaction: InitialTransactionRequested): InitialTransactionRequested {
            requested = transaction
            pending.value = null
            submitEnabled.value = false
            return transaction
        }

        fun sendQuote(amount: Double, quantity: Double, side: String) {
            val body = JsonObject()
            body.addProperty("amount", amount)
            body.addProperty("quantity", quantity)
            body.addProperty("side", side)
            // Submit stays off until the quote's success block turns it back on; after a refusal
            // it stays off.
            submitEnabled.value = false
            run("crypto/quote", body) { answer ->
                pending.postValue(answer.read(CryptoTransactionPendingModel::class.java))
                submitEnabled.postValue(true)
            }
        }

        fun confirmTransaction(checkingAccountId: String) {
            // The transaction id sent comes from the latest quote, so nothing is sent until a
            // quote has arrived.
            val quote = pending.value ?: return
            val body = JsonObject()
            body.addProperty("transactionId", quote.transactionId)
            body.addProperty("accountId", checkingAccountId)
            submitEnabled.value = false
            run("crypto/confirm", body) { answer ->
                detail.postValue(answer.read(CryptoTransactionDetailModel::class.java))
                complete.postValue(true)
            }
        }
    }

    private val actions = TransactionActions()

    fun transactionActions(): TransactionActions? = actions

    fun inProgressData(): LiveData<Boolean> = inProgress
    fun completeData(): LiveData<Boolean> = complete
    fun retryData(): LiveData<Boolean> = retry
    fun submitEnabledData(): LiveData<Boolean> = submitEnabled
    fun pendingData(): LiveData<CryptoTransactionPendingModel?> = pending
    fun detailData(): LiveData<CryptoTransactionDetailModel?> = detail

    /**
     * setValue is used first and postValue after the hop, so run, and through it sendQuote and
     * confirmTransaction, must be called on the main thread.
     */
    private fun run(path: String, body: JsonObject, onSuccess: (CryptoService.Answer) -> Unit) {
        inProgress.value = true
        ThreadPools.getInstance().networkIO().execute {
            val answer = service.call(path, body)
            if (answer.isSuccess) {
                onSuccess(answer)
            } else {
                lastError = answer.errorMessage
                retry.postValue(true)
            }
            // inProgress is cleared after both a success and a refusal.
            inProgress.postValue(false)
        }
    }
}
