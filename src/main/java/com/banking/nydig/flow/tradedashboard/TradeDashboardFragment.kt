/*
 * Inflates the trade tab and fills its dashboard view from the hosting CryptoTradeController's
 * widget model, with that activity as the view's listener.
 */
package com.banking.nydig.flow.tradedashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.TradeDashboardBinding
import com.banking.nydig.flow.trade.controller.CryptoTradeController

/** The crypto trade screen's first tab (fragment_trade_dashboard): price, buy and sell. */
class TradeDashboardFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TradeDashboardBinding.inflate(inflater, container, false)
        val host = activity as? CryptoTradeController
        // With another host or no model yet, setUp is skipped and the tab shows its layout
        // unfilled, with no click handlers.
        host?.widgetModel?.let { binding.tradeDashboardView.setUp(it, host) }
        return binding.root
    }
}
