/*
 * Shows a single-choice list of checking accounts and hands the tapped account to the listener
 * before closing. Each row is the text SellTransactionFactory.create builds from the account's
 * name and number, then its available balance. newInstance sets the accounts, the current choice
 * and the listener straight on the fragment instead of in arguments. Because of that, onCreate
 * closes any instance that is recreated without them.
 */
package nb

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.banking.nydig.R
import com.banking.nydig.network.models.response.CheckingAccountsModel
import hd.SellTransactionFactory

/** Lets the user choose the checking account of a trade; the choice goes to the listener. */
class CheckingAccountSelectorDialog : DialogFragment() {

    interface CheckingAccountSelectorListener {
        fun onAccountSelected(account: CheckingAccountsModel)
    }

    private var checkingAccounts: List<CheckingAccountsModel> = emptyList()
    private var selectedAccount: CheckingAccountsModel? = null
    private var listener: CheckingAccountSelectorListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The accounts and listener are not kept across recreation: a recreated dialog closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The row text and the balance are separated by two spaces. For example, a balance of
        // 1234.5 shows as $1,234.50 in a locale that groups thousands with commas.
        val names = checkingAccounts.map {
            "${SellTransactionFactory.create(it.accountName, it.accountNumber)}  $${"%,.2f".format(it.availableBalance)}"
        }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.crypto_select_account)
            .setSingleChoiceItems(names, checkingAccounts.indexOf(selectedAccount)) { dialog, which ->
                listener?.onAccountSelected(checkingAccounts[which])
                // The dialog closes right after the listener runs, so a single tap both selects
                // and closes. Cancel closes it without calling the listener.
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            checkingAccounts: List<CheckingAccountsModel>,
            selectedAccount: CheckingAccountsModel?,
            listener: CheckingAccountSelectorListener
        ): CheckingAccountSelectorDialog = CheckingAccountSelectorDialog().also {
            it.checkingAccounts = checkingAccounts
            it.selectedAccount = selectedAccount
            it.listener = listener
        }
    }
}
