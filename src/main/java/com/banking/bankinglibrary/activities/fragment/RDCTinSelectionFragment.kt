/*
 * Lists the session's TIN accounts that are active for RDC, by location name. A tap replaces the
 * deposit container with RDCCheckDepositFragment for the chosen account and keeps this list on the
 * back stack.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import base.BankingFragment
import com.banking.bankinglibrary.R
import session.AppSession

/**
 * A business user chooses the tax id to deposit for; the deposit screen then opens for it.
 */
class RDCTinSelectionFragment : BankingFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.rdc_tin_selection, container, false)
        rootView = view
        // With no TIN container in the session the list is empty, so there is nothing to tap.
        val tins = AppSession.getInstance().tinAccountsDataContainer?.activeTINAccountsForRDC ?: emptyList()
        val list = view.findViewById<ListView>(R.id.rdc_tin_list)
        // A null location name shows as an empty row, so every position still matches an entry in
        // tins.
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, tins.map { it.locationName ?: "" })
        list.setOnItemClickListener { _, _, position, _ ->
            val fragment = RDCCheckDepositFragment()
            // Position indexes tins directly because the adapter's items were mapped from tins in
            // the same order.
            fragment.arguments = Bundle().apply { putString("PRODUCT_USERID_KEY", tins[position].productUserGuid) }
            parentFragmentManager.beginTransaction()
                .replace(R.id.rdc_alvetec_fragment_container, fragment, "RDCCheckDepositFragment")
                .addToBackStack(null)
                .commit()
        }
        return view
    }
}
