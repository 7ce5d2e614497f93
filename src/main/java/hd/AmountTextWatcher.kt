package hd

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.banking.nydig.network.models.response.CryptoTransactionSide
import eb.UserSession

/**
 * Reads the cash amount typed for a trade and says what it allows ([viewState]) and what it is
 * ([amountChanges], also as [sellAmount]). A trade must be at least the trading settings'
 * minimum. A purchase must be at most the paying account's available balance: [availableBalance]
 * once an account is known, until then [availableDisplay], the balance the screen shows. A sale
 * must be at most the dollar value of the user's bitcoin.
 */
class AmountTextWatcher(
    private val side: CryptoTransactionSide,
    private val field: EditText,
    availableBalance: Double,
    availableDisplay: Double = 0.0
) : TextWatcher {

    private var available: Double = if (availableBalance > 0.0) availableBalance else availableDisplay
    private var lastAmount: Double? = null

    private val state = MutableLiveData<SellViewState>(
        if (side == CryptoTransactionSide.BUY) SellViewState.Initial else SellViewState.Empty)
    private val amount = MutableLiveData(0.0)

    val viewState: LiveData<SellViewState> get() = state
    val amountChanges: LiveData<Double> get() = amount
    val sellAmount: LiveData<Double> get() = amount

    fun setAvailableBalance(balance: Double) {
        available = balance
        evaluate(field.text?.toString().orEmpty())
    }

    /** Reads what the field already holds. */
    fun start() {
        lastAmount = null
        evaluate(field.text?.toString().orEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        evaluate(s?.toString().orEmpty())
    }

    private fun evaluate(text: String) {
        val typed = text.replace("$", "").replace(",", "").trim()
        val value = typed.toDoubleOrNull()
        val minimum = UserSession.tradeConfigs().minimumTradeAmount ?: 0.0
        if (side == CryptoTransactionSide.SELL) {
            val holding = UserSession.balances().accounts?.firstOrNull()?.balance ?: 0.0
            val previous = lastAmount
            lastAmount = value
            amount.value = value ?: 0.0
            state.value = when {
                typed.isEmpty() -> SellViewState.Empty
                typed.endsWith(".") -> SellViewState.Editing
                value != null && value == previous -> SellViewState.Unchanged
                value == null || value <= 0.0 || value < minimum || value > holding -> SellViewState.Invalid
                else -> SellViewState.Valid
            }
            return
        }
        if (typed.isEmpty()) {
            amount.value = 0.0
            state.value = SellViewState.Initial
            return
        }
        state.value = SellViewState.Loading
        amount.value = value ?: 0.0
        state.value = when {
            value == null -> SellViewState.Failed
            value == 0.0 -> SellViewState.Ready
            value < minimum -> SellViewState.Failed
            value > available -> SellViewState.Failed
            else -> SellViewState.Success
        }
    }
}
