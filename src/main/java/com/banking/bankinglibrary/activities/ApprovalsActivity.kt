/*
 * Hosts the pending-approvals fragment and sends results from other screens into it. onCreate sets
 * up the action bar and inflates the layout that holds the fragment. getApprovalsFragment then
 * looks the fragment up once and caches it. onActivityResult and onFingerprintStatus read result
 * extras or fingerprint state and call the matching handler on that cached fragment, so both rely
 * on onCreate having inflated it first.
 */
package com.banking.bankinglibrary.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import t7.FingerprintStatus
import u6.BridgeResponse
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.ApprovalsFragment
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.fingerprint.FingerPrintState
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.utils.Utils
import tracking.Analytics2

class ApprovalsActivity : IFSActivityController(), ApprovalsFragment.Listener {
    /**
     * Filled on the first call to getApprovalsFragment and reused after that; it stays null until
     * that call.
     */
    private var approvalsFragment: ApprovalsFragment? = null

    override fun onFingerprintStatus(status: FingerprintStatus?) {
        // Only an AUTHENTICATION_ERROR that carries error code 7 makes the fragment refresh; every
        // other status is ignored.
        if (status!!.getFingerPrintState() == FingerPrintState.AUTHENTICATION_ERROR &&
            status.getErrorCode() == 7
        ) {
            val views: ApprovalsFragment? = getApprovalsFragment()
            if (views != null) {
                views.refreshAfterFingerprint()
            }
        }
    }

    public override fun getCurrentNavigationItem(): StaticNavigationItem? {
        return StaticNavigationItem.BMA_APPROVAL
    }

    fun getApprovalsFragment(): ApprovalsFragment? {
        // The lookup runs only while the cache is empty. The cast needs the container to already
        // hold an ApprovalsFragment, so this must run after inflateWithFragmentIds in onCreate.
        if (approvalsFragment == null) {
            approvalsFragment =
                supportFragmentManager.findFragmentById(R.id.fragment_pendingApprovals) as ApprovalsFragment
        }
        return approvalsFragment
    }

    fun reload() {
        refreshBottomNav()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes other than 2 and 501 go to the superclass unchanged.
        when (requestCode) {
            // A successful request-2 result goes one of three ways. If oob_success_key is true it
            // goes to handleOobSuccess; if not, the bio channel extra decides between
            // handleVipToken and handleOobCredentials.
            2 -> if (resultCode == RESULT_OK && data != null) {
                val success: Boolean = data.getBooleanExtra("oob_success_key", false)
                if (success) {
                    val trnxid: String? = data.getStringExtra("trnxid_key")
                    val stateHandle: String? =
                        data.getStringExtra("state_handle_key")
                    getApprovalsFragment()!!.handleOobSuccess(trnxid, stateHandle)
                } else {
                    // -1 is the default returned when the extra is absent, so it marks a result
                    // with no bio channel and leads to the VIP token branch.
                    val bioChannel: Int = data.getIntExtra(Utils.resolveString(R.string.mfa_bio_channel), -1)
                    if (bioChannel == -1) {
                        val vipToken: String? = data.getStringExtra(Utils.resolveString(R.string.di_vip_token))
                        getApprovalsFragment()!!.handleVipToken(vipToken)
                    } else {
                        val primaryCredential: String? =
                            data.getStringExtra(Utils.resolveString(R.string.di_oob_consumerkey))
                        val secondaryCredential: String? =
                            data.getStringExtra(Utils.resolveString(R.string.di_oob_altcredentials))
                        getApprovalsFragment()!!.handleOobCredentials(
                            bioChannel, primaryCredential, secondaryCredential
                        )
                    }
                }
            } else if (resultCode == 5000) {
                // Reached only for request 2 when the result is not RESULT_OK with data and its
                // code is 5000; any other request-2 result is dropped.
                getApprovalsFragment()!!.handleResultCancelled()
            }

            501 -> if (resultCode == RESULT_OK && data != null) {
                val target: BridgeResponse? =
                    data.getParcelableExtra(Utils.resolveString(R.string.target))
                val dateKey: String? = data.getStringExtra(Utils.resolveString(R.string.date_key))
                val fragment: ApprovalsFragment? = getApprovalsFragment()
                if (target != null && fragment != null) {
                    fragment.applyBridgeResponse(target)
                }
                // The date is applied even when no BridgeResponse came back, and a null dateKey is
                // passed to applyDate as is.
                if (fragment != null) {
                    fragment.applyDate(dateKey)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    protected override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        Utils.initializeTheme()
        val layoutId: Int = R.layout.approvals_activity
        // With a custom title the localized title is still set, but the action bar is hidden;
        // otherwise the resource title shows on a visible bar.
        if (Utils.isCustomTitleEnabled()) {
            actionBarWrapper.setTitle(Utils.localize(Utils.resolveString(R.string.pending_approvals_screen_title)))
            actionBarWrapper.setVisibility(View.GONE)
        } else {
            actionBarWrapper.setTitleRes(R.string.pending_approvals_screen_title)
            actionBarWrapper.setVisibility(View.VISIBLE)
        }

        // A launch from the bottom navigation menu sets supportsBack and so turns the action bar
        // back button off; when the extra is missing it defaults to false and the button stays on.
        supportsBack = getIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false)
        actionBarWrapper.setBackButtonEnabled(!supportsBack)

        // getApprovalsFragment depends on this container id being inflated here.
        inflateWithFragmentIds(layoutId, intArrayOf(R.id.fragment_pendingApprovals))
    }

    override fun onPause() {
        super.onPause()
        Utils.getEventBus().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen from another one is tracked again.
        Analytics2.trackScreen(IfsAppState.TRACK_APPROVALS)
    }
}
