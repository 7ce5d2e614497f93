/*
 * Fills the trade screen's transactions tab from the hosting CryptoTradeController's widget model.
 * With no trades, the list is hidden and the empty view shows the two disclaimer texts. Otherwise
 * a RecyclerView lists each trade and then each disclaimer that is set. TransactionsAdapter picks
 * a row's kind by position alone: trades take the first positions and disclaimers the rest.
 */
package com.banking.nydig.flow.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DisclaimerListItemBinding
import app.databinding.TransactionsListBinding
import com.banking.nydig.R
import com.banking.nydig.flow.trade.controller.CryptoTradeController
import com.banking.nydig.network.models.response.CryptoTransactionDetailModel

/**
 * The crypto trade screen's second tab (fragment_transactions_list): the user's trades, newest
 * first, with the disclaimers below them; with no trade yet, the empty message and disclaimers.
 */
class TransactionsListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TransactionsListBinding.inflate(inflater, container, false)
        // A host that is not a CryptoTradeController, or one with no model, gives null here, which
        // leads to the empty view with blank disclaimer texts.
        val model = (activity as? CryptoTradeController)?.widgetModel
        val transactions = model?.transactions.orEmpty()
        // Null disclaimers are dropped, so the list ends with zero, one or two disclaimer rows, in
        // this order.
        val disclaimers = listOfNotNull(model?.balanceDisclaimerText, model?.fiDisclaimerText)
        if (transactions.isEmpty()) {
            binding.transactionsListView.visibility = View.GONE
            binding.transactionsEmptyView.visibility = View.VISIBLE
            binding.transactionsEmptyBalanceDisclaimer.text = model?.balanceDisclaimerText.orEmpty()
            binding.transactionsEmptyFiDisclaimer.text = model?.fiDisclaimerText.orEmpty()
        } else {
            binding.transactionsListView.layoutManager = LinearLayoutManager(requireContext())
            binding.transactionsListView.adapter = TransactionsAdapter(transactions, disclaimers)
        }
        return binding.root
    }

    /** The trades, then one row per disclaimer. */
    class TransactionsAdapter(
        private val transactions: List<CryptoTransactionDetailModel>,
        private val disclaimers: List<String>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Example: 3 trades and 2 disclaimers give 5 rows, with trades at positions 0 to 2 and
         * disclaimers at 3 to 4.
         */
        override fun getItemCount(): Int = transactions.size + disclaimers.size

        override fun getItemViewType(position: Int): Int =
            if (position < transactions.size) TRADE else DISCLAIMER

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TRADE) {
                Holder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false))
            } else {
                // onBindViewHolder casts this row's root to TextView, so the layout's root has to
                // be one.
                Holder(DisclaimerListItemBinding.inflate(inflater, parent, false).root)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            if (position >= transactions.size) {
                (view as TextView).text = disclaimers[position - transactions.size]
                return
            }
            val trade = transactions[position]
            val context = view.context
            // Any side other than exactly "sell" shows as bought. The amount gets grouping and two
            // decimals in the default locale, for example 1234.5 as 1,234.50 in an English locale.
            view.findViewById<TextView>(android.R.id.text1).text = context.getString(
                if (trade.side == "sell") R.string.crypto_sold else R.string.crypto_bought
            ) + "  $" + "%,.2f".format(trade.amount)
            // Quantity is formatted to eight decimals, for example 0.0125 as 0.01250000, and
            // passed into the crypto_bitcoin_balance string; the trade price follows after an at
            // sign.
            view.findViewById<TextView>(android.R.id.text2).text =
                context.getString(R.string.crypto_bitcoin_balance, "%.8f".format(trade.quantity)) +
                    " @ $" + "%,.2f".format(trade.price)
        }

        private companion object {
            const val TRADE = 0
            const val DISCLAIMER = 1
        }
    }
}
