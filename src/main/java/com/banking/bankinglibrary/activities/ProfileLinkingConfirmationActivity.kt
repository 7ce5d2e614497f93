/*
 * Shows the confirmation step of profile linking and, when closed, sends the user on to settings.
 * onCreate lays out the confirmation fragment and sets a fixed title, with the back arrow hidden
 * and close on the left. A tap on close clears the session's linked-profile flag, finishes this
 * activity and then starts navigation to a settings destination.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.view.Menu
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.utils.AppTheme
import com.banking.bankinglibrary.utils.Utils
import navigation.NavigationManager
import navigation.TransferFlow
import session.AppSession

class ProfileLinkingConfirmationActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout(R.layout.activity_profile_linking_confirmation, intArrayOf(R.id.fragment_profile_linking_confirmation), false)
        setupHeader()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        // With a null menu no close item is installed, yet true is still returned.
        menu ?: return true
        headerManager.setHeaderItem(R.id.app_header_close, AppTheme.closeInverseImage(), R.string.close_title)
        return true
    }

    override fun onHeaderMenuItemClicked(id: Int): Boolean {
        return when {
            id != R.id.app_header_close -> super.onHeaderMenuItemClicked(id)
            else -> {
                AppSession.getInstance().setDidLinkPersonalProfile(false)
                // finish() only schedules the close, so navigateToSettings still runs afterwards
                // with this activity as the flow's source.
                finish()
                navigateToSettings()
                true
            }
        }
    }

    /**
     * Prefers the "MySettings.Page" item over "Settings": the first lookup is replaced when the
     * second is found, and if neither exists nothing is navigated. The chosen item also decides
     * the activity class, and the route carries the application context rather than this finishing
     * activity.
     */
    fun navigateToSettings() {
            NavigationManager.let { session ->
                var destination = session.findItem("Settings")
                val personalProfilePlan: Item? = session.findItem("MySettings.Page")

                personalProfilePlan?.let {
                    destination = it
                }
                destination?.let {
                    TransferFlow.Builder(this)
                        .setDestination(it)
                        .setActivityClass(session.getActivityClass(it))
                        .setContext(Utils.getAppContext())
                        .build()
                        .let { route ->
                            session.navigate(route)
                        }
                }
            }

    }

    private fun setupHeader() {
        setActionBarTitle(Utils.getStringResource(R.string.enable_profile_linking_title))
        headerManager.setShowBack(false)
        headerManager.setLeftImage(R.id.app_header_close, 0)
    }
}
