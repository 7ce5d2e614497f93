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
 * ([amountChanges]). A purchase must be at least the trading settings' minimum and at most the
 * paying account's available balance: [availableBalance] once an account is known, until then
 * [availableDisplay], the balance the screen shows.
 */
class AmountTextWatcher(
    private val side: CryptoTransactionSide,
    private val field: EditText,
    availableBalance: Double,
    availableDisplay: Double = 0.0
) : TextWatcher {

    private var available: Double = if (availableBalance > 0.0) availableBalance else availableDisplay

    private val state = MutableLiveData<SellViewState>(SellViewState.Initial)
    private val amount = MutableLiveData(0.0)

    val viewState: LiveData<SellViewState> get() = state
    val amountChanges: LiveData<Double> get() = amount

    fun setAvailableBalance(balance: Double) {
        available = balance
        evaluate(field.text?.toString().orEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        evaluate(s?.toString().orEmpty())
    }

    private fun evaluate(text: String) {
        val typed = text.replace("$", "").replace(",", "").trim()
        if (typed.isEmpty()) {
            amount.value = 0.0
            state.value = SellViewState.Initial
            return
        }
        state.value = SellViewState.Loading
        val value = typed.toDoubleOrNull()
        amount.value = value ?: 0.0
        val minimum = UserSession.tradeConfigs().minimumTradeAmount ?: 0.0
        state.value = when {
            value == null -> SellViewState.Failed
            value == 0.0 -> SellViewState.Ready
            value < minimum -> SellViewState.Failed
            side == CryptoTransactionSide.BUY && value > available -> SellViewState.Failed
            else -> SellViewState.Success
        }
    }
}
