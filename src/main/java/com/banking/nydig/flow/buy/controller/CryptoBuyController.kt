/*
 * Runs the screen for buying crypto with money from a checking account. onCreate builds the view,
 * reads the account id from the intent and asks the interactor to load trade configs, while
 * observeState connects the state holder's LiveData streams to private handlers. When configs
 * arrive, the buy panel and amount watcher are set up and the account list is stored. Account
 * choices from the selector dialog go to the state holder, which reports them back through
 * selectedAccountState, and a buy click sends a BUY transaction request to the router.
 * observeState must run before any account is selected, and configs must load before buying or
 * opening the selector.
 */
package com.banking.nydig.flow.buy.controller

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.banking.nydig.network.models.response.CheckingAccountsModel
import com.banking.nydig.network.models.response.CryptoTransactionSide
import com.banking.nydig.network.models.response.InitialTransactionRequested
import com.banking.nydig.network.models.response.UserTradeConfigsModel
import dagger.hilt.android.AndroidEntryPoint
import eb.UserSession
import hb.Injector
import hd.AmountTextWatcher
import hd.SellTransactionFactory
import hd.SellViewState
import ib.CryptoBuyListener
import jb.CryptoBuyInteractor
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import routing.Router
import lb.BridgeRequest
import mb.CryptoBuyView
import nb.CheckingAccountSelectorDialog
import ya.CryptoBalanceFragment

@AndroidEntryPoint
class CryptoBuyController:
    Hilt_CryptoBuyController(),
    CheckingAccountSelectorDialog.CheckingAccountSelectorListener,
    CryptoBuyListener {
    @Inject lateinit var interactor: CryptoBuyInteractor

    private var selectedAccount: CheckingAccountsModel? = null
    private lateinit var checkingAccounts: List<CheckingAccountsModel>
    private lateinit var view: CryptoBuyView
    private lateinit var accountID: String
    private lateinit var cryptoBalanceFragment: CryptoBalanceFragment
    private lateinit var stateManager: BridgeRequest
    private lateinit var amountTextWatcher: AmountTextWatcher
    private var amount: Double = 0.0

    @Inject
    lateinit var routerInterface: Router
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this)
        view = CryptoBuyView(this, this, this, layoutInflater)
        // A missing extra becomes an empty id, which is still passed on to the balance fragment.
        accountID = intent.getStringExtra(ACCOUNT_ID) ?: ""
        setSupportActionBar(view.toolbar, true)
        setupToolbar(view.backButton)

        interactor.loadTradeConfigs()
    }

    fun observeState(stateManager: BridgeRequest) {
        this.stateManager = stateManager
        // A non-null interactor from the state holder replaces the injected one, so later calls
        // use it.
        stateManager.interactor()?.let { interactor = it }

        stateManager.loadingState combineWith this::updateLoading
        stateManager.processingState combineWith this::handleProcessing
        stateManager.noAccountsState combineWith this::onNoAccountsFound
        stateManager.tradeConfigsState combineWith this::onTradeConfigsLoaded
        stateManager.selectedAccountState combineWith this::showSelectedAccount
    }

    override fun onAccountSelected(account: CheckingAccountsModel) {
        selectedAccount = account
        stateManager.selectAccount(account)
    }

    override fun onBuyClicked() {
        // Uses the first loaded account when none was picked; this throws if configs never set the
        // list or the list is empty.
        selectedAccount = selectedAccount ?: checkingAccounts.first()
        routerInterface.startTransaction(
            this,
            InitialTransactionRequested(amount = amount,
                transactionFactory = SellTransactionFactory.create(
                    selectedAccount?.accountName ?: "",
                    selectedAccount?.accountNumber ?: ""
                ),
                selectedSellAccountId = selectedAccount?.accountId ?: "",
                availableBalance = selectedAccount?.availableBalance ?: 0.0,
                side = CryptoTransactionSide.BUY)
        )
    }

    override fun onChangeAccountClicked() {
        showAccountSelector()
    }
    private fun handleNoAccounts() {
        onNoAccountsAvailable()
    }

    fun setupBuyPanel() {
        // A null heading gives an empty toolbar title.
        setToolbarTitle(UserSession.tradeConfigs().buyBitcoinPanelHeadingText ?: "")
        amountTextWatcher = AmountTextWatcher(
            side = CryptoTransactionSide.BUY,
            field = view.amountField,
            availableBalance = 0.0,
            availableDisplay = getAvailableBalance()
        )
        view.amountField.addTextChangedListener(amountTextWatcher)
        // Both handlers stay registered for this activity's lifetime, so calling setupBuyPanel
        // again registers another text listener.
        amountTextWatcher.viewState combineWith this::handleBuyState
        amountTextWatcher.amountChanges combineWith this::updateAmount
        showCryptoBalance(accountID)
    }

    private fun updateAmount(amount: Double) { this.amount = amount }

    private fun handleBuyState(state: SellViewState) {
        // Only Success enables the buy button; every other state keeps it disabled.
        when (state) {
            is SellViewState.Initial -> {
                view.clearMessages()
                view.showAmountPlaceholder()
                view.setBuyEnabled(false)
            }
                is SellViewState.Loading -> {
                    view.clearMessages()
                    view.showLoadingAmount()
                    view.setBuyEnabled(false)
                }
                is SellViewState.Ready -> {
                    view.clearMessages()
                    view.showAmountReady()
                    view.setBuyEnabled(false)
                }
                is SellViewState.Failed -> {
                    view.clearMessages()
                    view.showAmountFailed()
                    view.setBuyEnabled(false)
                }
                is SellViewState.Success -> {
                    view.clearMessages()
                    view.setBuyEnabled(true)
                }
        }
    }

    fun getAvailableBalance(): Double =
        UserSession.currentUser().checkingAccounts?.firstOrNull()?.availableBalance ?: run {
            handleNoAccounts()
            0.0
        }

    private fun showSelectedAccount(selectedAccount: CheckingAccountsModel?) {
        selectedAccount?.let {
            // Needs setupBuyPanel to have run first, because the watcher is lateinit.
            amountTextWatcher.setAvailableBalance(selectedAccount.availableBalance)
            view.showSelectedAccount(it)
        }
    }

    fun showAccountSelector() {
        // Same fallback as onBuyClicked, so the dialog opens with the first account marked when
        // nothing was chosen.
        selectedAccount = selectedAccount ?: checkingAccounts.first()
        CheckingAccountSelectorDialog.newInstance(
            checkingAccounts = checkingAccounts,
            selectedAccount = selectedAccount,
            listener = this
        ).show(supportFragmentManager, CHECKING_ACCOUNT_SELECTOR_DIALOG_TAG)
    }

    fun showCryptoBalance(accountId: String) {
        val bundle = Bundle()
        cryptoBalanceFragment = CryptoBalanceFragment()
        bundle.putString(ACCOUNT_ID, accountId)
        cryptoBalanceFragment.arguments = bundle

        // replace swaps any earlier balance fragment in the container instead of stacking a second
        // one.
        supportFragmentManager.beginTransaction().replace(view.container.id, cryptoBalanceFragment)
            .commit()
    }

    private fun onNoAccountsFound(hasNoAccounts: Boolean) {
        if (hasNoAccounts) {
            handleNoAccounts()
        }
    }

    private fun onTradeConfigsLoaded(config: UserTradeConfigsModel?) {
        config?.let {
            // The panel is built before the accounts are stored; it reads the balance from the
            // user session, not from this list.
            setupBuyPanel()
            // A null list leaves the previous value in place, or leaves the field uninitialized if
            // none was set.
            it.checkingAccounts?.let { accounts -> checkingAccounts = accounts }
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        view.setLoading(isLoading)
    }

    private fun handleProcessing(isProcessing: Boolean) {
        // A false value leaves the view unchanged.
        if (isProcessing) view.showProcessing()
    }

    // Observes the LiveData for the lifetime of this activity.
    private infix fun <T> LiveData<T>.combineWith(method: (T) -> Unit) {
        observe(this@CryptoBuyController, FunctionObserver(method))
    }

    /**
     * Wraps a function as an Observer and exposes it through FunctionAdapter, so that two wrappers
     * of the same handler compare equal.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) :
        Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            // Equal to any Observer that is also a FunctionAdapter with an equal delegate; bound
            // references such as this::updateLoading are equal when receiver and function match.
            return (other is Observer<*> &&
                    other is FunctionAdapter &&
                    getFunctionDelegate() == other.getFunctionDelegate())
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }

    private companion object {
        private const val ACCOUNT_ID: String = "ACCOUNT_ID"
        private const val CHECKING_ACCOUNT_SELECTOR_DIALOG_TAG: String = "CHECKING_ACCOUNT_SELECTOR_DIALOG_TAG"
    }
}
