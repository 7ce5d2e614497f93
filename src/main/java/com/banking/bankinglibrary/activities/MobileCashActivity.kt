/*
 * Drives the mobile cash flow in one fragment container, choosing the screen from three view-model
 * streams. A fresh start fetches the user's mobile cash accounts, and an enabled one opens its
 * detail. Otherwise the checking accounts go to an eligibility check, whose result leads to a
 * selection list, to creating an account for a single match, or to a snackbar. A newly created
 * account opens its detail. All observers share one progress dialog, and loading hides the content
 * container until a screen method shows it again.
 */
package com.banking.bankinglibrary.activities

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProviders
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.MobileCashAccountFragment
import com.banking.bankinglibrary.activities.fragment.MobileCashFragment
import com.banking.bankinglibrary.activities.fragment.MobileCashSelectAccountFragment
import com.banking.bankinglibrary.activities.fragment.MobileCashWelcomeFragment
import com.banking.bankinglibrary.analytics.IfsAppSection
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.arch.CallbackObserver
import com.banking.bankinglibrary.arch.ResponseSink
import com.banking.bankinglibrary.arch.ResultCallback
import com.banking.bankinglibrary.business.MobileCashViewModel
import com.banking.bankinglibrary.controller.BaseFragment
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccountStatus
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashBadAuthException
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashErrorCode
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashRecordNotFoundException
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.utils.LoadingDialogFactory
import com.banking.bankinglibrary.utils.Utils
import tracking.Analytics2
import viewbinding.ActivityMobileCashBinding

class MobileCashActivity : NestedFragmentActivity() {
    lateinit var binding: ActivityMobileCashBinding
    lateinit var viewModel: MobileCashViewModel
    lateinit var progress: Dialog

    override fun usesSavedFragments() = true

    override fun getFragmentContainerId() = R.id.mobileCashFragmentContainer

    override fun getCurrentNavigationItem(): StaticNavigationItem {
        return StaticNavigationItem.MOBILE_CASH
    }

    override fun getFragmentTypeIds(): Map<Class<out BaseFragment>, Int> {
        return mapOf(
            MobileCashWelcomeFragment::class.java to R.id.mobileCashFragmentContainer,
            MobileCashAccountFragment::class.java to R.id.mobileCashFragmentContainer,
            MobileCashFragment::class.java to R.id.mobileCashFragmentContainer,
            MobileCashSelectAccountFragment::class.java to R.id.mobileCashFragmentContainer
        )
    }

    /**
     * Routes the initial account fetch. Errors get the generic message, while failures go through
     * handleRecordError so record-not-found codes can pick the next screen.
     */
    val accountsObserver = object : ResultCallback<List<MobileCashAccount>> {
        override fun onSuccess(data: List<MobileCashAccount>) =
            openEnabledAccount(data)

        override fun onLoading(isLoading: Boolean) =
            setLoading(isLoading)

        override fun onError(error: Throwable) =
            showError(error, R.string.mobile_cash_request_code_generic_error)

        override fun onFailure(error: Throwable) =
            handleRecordError(error)
    }
    /**
     * Receives the result of createMobileCashAccount; it expects at least one account and shows
     * the first one's detail.
     */
    val newAccountObserver=object : ResultCallback<List<MobileCashAccount>> {
        override fun onSuccess(data: List<MobileCashAccount>) =
            showAccountDetail(data.first())

        override fun onLoading(isLoading: Boolean) =
            setLoading(isLoading)

        override fun onError(error: Throwable) =
            showError(error, R.string.mobile_cash_welcome_error_unable_to_create_new_mobile_cash_account)
    }
    /**
     * A failure is treated like an empty result, so the user sees the no-eligible-checking-account
     * snackbar instead of an error.
     */
    val eligibleAccountsObserver = object : ResultCallback<List<MobileCashEligibleAccount>> {
        override fun onSuccess(data: List<MobileCashEligibleAccount>) =
            showEligibleAccounts(data)


        override fun onLoading(isLoading: Boolean) = setLoading(isLoading)

        override fun onError(error: Throwable) =
            showError(error, R.string.mobile_cash_welcome_error_loading_eligible_accounts)

        override fun onFailure(error: Throwable) =
            showEligibleAccounts(emptyList())
    }

    /**
     * Analytics marks mobile cash as opened on every call, before branching on the list size. For
     * example, 3 eligible accounts open the selection screen, 1 goes straight to account creation
     * with no selection step, and 0 shows a snackbar.
     */
    private fun showEligibleAccounts(count: List<MobileCashEligibleAccount>) {
        Analytics2.setSection(IfsAppSection.MOBILE_CASH)
        Analytics2.setState(IfsAppState.MOBILE_CASH_OPENED)
        when {
            count.size > 1 -> showAccountSelection(count)
            count.size == 1 -> selectEligibleAccount(count.first())
            else -> showSnackbarFromResource(R.string.mobile_cash_welcome_error_no_eligible_checking_account)
        }
    }

    private fun selectEligibleAccount(eligibleAccount: MobileCashEligibleAccount) {
        viewModel.createMobileCashAccount(eligibleAccount)
    }

    /**
     * Each show method makes the content container visible again, undoing the hide from
     * setLoading(true), then adds its fragment to the flow's container.
     */
    fun showAccountDetail(mobileCashAccount: MobileCashAccount) {
        binding.contentContainer.visibility = View.VISIBLE
        addFragmentWithBackStack(MobileCashAccountFragment.newInstance(mobileCashAccount), R.id.mobileCashFragmentContainer,false)
    }
    fun showAccountSelection(eligibleAccounts: List<MobileCashEligibleAccount>) {
        binding.contentContainer.visibility = View.VISIBLE
        addFragmentWithBackStack(MobileCashSelectAccountFragment.newInstance(eligibleAccounts), R.id.mobileCashFragmentContainer,false)
    }
    fun showWelcome() {
        binding.contentContainer.visibility = View.VISIBLE
        addFragmentWithBackStack(MobileCashWelcomeFragment(), R.id.mobileCashFragmentContainer,false)
    }

    /**
     * A bad-auth exception hides the progress dialog and logs out through showNetworkError,
     * whatever message was passed. Other errors show a snackbar when a fragment is already
     * attached. With none attached, the screen has no content to fall back to, so the message is
     * toasted and the activity finishes.
     */
    fun showError(throwable: Throwable, @StringRes messageResId: Int) {

        when(throwable) {
            is MobileCashBadAuthException->  showNetworkError(progress)

            else -> if (supportFragmentManager.fragments.isNotEmpty()) showSnackbarFromResource(messageResId)
            else {
                Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show()
                finish()
            }
        }

    }
    /**
     * Only an ENABLED status counts, and the first such account wins; a list with none, including
     * an empty list, falls through to the eligibility check.
     */
    fun openEnabledAccount(dataModel: List<MobileCashAccount>) {
        val enabledMobileCash = dataModel.firstOrNull {
            it.status == MobileCashAccountStatus.ENABLED
        }
        if (enabledMobileCash != null) {
            showAccountDetail(enabledMobileCash)
        } else {
            loadAccounts()
        }
    }
    /**
     * Any throwable that is not a MobileCashRecordNotFoundException goes straight to the generic
     * error.
     */
    fun handleRecordError(throwable: Throwable) {
        val recordNotFound = throwable as? MobileCashRecordNotFoundException
        if (recordNotFound == null) {
            showError(throwable, R.string.mobile_cash_request_code_generic_error)
            return
        }
        when(recordNotFound.error.code) {
            MobileCashErrorCode.CUSTOMER_NOT_FOUND -> showWelcome()
            MobileCashErrorCode.ACCOUNT_NOT_FOUND -> loadAccounts()
            else -> showError(recordNotFound, R.string.mobile_cash_request_code_generic_error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMobileCashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before the observers are registered, since each observer's loading callback
        // drives this dialog through setLoading.
        progress = LoadingDialogFactory.getInstance()
            .createDialog(AlertDialog.Builder(this), Utils.getStringResource(R.string.Please_wait), this)
        headerManager.setHeaderMode(0)
        // The extra is true when the screen opens as a bottom-navigation item. In that case the
        // back arrow is hidden, and NestedFragmentActivity turns the back key into a logout
        // confirmation.
        supportsBack = intent.getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false)
        headerManager.setShowBack(!supportsBack)

        // Observers are attached on every creation, but the fetch runs only when
        // savedInstanceState is null. apply returns the view model, takeIf drops it on recreation,
        // and run then calls fetchMobileCashAccounts.
        viewModel = ViewModelProviders.of(this).get(MobileCashViewModel::class.java)
        viewModel.apply {
            mobileCashAccounts().observe(this@MobileCashActivity, ResponseSink(accountsObserver, false))
            newMobileCashAccount().observe(this@MobileCashActivity, CallbackObserver(newAccountObserver))
            eligibleAccounts().observe(this@MobileCashActivity, CallbackObserver(eligibleAccountsObserver))
        }.takeIf {
            savedInstanceState == null
        }?.run {
            fetchMobileCashAccounts()
        }
    }


    /**
     * With no checking accounts there is nothing to check, so a snackbar is shown. Otherwise the
     * whole list goes to fetchEligibleAccounts, whose result reaches eligibleAccountsObserver.
     */
    fun loadAccounts() {
        val checkingAccounts = viewModel.checkingAccounts()
        if (checkingAccounts.isEmpty()) {
            showSnackbarFromResource(R.string.mobile_cash_welcome_error_no_checking_account)
        } else {
            checkingAccounts.run(viewModel::fetchEligibleAccounts)
        }
    }
    /**
     * Ending a load only dismisses the dialog; the content container stays gone until one of the
     * show methods makes it visible.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.contentContainer.visibility = View.GONE
            progress.show()
        } else
            progress.dismiss()
    }
}
