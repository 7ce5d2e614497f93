package com.banking.bankinglibrary.activities

import android.app.Dialog
import android.view.KeyEvent
import android.widget.Toast
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.BaseFragment
import com.banking.bankinglibrary.controller.IFSActivityController

/**
 * Activity that shows a series of fragments in a single container.
 */
abstract class NestedFragmentActivity : IFSActivityController() {

    /**
     * The fragment in this container receives home, back and logout handling. For logout it must
     * be a BaseFragment.
     */
    abstract fun getFragmentContainerId(): Int

    override fun onHeaderMenuItemClicked(id: Int): Boolean {
        when (id) {
            com.banking.bankinglibrary.R.id.app_header_logout -> {
                showLogoutConfirmation()
                return true
            }
            android.R.id.home -> {
                val fragmentById = supportFragmentManager.findFragmentById(getFragmentContainerId())
                // The BackHandledFragment's own result decides whether home is consumed. Any other
                // fragment falls through to super.
                if (fragmentById is BackHandledFragment) {
                    return fragmentById.onHomePressed()
                }
            }
        }
        return super.onHeaderMenuItemClicked(id)
    }

    fun showLogoutConfirmation() {
        // The container must hold a BaseFragment; for an empty container or any other type
        // there is no dialog content, so nothing is shown.
        val fragment = supportFragmentManager.findFragmentById(getFragmentContainerId()) as? BaseFragment ?: return
        dialogFragment = fragment
        // The fragment prepares dialog 101 before showDialog, so it supplies that dialog's
        // content.
        fragment.prepareDialog(101)
        showDialog(101)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is intercepted. With supportsBack set, back asks to confirm logout
        // instead of leaving the screen.
        return if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            val fragment = supportFragmentManager.findFragmentById(getFragmentContainerId())
            if (fragment is BackHandledFragment) {
                (fragment as BackHandledFragment).onBackKeyPressed()
            } else if (supportsBack) {
                showLogoutConfirmation()
                true
            } else if (!supportsBack) {
                onBackPressed()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else super.onKeyDown(keyCode, event)
    }

    fun showNetworkError(progressDialog: Dialog) {
        // Hides the progress dialog, logs out, then tells the user why with a long toast.
        progressDialog.hide()
        performLogout()
        Toast.makeText(this, R.string.Network_Error, Toast.LENGTH_LONG).show()
    }
}
