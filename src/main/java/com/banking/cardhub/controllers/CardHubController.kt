/*
 * Hosts the card hub screen as an activity that is also the view its interactor drives. onCreate
 * registers the activity with CardHubHelper and starts the interactor only when the helper reports
 * that no card hub is showing. onResume and error-dialog dismissal clear that flag and finish. The
 * cardHubActive field lets one resume pass unless setCardHubActive re-arms it. The deposit session
 * is resumed and paused in step with onResume and onStop.
 */
package com.banking.cardhub.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.utils.AppTheme
import com.banking.bankinglibrary.utils.ColorConfig
import com.banking.bankinglibrary.utils.DepositSessionManager
import com.banking.bankinglibrary.utils.LoadingDialogFactory
import com.banking.cardhub.CardHubHelper
import contracts.CardHubView
import databinding.CardHubBinding
import dialogs.ErrorDialogListener
import interaction.CardHubInteractor

class CardHubController : IFSActivityController(), CardHubView {

    /**
     * True until the first onResume consumes it; a later resume with it false finishes the
     * activity.
     */
    private var cardHubActive = true

    /**
     * Must be assigned before onCreate calls start on it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  interactor: CardHubInteractor

    private lateinit var binding: CardHubBinding

    override fun getCurrentNavigationItem(): StaticNavigationItem = StaticNavigationItem.ONDOT

    override fun setCardHubActive(isCardHubActive: Boolean) {
        cardHubActive = isCardHubActive
    }

    private var progressDialog: Dialog? = null
    private fun navigateBack(controller: CardHubController, view: View) {
        controller.onBackPressed()
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = binding.toolbarLayout.cardHubToolbar
        toolbar.setBackgroundColor(AppTheme.toolbarColor())
        toolbar.navigationIcon = ColorConfig.backIcon(AppTheme.toolbarIconColor())
        val controller = this
        toolbar.setNavigationOnClickListener { navigateBack(controller, view = it) }

    }

    override fun showProgress() {
        // The progress dialog is created once and reused afterwards
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory
                .getInstance()
                .createProgressDialog(
                    AlertDialog.Builder(this),
                    getString(R.string.Please_wait),
                    this
                )

        }
        progressDialog?.show()
    }

    override fun hideProgress() {
        // Cancelling only when showing keeps repeated calls, such as the one in onStop, harmless.
        progressDialog?.apply { if (isShowing) cancel() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardHubBinding.inflate(layoutInflater)
        setContentFromView(binding.root,true)

        CardHubHelper.attachController(this)

        setupToolbar()

         // The helper flag is set before start, so a later onCreate that sees it true skips
         // starting the interactor.
         if(!CardHubHelper.isShowingCardHub()) {
             CardHubHelper.setShowingCardHub(true)
             interactor.start()
         }
    }

    override fun onResume() {
        super.onResume()
        DepositSessionManager.getInstance().resume()
        // Example: after onCreate, the first onResume flips the flag to false and the screen
        // stays. Returning to it later finishes it unless setCardHubActive(true) was called in
        // between.
        if (cardHubActive) {
            cardHubActive = false
        } else {
            CardHubHelper.setShowingCardHub(false)
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        DepositSessionManager.getInstance().pause()
        // Hiding on stop keeps the progress dialog from outliving the visible screen.
        hideProgress()
    }

    override fun showError(error: String) {
        LoadingDialogFactory.getInstance().createErrorDialog(
            103,
            resources.getString(R.string.navigation_ondot),
            error,
            0,
            -1,
            false,
            -1,
            this
        ).apply {
            // The listener is registered on the shared factory before show, so dismissing this
            // dialog reaches errorDialogListener.
            LoadingDialogFactory.getInstance().setErrorListener(errorDialogListener)
            show()
        }
    }

    private val errorDialogListener =
        object : ErrorDialogListener {
            // Error actions are ignored; only dismissal closes the screen.
            override fun onErrorAction(dialogId: Int) {
            }

            /**
             * On Error dismissed action handler
             */
            override fun onErrorDismissed() {
                CardHubHelper.setShowingCardHub(false)
                finish()
            }
        }
}
