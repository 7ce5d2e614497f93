/*
 * Inflates the welcome layout through its view binding, sets the header and button texts, and
 * makes Next call loadAccounts on the hosting MobileCashActivity, which decides what comes next.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MobileCashWelcomeBinding
import base.BankingFragment
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.MobileCashActivity

/** Mobile cash for a customer not enrolled yet: what it is, and Next to choose the account. */
class MobileCashWelcomeFragment : BankingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MobileCashWelcomeBinding.inflate(inflater, container, false)
        // The binding's root is stored as rootView and also returned, so both refer to the same
        // view.
        rootView = binding.root
        binding.mobileCashWelcomeTxtHeader.setText(R.string.mobile_cash_welcome_header)
        binding.mobileCashWelcomeBtnNext.setText(R.string.mobile_cash_welcome_next)
        // The cast requires the host activity to be a MobileCashActivity; the tap itself only asks
        // it to load accounts.
        binding.mobileCashWelcomeBtnNext.setOnClickListener { (requireActivity() as MobileCashActivity).loadAccounts() }
        return binding.root
    }
}
