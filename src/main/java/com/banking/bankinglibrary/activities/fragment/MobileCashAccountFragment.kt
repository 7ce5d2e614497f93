/*
 * Shows one mobile cash account handed over through the fragment's arguments. newInstance stores
 * the account as a Serializable under KEY_ACCOUNT, and onCreateView reads it back to fill the
 * name-and-number line and the status line.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BankingFragment
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount

/** The user's mobile cash account: the checking account it draws on and its state. */
class MobileCashAccountFragment : BankingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.mobile_cash_account_fragment, container, false)
        @Suppress("DEPRECATION")
        val account = requireArguments().getSerializable(KEY_ACCOUNT) as MobileCashAccount
        rootView.findViewById<TextView>(R.id.mobileCashAccountName).text =
            getString(R.string.mobile_cash_account_row, account.accountName, account.accountNumber)
        // The status line shows the enum constant's name inside the mobile_cash_account_status
        // string.
        rootView.findViewById<TextView>(R.id.mobileCashAccountStatus).text =
            getString(R.string.mobile_cash_account_status, account.status.name)
        return rootView
    }

    companion object {
        private const val KEY_ACCOUNT = "KEY_MOBILE_CASH_ACCOUNT"

        @JvmStatic
        fun newInstance(account: MobileCashAccount): MobileCashAccountFragment {
            val fragment = MobileCashAccountFragment()
            // The account is kept in the arguments Bundle, which Android restores when it
            // recreates the fragment, so a recreated screen shows the same account.
            fragment.arguments = Bundle().apply { putSerializable(KEY_ACCOUNT, account) }
            return fragment
        }
    }
}
