/*
 * Asks the server for the receipts integration user, or for a new access token, through
 * sendRequest. handleMessage reads the answer from the AppSession container and passes it to the
 * host. The host must implement Listener; it is caught in onAttach and dropped in onDetach, so
 * each call to it is null-safe. The views kept in onCreateView switch between loading and error,
 * and showErrorState also asks the host to show this handler frame and hide the receipts fragment.
 */
package com.banking.bankinglibrary.activities.fragment

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BankingFragment
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.receipts.IntegrationUserDataContainer
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.model.request.beans.IntegrationUserInfoObj
import com.banking.bankinglibrary.model.request.beans.IntegrationUserTokenInfoObj
import com.banking.bankinglibrary.services.NetworkService
import session.AppSession

/**
 * The receipts screen until the receipts SDK has started (fragment_receipts_handler): it asks the
 * bank's server for the user's receipts integration user and hands it to its host, shows loading,
 * an error with a retry, and the last receipt captured.
 */
class ReceiptsHandlerFragment : BankingFragment() {

    /** The host: told of the integration user and of new access tokens, and shows the frames. */
    interface Listener {
        fun setAccessIdAndSetup(accessId: String)
        fun onAccessTokenReceived(accessToken: String?)
        fun setHandlerVisibility(visibility: Int)
        fun setFragmentVisibility(visibility: Int)
    }

    private var listener: Listener? = null
    private var loadingView: View? = null
    private var errorView: View? = null
    private var receiptView: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener leaves it null, and then no result ever reaches
        // the host.
        listener = context as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_receipts_handler, container, false)
        loadingView = view.findViewById(R.id.receipts_loading)
        errorView = view.findViewById(R.id.receipts_error)
        receiptView = view.findViewById(R.id.receipts_last_receipt)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on a first creation; after the screen is recreated the request is not sent again.
        if (savedInstanceState == null) {
            requestIntegrationUser(IntegrationUserInfoObj(), false)
        }
    }

    fun requestIntegrationUser(request: BaseInfoObj, showProgress: Boolean) {
        showLoadingState()
        sendRequest(request, showProgress)
    }

    override fun handleMessage(msg: Message?) {
        hideLoading()
        // hideLoading runs before this check, so a late answer still clears the progress; a null
        // message or a detached fragment stops here.
        if (msg == null || !isAdded) return
        // arg2 carries the request type, which tells a token answer from an integration-user
        // answer.
        val tokenRequest = msg.arg2 == IntegrationUserTokenInfoObj.REQUEST_TYPE
        val user = AppSession.getInstance()
            .getDataContainer(IntegrationUserDataContainer::class.java.name) as? IntegrationUserDataContainer
        if (msg.arg1 != NetworkService.SUCCESS) {
            // A failed token request still reaches the host, with null, so the host learns that
            // the request ended.
            if (tokenRequest) listener?.onAccessTokenReceived(null)
            showErrorState()
            return
        }
        if (tokenRequest) {
            listener?.onAccessTokenReceived(user?.accessToken)
        } else {
            val accessId = user?.integrationUserInternalId
            // A success that has no internal id is shown as an error instead of being passed on.
            if (accessId.isNullOrEmpty()) showErrorState() else listener?.setAccessIdAndSetup(accessId)
        }
    }

    fun showLoadingState() {
        loadingView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    fun showErrorState() {
        listener?.setHandlerVisibility(View.VISIBLE)
        listener?.setFragmentVisibility(View.GONE)
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
    }

    /** A receipt just captured: its id is shown until the receipts open again. */
    fun showReceipt(receiptId: String) {
        // getString puts the id into receipts_captured, so this must run while the fragment is
        // attached.
        receiptView?.text = getString(R.string.receipts_captured, receiptId)
        receiptView?.visibility = View.VISIBLE
    }
}
