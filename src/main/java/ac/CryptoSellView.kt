/*
 * Builds the crypto sell screen from its inflated binding, installs it as the activity's content
 * and forwards the Sell, Sell all and account-section taps to the bridge listener. The caller then
 * drives the screen through the setters: setQuantityAvailable and setSellAvailable decide what can
 * be used or seen, clearError hides the error line that setQuantityAvailable(false) shows, and
 * showSelectedAccount fills in the destination account and its balance. The Sell button starts
 * disabled until setSellEnabled(true) is called.
 */
package ac

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.databinding.CryptoSellBinding
import com.banking.nydig.R
import com.banking.nydig.network.models.response.CheckingAccountsModel
import hd.SellTransactionFactory
import nb.CheckingAccountSelectorDialog
import wb.CryptoSellListener

/**
 * The sell screen (activity_crypto_sell): the account the cash goes to, the amount, the Sell and
 * Sell all buttons. Taps go to the [CryptoSellListener]; the screen sets it as the activity's content.
 */
class CryptoSellView(
    activity: AppCompatActivity,
    @Suppress("UNUSED_PARAMETER") accountListener: CheckingAccountSelectorDialog.CheckingAccountSelectorListener,
    private val bridge: CryptoSellListener,
    inflater: LayoutInflater
) {
    /**
     * Inflated once per view; the accessors below read from this same binding, so they return the
     * views that init put on screen.
     */
    private val binding = CryptoSellBinding.inflate(inflater)

    val amountInput: EditText get() = binding.etAmountInput
    val balanceContainer: FrameLayout get() = binding.balanceContainer
    val homeButton: View get() = binding.bottomNav.root
    val toolbar: Toolbar get() = binding.toolbarLayout.cryptoToolbar

    init {
        activity.setContentView(binding.root)
        binding.nextButton.setOnClickListener { bridge.onSellClicked() }
        binding.sellAllButton.setOnClickListener { bridge.submitFullSell() }
        binding.checkingAccountSection.setOnClickListener { bridge.onSelectAccountClicked() }
        // Sell starts disabled, so nothing can be submitted before the caller has judged an amount
        // valid and enabled it.
        setSellEnabled(false)
    }

    fun clearError() {
        binding.maxBalanceAllowedErrorItem.visibility = View.GONE
    }

    fun showEmptyAmount() {
        binding.etAmountInput.hint = binding.root.context.getString(R.string.crypto_amount_hint)
    }

    fun setSellEnabled(enabled: Boolean) {
        binding.nextButton.isEnabled = enabled
    }

    /** With no bitcoin held, nothing can be sold, not even all of it. */
    fun setQuantityAvailable(available: Boolean) {
        binding.sellAllButton.isEnabled = available
        binding.etAmountInput.isEnabled = available
        // Only the false case writes the error. Passing true re-enables the inputs but leaves any
        // message on screen, which clearError removes.
        if (!available) {
            binding.maxBalanceAllowedErrorItem.setText(R.string.crypto_nothing_to_sell)
            binding.maxBalanceAllowedErrorItem.visibility = View.VISIBLE
        }
    }

    fun setSellAvailable(available: Boolean) {
        // Hides the amount section and both buttons together when selling is unavailable; GONE
        // also frees their space in the layout.
        binding.amountSection.visibility = if (available) View.VISIBLE else View.GONE
        binding.sellAllButton.visibility = if (available) View.VISIBLE else View.GONE
        binding.nextButton.visibility = if (available) View.VISIBLE else View.GONE
    }

    fun showNotice() {
        binding.disclosure.setText(R.string.crypto_sell_unavailable)
    }

    fun showSelectedAccount(account: CheckingAccountsModel) {
        binding.checkingAccount.text = SellTransactionFactory.create(account.accountName, account.accountNumber)
        // The balance gets grouping and two decimals before it fills the string's placeholder,
        // e.g. 1234.5 becomes 1,234.50 under an English locale.
        binding.availableBalance.text = binding.root.context.getString(
            R.string.crypto_available_balance, "%,.2f".format(account.availableBalance))
    }
}
