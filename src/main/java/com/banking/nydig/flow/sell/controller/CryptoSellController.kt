/*
 * Drives a crypto sell screen. onCreate builds the view and asks the interactor to load trade
 * configs, and bindStateManager subscribes to a SellStateManager whose streams then configure the
 * screen. A non-null tradeConfigs emission sets up the amount input and balance fragment, and it
 * stores the checking accounts that every sell path and the account picker read. The amount
 * watcher's sellAmount stream feeds the amount field. onSellClicked runs that amount through a
 * cut-off check, then either routes a cash-amount sell or shows a dialog whose confirm button
 * routes a full-quantity sell.
 */
package com.banking.nydig.flow.sell.controller

import a7.ResponseSink
import android.os.Bundle
import com.banking.core.ui.dialogs.IconDrawableType
import com.banking.core.ui.dialogs.RoundedCornerDialog
import com.banking.nydig.R
import com.banking.nydig.network.models.response.CheckingAccountsModel
import com.banking.nydig.network.models.response.CryptoTransactionSide
import com.banking.nydig.network.models.response.InitialTransactionRequested
import eb.UserSession
import hd.AmountTextWatcher
import hd.SellCutOffChecker
import hd.SellTransactionFactory
import hd.SellViewState
import javax.inject.Inject
import routing.Router
import nb.CheckingAccountSelectorDialog
import vb.ActivitySetup
import wb.CryptoSellListener
import xb.CryptoSellInteractor
import ya.CryptoBalanceFragment
import zb.SellStateManager
import ac.CryptoSellView

class CryptoSellController :
    Hilt_CryptoSellController(),
    CheckingAccountSelectorDialog.CheckingAccountSelectorListener,
    CryptoSellListener {
    private lateinit var view: CryptoSellView
    /**
     * Set only from a tradeConfigs emission whose accounts are non-null. Reading it earlier
     * throws, and the first() defaults elsewhere throw on an empty list.
     */
    private lateinit var checkingAccounts: List<CheckingAccountsModel>

    private lateinit var interactor: CryptoSellInteractor
    private lateinit var stateManager: SellStateManager
    private lateinit var amountTextWatcher: AmountTextWatcher
    /**
     * Holds the latest value from the watcher's sellAmount stream and stays 0.0 until that stream
     * first emits.
     */
    private var amount: Double = 0.0
    /**
     * Null until the user picks an account; the picker and both sell paths fall back to the first
     * checking account.
     */
    private var selectedAccount: CheckingAccountsModel? = null
    lateinit var cryptoBalanceFragment: CryptoBalanceFragment
    /**
     * Empty string when the launching intent carries no ACCOUNT_ID extra.
     */
    private lateinit var accountID: String

    @Inject
    lateinit var routerInterface: Router

    fun refreshSellData() {
        super.refreshData()
    }

    private fun showCheckingAccountSelector() {
        if (selectedAccount == null) {
            selectedAccount = checkingAccounts.first()
        }

        CheckingAccountSelectorDialog.newInstance(
            checkingAccounts,
            selectedAccount,
            this,
        ).show(
            supportFragmentManager,
            "CHECKING_ACCOUNT_SELECTOR_DIALOG_TAG",
        )
    }

    private fun showCryptoBalance(accountId: String) {
        val bundle = Bundle()
        // A fresh fragment is made on each call and gets its account id through arguments, so it
        // replaces whatever the container held.
        cryptoBalanceFragment = CryptoBalanceFragment()
        bundle.putString("ACCOUNT_ID", accountId)
        cryptoBalanceFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(view.balanceContainer.id, cryptoBalanceFragment)
            .commitAllowingStateLoss()
    }

    fun showSellAllCutOffDialog(title: String, summary: String, primaryButtonText: String, secondaryBtnText: String,) {
        RoundedCornerDialog.newInstance(
            listener = this,
            iconType = IconDrawableType.INFO_ICON,
            title = title,
            summary = summary,
            positiveTitle = primaryButtonText,
            positiveAction = ResponseSink,
            negativeTitle = secondaryBtnText,
        ).show(
            supportFragmentManager,
            "RoundedCornerDialog",
        )
    }

    override fun onDialogCancelled(dialogId: Int) {
        // Cancelling the sell-all prompt routes no transaction at all.
        view.amountInput.setText("0.00")// reset sell amount
    }

    override fun onDialogConfirmed(dialogId: Int) {
        super.onDialogConfirmed(dialogId)
        // Confirming the sell-all prompt sells the whole coin quantity rather than the typed cash
        // amount.
        submitFullSell()
    }

    override fun onAccountSelected(account: CheckingAccountsModel) {
        selectedAccount = account
        // Also forwarded to the state manager, whose selectedAccount stream is what updates the
        // displayed account in bindStateManager.
        stateManager.selectAccount(account)
    }

    override fun onSelectAccountClicked() {
        this.showCheckingAccountSelector()
    }

    override fun onSellClicked() {
        // Uses the balance of the first account only, or 0.0 when there are no accounts. This
        // reads balance, while the full sell reads quantity.
        val coinBalanceNow = UserSession.balances().accounts?.firstOrNull()?.balance ?: 0.0
        // With no configured percentage, -100.0 is passed to the cut-off check instead.
        val currentCutOffPercent = UserSession.tradeConfigs().sellAllCutOffPercentage?.toDouble() ?: -100.0
        // When the check returns true the user is asked first; otherwise the typed amount is
        // routed as a cash sell.
        if (SellCutOffChecker.shouldSellAll(
                requestedSellAmount = amount,
                coinBalanceNow = coinBalanceNow,
                sellAllCutOffPercent = currentCutOffPercent,
            )
        ) {
            // Config-supplied texts are used when present, and each missing one falls back to a
            // string resource.
            showSellAllCutOffDialog(
                title = UserSession.tradeConfigs().sellAllCutOffAlertHeadingText
                    ?: getString(R.string.crypto_sell_all_title),
                summary = UserSession.tradeConfigs().sellAllCutOffAlertBodyText
                    ?: getString(R.string.sell_all_cut_off_body),
                primaryButtonText = UserSession.tradeConfigs().sellAllButtonText
                    ?: getString(R.string.crypto_sell_all),
                secondaryBtnText = getString(R.string.Btn_cancelDeposit),
            )
        } else {
            if (selectedAccount == null) {
                selectedAccount = checkingAccounts.first()
            }

            // The request carries the cash amount; minimumCashAmount comes from the account's
            // available balance, or 0.0 when it has none.
            routerInterface.startTransaction(
                from = this@CryptoSellController,
                transactionRequest = InitialTransactionRequested(
                    cashAmount = amount,
                    transactionDescription = SellTransactionFactory.createDescription(
                        accountName = selectedAccount?.accountName.orEmpty(),
                        accountLast4Digit = selectedAccount?.accountNumber.orEmpty(),

                    ),
                    selectedAccountId = selectedAccount?.accountId.orEmpty(),
                    minimumCashAmount = selectedAccount?.availableBalance ?: 0.0,
                    transactionSide = CryptoTransactionSide.SELL,
                ),
            )
        }
    }


    fun getAvailableQuantity(): Double {
        // A null account list and an empty list both give 0.0.
        val userBalance =
            UserSession.balances().accounts ?: return 0.0
        return userBalance.firstOrNull()?.quantity ?: 0.0
    }

    override fun submitFullSell() {
        if (selectedAccount == null) {
            selectedAccount = checkingAccounts.first()
        }
        routerInterface.startTransaction(
            from = this@CryptoSellController,
            transactionRequest = InitialTransactionRequested(
                coinAmount = getAvailableQuantity(),
                transactionDescription = SellTransactionFactory.createDescription(
                    accountName = selectedAccount?.accountName.orEmpty(),
                    accountLast4Digit = selectedAccount?.accountNumber.orEmpty(),
                ),
                selectedAccountId = selectedAccount?.accountId.orEmpty(),
                minimumCashAmount = selectedAccount?.availableBalance ?: 0.0,
                transactionSide = CryptoTransactionSide.SELL,
            ),
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super<Hilt_CryptoSellController>.onCreate(savedInstanceState)
        ActivitySetup.setUp(this)
        view = CryptoSellView(this, this, this, layoutInflater)
        accountID = intent.getStringExtra("ACCOUNT_ID") ?: ""
        returnHome(view.homeButton, true)
        handleToolbarBackNav(view.toolbar)

        // The interactor is assigned only in bindStateManager, so that must run before this line.
        interactor.loadTradeConfigs()
    }

    fun setupSellPanel() {
        setHeaderTitle(UserSession.tradeConfigs().sellBitcoinPanelHeadingText.orEmpty())

        amountTextWatcher = AmountTextWatcher(
            CryptoTransactionSide.SELL,
            view.amountInput,
            0.0,
        )

        view.amountInput.addTextChangedListener(amountTextWatcher)

        // Empty and Invalid disable the sell button and Valid enables it, while Editing and
        // Unchanged leave its current state alone.
        amountTextWatcher.viewState.observe(this) { state ->
            when (state) {
                is SellViewState.Empty -> {
                    view.clearError()
                    view.showEmptyAmount()
                    view.setSellEnabled(false)
                }

                is SellViewState.Editing -> {}

                is SellViewState.Unchanged -> {}

                is SellViewState.Invalid -> {
                    view.clearError()
                    view.setSellEnabled(false)
                }

                is SellViewState.Valid -> {
                    view.clearError()
                    view.setSellEnabled(true)
                }
            }
        }

        amountTextWatcher.sellAmount.observe(this) { sellAmount ->
            amount = sellAmount
        }

        amountTextWatcher.start()

        val bitcoinAvailable = getAvailableQuantity()
        // This is an exact comparison, so only a quantity of precisely 0.0 marks the quantity as
        // unavailable. That includes the 0.0 returned when there are no accounts.
        if (bitcoinAvailable == 0.0) {
            view.setQuantityAvailable(false)
        }

        showCryptoBalance(accountID)
    }

    fun bindStateManager(stateManager: SellStateManager) {
        this.stateManager = stateManager
        // The interactor is replaced only when the state manager has one.
        stateManager.interactor?.let { interactor = it }

        stateManager.sellAvailable.observe(this) { isAvailable ->
            view.setSellAvailable(isAvailable)
        }

        stateManager.noticeVisible.observe(this) { shouldShow ->
            if (shouldShow) view.showNotice()
        }

        stateManager.refreshRequested.observe(this) { shouldRefresh ->
            if (shouldRefresh) refreshSellData()
        }

        // Each non-null config reruns setupSellPanel. Within this callback the panel is set up
        // before the accounts are stored.
        stateManager.tradeConfigs.observe(this) { config ->
            config?.let {
                setupSellPanel()

                it.checkingAccounts?.let { accounts ->
                    checkingAccounts = accounts
                }
            }
        }

        stateManager.selectedAccount.observe(this) { account ->
            account?.let {
                view.showSelectedAccount(it)
            }
        }
    }
}
