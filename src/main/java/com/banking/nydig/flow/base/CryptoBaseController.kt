package com.banking.nydig.flow.base

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.banking.core.ui.dialogs.RoundedCornerDialog
import com.banking.nydig.R

/**
 * What the crypto trading screens share: their own toolbar with its title, the back and home
 * buttons, the dialog when the user has no account to trade with, reloading, answers of their
 * dialogs, and blocking input while a trade is sent.
 */
abstract class CryptoBaseController : AppCompatActivity(), RoundedCornerDialog.DialogListener {

    fun setSupportActionBar(toolbar: Toolbar?, showTitle: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(showTitle)
    }

    /** The back button leaves the screen; on a toolbar it is the toolbar's navigation button. */
    fun setupToolbar(backButton: View) {
        if (backButton is Toolbar) {
            backButton.setNavigationIcon(R.drawable.crypto_back)
            backButton.setNavigationOnClickListener { finish() }
        } else {
            backButton.setOnClickListener { finish() }
        }
    }

    fun handleToolbarBackNav(toolbar: Toolbar) {
        setupToolbar(toolbar)
    }

    /** When [enabled], the home button leaves the trade screens for the screen that opened them. */
    fun returnHome(homeButton: View, enabled: Boolean) {
        if (enabled) homeButton.setOnClickListener { finish() }
    }

    fun setHeaderTitle(title: String) {
        setToolbarTitle(title)
    }

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
        findViewById<TextView>(R.id.toolbar_title)?.text = title
    }

    fun setContentView(view: View, fitSystemWindows: Boolean) {
        view.fitsSystemWindows = fitSystemWindows
        setContentView(view)
    }

    /** Tells the user there is no checking account to trade with, then leaves the screen. */
    open fun onNoAccountsAvailable() {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(R.string.crypto_no_accounts)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    /** Loads the screen again. */
    open fun refreshData() {
        recreate()
    }

    override fun onDialogConfirmed(dialogId: Int) {}

    override fun onDialogCancelled(dialogId: Int) {}

    /** Ends this step; the user starts the trade again from the screen before. */
    open fun restartFlow() {
        finish()
    }

    fun startLoading() {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun stopLoading() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
