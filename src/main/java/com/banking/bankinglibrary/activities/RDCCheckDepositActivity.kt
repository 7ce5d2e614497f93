/*
 * Hosts the remote check deposit flow. It chooses the first screen from the session's BMA flag: a
 * tin selection fragment for BMA users, or the check deposit fragment for everyone else. The
 * activity stays registered with RDCWrapper from creation until destruction. DepositSessionManager
 * is paused and resumed from lifecycle and deposit callbacks, but only while the tin selection
 * fragment is not in the container. The back key either asks for cancel confirmation, returns from
 * a deposit to tin selection, or finishes the activity.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import base.BankingFragment
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.RDCCheckDepositFragment
import com.banking.bankinglibrary.activities.fragment.RDCTinSelectionFragment
import com.banking.bankinglibrary.controller.BaseControllerFragment
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.lifecycle.SessionTimerLifecycle
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.utils.DepositSessionManager
import com.banking.bankinglibrary.utils.RDCWrapper
import com.alvetec.rdcframework.activities.DepositFragment
import deposit.DepositListener
import logging.Logger as AppLogger
import session.AppSession
import viewmodel.CheckDepositViewModel

class RDCCheckDepositActivity : IFSActivityController(), DepositListener {

    /**
     * The same BMA check in onCreate decides which fragment the flow starts with.
     */
    override fun getCurrentNavigationItem(): StaticNavigationItem =
        if (AppSession.getInstance().isBmaUser())
            StaticNavigationItem.BMA_RDC
        else
            StaticNavigationItem.RDC

    // Keep the fragment container ID
    private val containerId = R.id.rdc_alvetec_fragment_container

    val viewModel: CheckDepositViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is absent, this is false.
        supportsBack = intent.getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false)
        setLogoutVisibility(0)
        SessionTimerLifecycle.attach(this)
        viewModel.start()

        // No fragment IDs are passed here, because the starting fragment is added by tag just
        // below.
        inflateWithFragmentIds(R.layout.activity_rdc_check_deposit, intArrayOf())

        val fragment: BankingFragment
        val tag: String
        // These tag strings must match the lookups in onKeyDown, showCancelDialog and
        // isTinSelectionShowing.
        if (!AppSession.getInstance().isBmaUser()) {
            fragment = RDCCheckDepositFragment()
            tag = "RDCCheckDepositFragment"
        } else {
            fragment = RDCTinSelectionFragment()
            tag = "RDCTinSelectionFragment"
        }
        addFragmentWithTag(fragment, containerId, tag)

        // This is paired with the unregister call in onDestroy.
        RDCWrapper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.debug("Destroy")
        // Unregister the listener when the activity is destroyed
        RDCWrapper.unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            val fragment = supportFragmentManager.findFragmentById(containerId)
            // If the action bar is not at its root, back shows the cancel dialog instead of
            // navigating.
            if (!actionBarWrapper.isAtRoot) {
                showCancelDialog()
            } else if (fragment is RDCCheckDepositFragment || fragment is DepositFragment) {
                supportFragmentManager.popBackStackImmediate()
                // Need to pop the DepositFragment as well.
                if (fragment is DepositFragment) {
                    supportFragmentManager.popBackStackImmediate()
                }
                // If no tin selection fragment is left (the non-BMA flow), there is nothing to go
                // back to, so the activity finishes. Otherwise the user returns to tin selection:
                // the session is paused, the deposit is marked inactive and the wrapper is reset.
                if (supportFragmentManager.findFragmentByTag("RDCTinSelectionFragment") == null) {
                    unregisterFragment(containerId)
                    finish()
                } else {
                    DepositSessionManager.getInstance().pause()
                    viewModel.setDepositActive(false)
                    RDCWrapper.reset()
                }

            } else if (fragment is RDCTinSelectionFragment) {
                unregisterFragment(containerId)
                finish()
            } else {
                return super.onKeyDown(keyCode, event)
            }
            // Returning true consumes the back key in every branch above that did not delegate to
            // super.
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    private fun showCancelDialog() {
        // This prefers the check deposit fragment and falls back to tin selection. Only a
        // BaseControllerFragment is stored as dialogFragment and shown the loading dialog.
        // showDialog is called with the same ID even when neither fragment is found.
        var fragment = supportFragmentManager.findFragmentByTag("RDCCheckDepositFragment")
        if (fragment == null) {
            fragment = supportFragmentManager.findFragmentByTag("RDCTinSelectionFragment")
        }
        if (fragment is BaseControllerFragment) {
            dialogFragment = fragment
            fragment.showLoadingDialog(101)
        }
        showDialog(101)
    }

    override fun onHeaderMenuItemClicked(menuItemId: Int): Boolean {
        // Logout from the header goes through the same cancel dialog as back.
        if (menuItemId == R.id.app_header_logout) {
            showCancelDialog()
            return true
        } else {
            return super.onHeaderMenuItemClicked(menuItemId)
        }
    }

    override fun onResume() {
        super.onResume()
        // The session manager is resumed only when tin selection is not the current fragment.
        // onStop, onDepositStopped and onDepositResumed follow the same guard.
        if (!isTinSelectionShowing()) {
            DepositSessionManager.getInstance().resume()
        }
    }

    /**
     * Checks if the tin selection fragment is showing
     * @return true if the tin selection fragment is showing
     */
    fun isTinSelectionShowing(): Boolean {
        // The container's current fragment is matched by case-sensitive substring on its tag. A
        // missing fragment or a null tag yields false.
        val fragment = supportFragmentManager.findFragmentById(R.id.rdc_alvetec_fragment_container)
        if (fragment != null) {
            return fragment.tag?.contains(
                "RDCTinSelectionFragment",
                false
            ) ?: false
        }
        return false
    }

    override fun onStop() {
        super.onStop()
        if (!isTinSelectionShowing()) {
            DepositSessionManager.getInstance().pause()
        }
    }

    override fun onDepositStopped() {
        if (!isTinSelectionShowing()) {
            DepositSessionManager.getInstance().pause()
        }
    }

    override fun onDepositResumed() {
        if (!isTinSelectionShowing()) {
            DepositSessionManager.getInstance().resume()
        }
    }
}
