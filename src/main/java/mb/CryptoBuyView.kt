/*
 * Inflates the buy layout, makes it the activity's content and forwards taps on the Buy button and
 * the account row to the listener. The calling screen then drives the view through its setters:
 * the loading shimmer, the chosen account and its balance, the amount's error messages and whether
 * Buy is enabled, which it is not at first.
 */
package mb

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.databinding.CryptoBuyBinding
import com.banking.nydig.R
import com.banking.nydig.network.models.response.CheckingAccountsModel
import eb.UserSession
import hd.SellTransactionFactory
import ib.CryptoBuyListener
import nb.CheckingAccountSelectorDialog

/**
 * The buy screen (activity_crypto_buy): the paying account, the amount, its errors and the Buy
 * button. Taps go to the [CryptoBuyListener]; the screen sets it as the activity's content.
 */
class CryptoBuyView(
    activity: AppCompatActivity,
    private val accountListener: CheckingAccountSelectorDialog.CheckingAccountSelectorListener,
    private val bridge: CryptoBuyListener,
    inflater: LayoutInflater
) {
    private val binding = CryptoBuyBinding.inflate(inflater)

    val toolbar: Toolbar get() = binding.toolbarLayout.cryptoToolbar
    val backButton: View get() = binding.toolbarLayout.cryptoToolbar
    val amountField: EditText get() = binding.etAmountInput
    val container: FrameLayout get() = binding.balanceContainer

    init {
        activity.setContentView(binding.root)
        binding.nextButton.setOnClickListener { bridge.onBuyClicked() }
        binding.checkingAccountSection.setOnClickListener { bridge.onChangeAccountClicked() }
        setBuyEnabled(false)
    }

    fun clearMessages() {
        // Hides the amount error, the minimum, maximum and balance-limit errors, and the general
        // message.
        binding.tvAmountError.visibility = View.GONE
        binding.minErrorItem.visibility = View.GONE
        binding.maxErrorItem.visibility = View.GONE
        binding.maxBalanceAllowedErrorItem.visibility = View.GONE
        binding.errorMessageView.visibility = View.GONE
    }

    fun showAmountPlaceholder() {
        binding.etAmountInput.hint = binding.root.context.getString(R.string.crypto_amount_hint)
    }

    /**
     * showProcessing reuses this setter, so a tap while a trade is processing does nothing.
     */
    fun setBuyEnabled(enabled: Boolean) {
        binding.nextButton.isEnabled = enabled
    }

    fun showLoadingAmount() {
        binding.tvAmountError.visibility = View.GONE
    }

    fun showAmountReady() {
        binding.tvAmountError.visibility = View.GONE
    }

    fun showAmountFailed() {
        // A missing minimum shows as 0.00; "%,.2f" groups thousands and keeps two decimals in the
        // default locale, so 1250.5 shows as 1,250.50.
        val minimum = UserSession.tradeConfigs().minimumTradeAmount ?: 0.0
        binding.tvAmountError.text =
            binding.root.context.getString(R.string.crypto_amount_error, "%,.2f".format(minimum))
        binding.tvAmountError.visibility = View.VISIBLE
    }

    fun showSelectedAccount(account: CheckingAccountsModel) {
        // The label keeps the name and the account number's last four digits: "Checking" with
        // "123456789" shows "Checking ...6789"; an empty number shows the name alone.
        binding.checkingAccount.text = SellTransactionFactory.create(account.accountName, account.accountNumber)
        binding.availableBalance.text = binding.root.context.getString(
            R.string.crypto_available_balance, "%,.2f".format(account.availableBalance))
    }

    fun setLoading(isLoading: Boolean) {
        binding.shimmerFrameLayout.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the amount section's space while the shimmer covers it.
        binding.amountSection.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    fun showProcessing() {
        setBuyEnabled(false)
    }
}
