/*
 * Lists the eligible accounts passed in through the arguments, one inflated TextView row per
 * account in a LinearLayout. A tapped row hands its account to the hosting MobileCashActivity's
 * viewModel to create the mobile cash account. newInstance copies the list into an ArrayList so it
 * can be stored with putSerializable.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BankingFragment
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.MobileCashActivity
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import java.util.ArrayList

/** The checking accounts that may be enrolled for mobile cash; a tap enrols that account. */
class MobileCashSelectAccountFragment : BankingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.mobile_cash_select_account_fragment, container, false)
        val list = rootView.findViewById<LinearLayout>(R.id.mobileCashAccountList)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val accounts = requireArguments().getSerializable(KEY_ACCOUNTS) as List<MobileCashEligibleAccount>
        for (account in accounts) {
            // Passing the list as parent, with attachToRoot false, gives the row the list's layout
            // params without attaching it; it is added explicitly below.
            val row = inflater.inflate(R.layout.mobile_cash_account_row, list, false) as TextView
            row.text = getString(R.string.mobile_cash_account_row, account.accountName, account.accountNumber)
            // Each listener captures its own loop account, so a row enrols the account it shows.
            // The cast requires the host activity to be a MobileCashActivity.
            row.setOnClickListener { (requireActivity() as MobileCashActivity).viewModel.createMobileCashAccount(account) }
            // An empty accounts list adds no rows and leaves the container empty.
            list.addView(row)
        }
        return rootView
    }

    companion object {
        private const val KEY_ACCOUNTS = "KEY_ELIGIBLE_ACCOUNTS"

        @JvmStatic
        fun newInstance(accounts: List<MobileCashEligibleAccount>): MobileCashSelectAccountFragment {
            val fragment = MobileCashSelectAccountFragment()
            // putSerializable needs a Serializable, and a List parameter does not guarantee one,
            // so the accounts are copied into an ArrayList, which is Serializable.
            fragment.arguments = Bundle().apply { putSerializable(KEY_ACCOUNTS, ArrayList(accounts)) }
            return fragment
        }
    }
}
