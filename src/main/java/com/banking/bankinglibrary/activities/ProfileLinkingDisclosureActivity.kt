/*
 * Shows the profile-linking disclosure with a close-only header. Closing logs the user out through
 * logout2 when the session reports the device as supported, then finishes and runs the shared
 * close handling. On an unsupported device, closing only closes the screen.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.view.Menu
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.AppTheme
import com.banking.bankinglibrary.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import routing.Router
import session.AppSession
import javax.inject.Inject

@AndroidEntryPoint
class ProfileLinkingDisclosureActivity : Hilt_ProfileLinkingDisclosureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout(R.layout.activity_profile_linking_disclosure, intArrayOf(R.id.fragment_profile_linking_disclosure), false)
        setupHeader()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        menu ?: return true
        headerManager.setHeaderItem(R.id.app_header_close, AppTheme.closeInverseImage(), R.string.close_title)
        return true
    }

    override fun onHeaderMenuItemClicked(id: Int): Boolean {
        return when {
            id != R.id.app_header_close -> super.onHeaderMenuItemClicked(id)
            else -> {
                // Inside with() the receiver is the session, so the qualified this is needed to
                // call logout2 on the activity.
                with(AppSession.getInstance()){
                    when{
                        isDeviceSupported -> this@ProfileLinkingDisclosureActivity.logout2()
                    }

                }
                finish()
                Utils.handleActivityClose(this)
                true
            }
        }
    }

    private fun setupHeader() {
        setActionBarTitle(resources.getString(R.string.enable_profile_linking_title))
        headerManager.setShowBack(false)
        headerManager.setLeftImage(R.id.app_header_close, 0)
    }
    /**
     * Filled by Hilt injection when the activity is created.
     */
    @Inject
    lateinit var viewModel: Router
}
