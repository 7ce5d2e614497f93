/*
 * Decides in onCreate whether to fetch remote deposit info or reuse the data the shared
 * CheckDepositViewModel already has, and routes each reply by its arg1 code in handleMessage. A
 * 2002 reply makes showDepositAccounts build the account list from AppSession and replace the
 * container with the SDK fragment; every other outcome reveals the error text. needsRefresh
 * carries a failed attempt over to onResume, which shows the error text once and then clears the
 * flag.
 */
package com.banking.bankinglibrary.activities.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import base.BankingFragment

import app.binding.RdcPreLaunchScreenBinding

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import callbacks.ActionBarHost as ActionBarListener
import com.banking.bankinglibrary.model.request.RDCGetRemoteDepositsInfoObj
import com.banking.bankinglibrary.utils.RDCWrapper
import com.banking.bankinglibrary.utils.Utils

import deposit.AccountHolder

import navigation.NavigationManager as NavigationHelper

import session.AppSession

import viewmodel.CheckDepositViewModel

/**
 * Requests remote deposit info, then hands control to the Alvetec SDK fragment. If no usable
 * account exists, it shows the error text instead.
 */
class RDCCheckDepositFragment : BankingFragment() {
    /**
     * Null until onCreateView runs, so views touched from onCreate are skipped through the safe
     * calls.
     */
    var layoutBinding: RdcPreLaunchScreenBinding? = null
    private val viewModel: CheckDepositViewModel by activityViewModels()
    var needsRefresh = false

    fun updateActionBar() {
        (activityController)?.let {

            // Back is enabled when NavigationHelper can go back, or when a fragment tagged
            // "RDCTinSelectionFragment" is present in the parent fragment manager.
            it.actionBarWrapper?.let { actionBarWrapper ->
                val isBackButtonVisible =
                    (NavigationHelper.canNavigateBack() || parentFragmentManager.findFragmentByTag("RDCTinSelectionFragment") != null)
                actionBarWrapper.setBackButtonEnabled(isBackButtonVisible)

            }
        }

    }

    fun requestDepositsInfo() {
        val request = RDCGetRemoteDepositsInfoObj()
        // productUserGuid stays null when the fragment has no arguments or lacks the
        // "PRODUCT_USERID_KEY" entry.
        request.productUserGuid = this.arguments?.getString("PRODUCT_USERID_KEY")
        sendRequest(request)
    }

    override fun handleMessage(msg: Message?) {
        // Loading is hidden for every reply. A null message gives a null returnCode, which falls
        // to handleDefaultMessage.
        hideLoading()
        val returnCode = msg?.arg1
        when (returnCode) {
            2002 -> {
                showDepositAccounts()
                viewModel.isDataRefreshed = true
                RDCWrapper.setAlvetecLaunched(false)
            }
            // Code 2005 goes to the base handling directly, without revealing the error text.
            2005 -> {
                super.handleMessage(msg)
            }
            else -> {
                handleDefaultMessage(msg)
            }
        }
    }

    /**
     * Adding to the back stack lets Back remove the SDK fragment and show this one again. Nothing
     * happens without an attached activity.
     */
    fun showAlvetecFragment(alvetecSdkFragment: Fragment) {
        activity?.
            supportFragmentManager?.
            beginTransaction()?.
            replace(R.id.rdc_alvetec_fragment_container,alvetecSdkFragment,"RDCAlvetecCheckDepositFragment")?.
            addToBackStack(null)?.
            commit()
    }

    /**
     * Only a non-null SDK fragment built from a non-empty account list returns early. Every other
     * path ends in showContainerView. When this is called from onCreate, layoutBinding is still
     * null, so the error text appears only through needsRefresh in onResume.
     */
    fun showDepositAccounts() {
        val rdcDataContainer = AppSession.getInstance().rdcDataContainer
        if (rdcDataContainer != null) {
            val accounts = rdcDataContainer.accounts
            if (accounts != null && accounts.isNotEmpty()) {

                if (activity is IFSActivityController) updateActionBar()
                val vertifyAccountList = AccountHolder()
                RDCWrapper.populateAccounts(vertifyAccountList, rdcDataContainer)
                if (vertifyAccountList.items.isNotEmpty()) {
                    val alvetecSdkFragment = RDCWrapper.createAlvetecFragment(vertifyAccountList)
                    if (alvetecSdkFragment != null) {
                        showAlvetecFragment(alvetecSdkFragment)
                        return
                    }
                }
                // Accounts existed but none were usable, or no SDK fragment was built. Because the
                // flag is cleared here, onResume will not show the error text.
                needsRefresh = false
            } else {
                RDCWrapper.logError("Received empty accounts from backend service - $rdcDataContainer")
                returnToCheckDeposit()
            }
        } else {
            RDCWrapper.logError("Container is empty")
            returnToCheckDeposit()
        }
        showContainerView()
    }


    fun showContainerView() {
        layoutBinding?.let {
            it.rdcErrorMsgTv?.visibility = View.VISIBLE
        }
    }

    /**
     * needsRefresh is set so onResume reveals the error text. The back stack is popped only when a
     * fragment tagged "RDCCheckDepositFragment" exists but is not visible.
     */
    private fun returnToCheckDeposit() {
        needsRefresh = true

        (activity?.
            supportFragmentManager?.
            findFragmentByTag("RDCCheckDepositFragment"))?.let {
            if (!it.isVisible) {
                activity?.supportFragmentManager?.popBackStackImmediate()
            }
        }
    }


    /**
     * The error text is revealed before the base class handles the failure.
     */
    override fun handleDefaultMessage(message: Message?) {
        showContainerView()
        super.handleDefaultMessage(message)
    }

    override fun onNewIntent(intent: Intent?) {

        super.onNewIntent(intent)

        // A new intent fetches deposit info again only when RDCWrapper reports the deposit flow
        // should start.
        if (RDCWrapper.shouldStartDepositFlow()) {
            requestDepositsInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must implement ActionBarListener, or the cast below throws. The title falls
        // back to navigation_depositcheck when there is no controller or resolveTitle returns
        // null.
        val activityController = activity as? IFSActivityController
        (activity as ActionBarListener).setActionBarTitle(
            activityController?.resolveTitle()
                ?: Utils.getString(R.string.navigation_depositcheck)
        )

        RDCWrapper.setDepositFlowActive(false)

        // When the view model already holds data, the accounts are shown again instead of sending
        // a new request.
        if (!viewModel.isDataLoaded) {
            requestDepositsInfo()
        } else {
            showDepositAccounts()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutBinding = RdcPreLaunchScreenBinding.inflate(inflater, container, false)
        rootView = layoutBinding?.root
        return rootView
    }

    override fun onResume() {
        super.onResume()
        updateActionBar()
        // Shows the error text deferred by a failure that happened before the view existed, then
        // clears the flag so it is applied only once.
        if (needsRefresh) {
            showContainerView()
            needsRefresh = false
        }
    }
}
