/*
 * Shows the user's remote check deposit history as a sorted list, plus a card for switching TIN
 * when TIN selection is enabled. When the activity is created it does one of three things: it
 * shows an "unavailable" panel if the deposit-history shut-off switch is on, it requests
 * transactions, or it restores the display from a saved dataState. The overridden hooks
 * onHistoryLoaded and onHistoryUnavailable hide the progress bar, record dataState and choose
 * which views are visible. showTransactions reads transactions from the shared AppSession, sorts
 * them and reuses a single adapter. Picking a TIN stores it in the session and relaunches the
 * get-started activity with a flag asking for history.
 */
package com.banking.bankinglibrary.activities.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.EnsentaModernUIHistoryDetailActivity
import com.banking.bankinglibrary.activities.RDCGetStartedActivity
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.components.BottomSheetPopup
import com.banking.bankinglibrary.model.JSON.userConfiguration.RDCConfiguration
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCTransactionDataContainer
import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount
import com.banking.bankinglibrary.model.request.beans.RDCTransactionInfoObj
import com.banking.bankinglibrary.utils.AppTheme
import com.banking.bankinglibrary.utils.RDCUtils
import com.google.android.material.card.MaterialCardView
import java.util.ArrayList
import java.util.Collections
import adapters.CheckHistoryAdapter
import adapters.TinAccountAdapter
import session.AppSession
import logging.Logger
import base.BankingFragment
import config.UserConfigLoader as UserConfigStore

class CheckHistoryFragment : BankingFragment() {

    private var historyAdapter: CheckHistoryAdapter? = null
    private lateinit var historyUnavailableMessage: TextView
    private lateinit var progressBar: ProgressBar

    private lateinit var tinCard: MaterialCardView
    private lateinit var selectedTinTextView: TextView
    private var selectedTinAccount: TINAccount? = null
    private var activeTinAccounts: List<TINAccount>? = null

    lateinit var checkHistoryRecyclerView: RecyclerView

    lateinit var historyUnavailableIcon: ImageView

    lateinit var historyUnavailableLayout: LinearLayout

    /**
     * Holds one of the companion codes, or -1 when nothing is known yet. It is written to the
     * bundle on save, and any value that is not a known code falls through to showTransactions on
     * restore.
     */
    private var dataState = -1

    /**
     * Does nothing while the shut-off switch is on. Otherwise it builds a request carrying the
     * session's RDC id, hands it to requestRdcTransactions, marks the state as fetching and shows
     * the progress bar.
     */
    private fun fetchTransactionHistory() {
        if (!UserConfigStore.get(RDCConfiguration::class.java).depositHistory.isShutOffSwitch) {
            val rtTI = RDCTransactionInfoObj()
            rtTI.setRDCSessionId(AppSession.getInstance().getRdcSessionId())
            requestRdcTransactions(rtTI)
            dataState = DATA_FETCHING_HISTORY
            progressBar.visibility = View.VISIBLE
        }
    }

    /** The host asks for the history again (after a deposit, or another TIN). */
    fun refresh() {
        // Re-checks the shut-off switch on every call, so a refresh made while history is switched
        // off changes nothing.
        fetchTransactionHistory()
    }

    public override fun onHistoryLoaded() {
        progressBar.visibility = View.GONE
        dataState = DATA_LOADED
        showTransactions()
    }

    public override fun onHistoryUnavailable(): Boolean {
        showHistoryUnavailable()
        progressBar.visibility = View.GONE
        dataState = DATA_UNAVAILABLE
        return false
    }

    override fun onPopupDismissed() {}
    public override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // The content inset is set to 0 only when the base class reports that it should be reset.
        if (BankingFragment.shouldResetContentInset()) {
            setContentInset(0)
        }

        if (RDCUtils.isTinSelectionEnabled()) {
            refreshTinSelection()
        }

        // The switch takes priority over saved state. After that, a fresh start triggers a
        // request, and a recreation only redraws from the restored code; for example, a saved 3
        // shows the progress bar without issuing a new request here.
        if (UserConfigStore.get(RDCConfiguration::class.java).depositHistory.isShutOffSwitch) {
            showHistoryUnavailable()
        }
        else if (savedInstanceState == null) {
            fetchTransactionHistory()
        }
        else {
            dataState = savedInstanceState.getInt(KEY_DATA_STATE, -1)
            when (dataState) {
                DATA_LOADED -> showTransactions()
                DATA_UNAVAILABLE -> showHistoryUnavailable()
                DATA_FETCHING_HISTORY -> progressBar.visibility = View.VISIBLE
                else -> showTransactions()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every lateinit view is bound here, before onActivityCreated and the show methods touch
        // them. requireViewById throws if the layout lacks one of these ids.
        val view = inflater.inflate(R.layout.ensenta_modern_ui_check_history_fragment, container, false)
        checkHistoryRecyclerView = view.requireViewById(R.id.recycler_check_history)
        historyUnavailableMessage = view.requireViewById(R.id.history_unavailable_message)
        historyUnavailableIcon = view.requireViewById(R.id.rdc_no_history_icon)
        historyUnavailableLayout = view.requireViewById(R.id.rdc_no_history_layout)
        selectedTinTextView = view.requireViewById(R.id.check_deposit_selected_tin_value)
        tinCard = view.requireViewById(R.id.check_deposit_tin_row)
        progressBar = view.requireViewById(R.id.transactionPBar)
        checkHistoryRecyclerView.layoutManager = LinearLayoutManager(context)

        // The light branding theme supplies the message text size and panel background, while the
        // text colour, typeface and window background come from AppTheme.
        val colors = MUIBrandingManager.getTheme(MUIBrandingManager.PreferredTheme.LIGHT)

        // Set the window background color
        requireWindow().decorView.setBackgroundColor(AppTheme.backgroundColor())

        // Set text color when no checks are deposited
        historyUnavailableMessage.setTextColor(AppTheme.messageTextColor())
        historyUnavailableMessage.typeface = AppTheme.INSTANCE.typeface()
        historyUnavailableMessage.textSize = colors.typography.body.textSize

        // Set the background color when there are no deposits
        historyUnavailableLayout.setBackgroundColor(colors.colors.background)
        return view
    }

    /**
     * Uses the same panel as showNoHistory and differs only in the message: this one covers
     * history that is switched off or failed, the other a successful load with zero deposits.
     */
    private fun showHistoryUnavailable() {
        historyUnavailableMessage.setText(R.string.history_unavailable)
        historyUnavailableMessage.visibility = View.VISIBLE
        historyUnavailableIcon.visibility = View.VISIBLE
        historyUnavailableLayout.visibility = View.VISIBLE
        checkHistoryRecyclerView.visibility = View.GONE

    }
    private fun showNoHistory() {
        historyUnavailableMessage.setText(R.string.ensenta_modern_ui_no_history)
        historyUnavailableMessage.visibility = View.VISIBLE
        historyUnavailableIcon.visibility = View.VISIBLE
        historyUnavailableLayout.visibility = View.VISIBLE
        checkHistoryRecyclerView.visibility = View.GONE
    }
    private fun showTransactions() {

        // The nullable cast lets a missing container become an empty list, which then leads to
        // showNoHistory instead of a crash.
        val rdcTransactionDataContainer = AppSession.getInstance().getDataContainer(RDCTransactionDataContainer::class.java.name) as RDCTransactionDataContainer?
        var remoteDepositTransactions = rdcTransactionDataContainer?.remoteDepositTransactionsList ?: ArrayList()

        if (!remoteDepositTransactions.isEmpty()) {
            // Sorted with RDCUtils.TransactionComparator before display, so the list order comes
            // from that comparator, not from the order the data arrived in.
            Collections.sort(remoteDepositTransactions, RDCUtils.TransactionComparator())
            Logger.log("The sorted data is: %s", remoteDepositTransactions)
            // The adapter is created once per fragment instance. Later loads pass the new list
            // through updateTransactions and re-attach the adapter only if the RecyclerView holds
            // a different one, such as after a fresh inflation.
            if (historyAdapter == null) {
                historyAdapter = CheckHistoryAdapter(requireContext(), remoteDepositTransactions, object : CheckHistoryAdapter.OnTransactionClickListener {
                    override fun onTransactionClick(remoteDepositTransaction: RemoteDepositTransaction) {
                        openTransactionDetail(remoteDepositTransaction)
                    }
                })
                checkHistoryRecyclerView.adapter = historyAdapter
            }
            else {
                historyAdapter?.updateTransactions(remoteDepositTransactions)
                if (checkHistoryRecyclerView.adapter !== historyAdapter) {
                    checkHistoryRecyclerView.adapter = historyAdapter
                }
            }
            historyUnavailableMessage.visibility = View.GONE
            historyUnavailableIcon.visibility = View.GONE
            historyUnavailableLayout.visibility = View.GONE
            checkHistoryRecyclerView.visibility = View.VISIBLE
        }
        else {
            showNoHistory()
        }
    }
    /**
     * Saving the code lets onActivityCreated restore the same panel without fetching again.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_DATA_STATE, dataState)
    }
    /**
     * The transaction travels as an intent extra under "RDC_SELECTED_TRANSACTION", so the detail
     * screen receives a parcelled or serialised instance.
     */
    fun openTransactionDetail(remoteDepositTransaction: RemoteDepositTransaction) {
        val intent = Intent(activity, EnsentaModernUIHistoryDetailActivity::class.java)
        intent.putExtra("RDC_SELECTED_TRANSACTION", remoteDepositTransaction)
        startActivity(intent)
    }

    /**
     * Both !! operands must be non-null; the card's click handler checks both before calling this.
     */
    fun showTinPicker() {
        val titleToDisplay = getString(R.string.select_a_tin)
        val popup = BottomSheetPopup(requireContext(), R.style.BottomSheetDialogModelTheme)
        val sheetView = layoutInflater.inflate(R.layout.ensenta_modern_ui_transfer_popup_layout, null)
        popup.setContentView(sheetView)

        val adapter = TinAccountAdapter(
            requireActivity(),
            R.id.tin_location,
            activeTinAccounts!!,
            selectedTinAccount!!
        )

        val listView = sheetView.findViewById<ListView>(R.id.list)
        val titleTV = sheetView.findViewById<TextView>(R.id.title)

        titleTV.setTextColor(AppTheme.titleTextColor())
        titleTV.typeface = AppTheme.INSTANCE.typeface()
        titleTV.text = titleToDisplay

        listView.adapter = adapter
        // onTinSelected reads the TINAccount from the clicked row's tag, so TinAccountAdapter must
        // tag each row with its account.
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, rowView, i, _ ->
            onTinSelected(rowView, popup, i)
        }

        popup.show()
    }

    /**
     * Accounts are read only when the session has TIN accounts and a container. The card is shown
     * in every case, but with no accounts its text is null and a tap opens nothing.
     */
    fun refreshTinSelection() {
        val session = AppSession.getInstance()
        if (session.hasTinAccounts()) {
            session.getTinAccountsDataContainer()?.let { container ->
                selectedTinAccount = container.getSelectedTINAccountForRDC()
                activeTinAccounts = container.activeTINAccountsForRDC
            }
        }

        // Display the TIN card
        tinCard.visibility = View.VISIBLE
        selectedTinTextView.text = selectedTinAccount?.locationName

        // Set the click listener for the TIN card
        tinCard.setOnClickListener { onTinCardClick(it) }
    }

    private fun onTinCardClick(view: View) {
        if (activeTinAccounts != null && selectedTinAccount != null) {
            showTinPicker()
        }
    }
    private fun onTinSelected(rowView: View, popup: BottomSheetPopup, i: Int) {
        AppSession.getInstance().getTinAccountsDataContainer().setSelectedTINAccountForRDC(rowView.tag as TINAccount)

        // SINGLE_TOP with REORDER_TO_FRONT brings an existing get-started activity forward rather
        // than stacking a new one. The extras ask it to open on history, and finish then closes
        // the current host.
        val intent = Intent(applicationContext, RDCGetStartedActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", true)
        intent.putExtra("KEY_SHOW_HISTORY", true)
        startActivity(intent)
        finish()

        // The popup is dismissed 200 ms later on the main looper, after the new activity has been
        // started and the host asked to finish.
        Handler(Looper.getMainLooper()).postDelayed({
            popup.dismiss()
        }, 200)
    }
    /**
     * These state codes are stored under KEY_DATA_STATE. The restore default of -1 matches none of
     * them.
     */
    companion object {
        private const val DATA_LOADED = 1
        private const val DATA_UNAVAILABLE = 2
        private const val DATA_FETCHING_HISTORY = 3
        private const val KEY_DATA_STATE = "KEY_DATA_STATE"
    }
}
