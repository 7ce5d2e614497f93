/*
 * Shows the profile-switching disclosure with a close-only header. onCreate lays out the
 * disclosure fragment and sets its title, hides the back arrow and places a close item on the
 * left. Unlike the linking screens, closing changes no session state; it only finishes and runs
 * the shared close handling.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.view.Menu
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.AppTheme
import com.banking.bankinglibrary.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import routing.Router
import javax.inject.Inject

@AndroidEntryPoint
class ProfileSwitchingDisclosureActivity : Hilt_ProfileSwitchingDisclosureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout(R.layout.activity_profile_switching_disclosure, intArrayOf(R.id.fragment_profile_switching_disclosure), false)
        setupHeader()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        // With a null menu the close item is never installed, but true is still returned.
        menu ?: return true
        headerManager.setHeaderItem(R.id.app_header_close, AppTheme.closeInverseImage(), R.string.close_title)
        return true
    }

    override fun onHeaderMenuItemClicked(id: Int): Boolean {
        return when {
            id != R.id.app_header_close -> super.onHeaderMenuItemClicked(id)
            else -> {
                finish()
                Utils.handleActivityClose(this)
                true
            }
        }
    }

    private fun setupHeader() {
        setActionBarTitle(resources.getString(R.string.linked_personal_profile_confirmation_title))
        headerManager.setShowBack(false)
        headerManager.setLeftImage(R.id.app_header_close, 0)
    }
    /**
     * Filled by Hilt injection when the activity is created.
     */
    @Inject
    lateinit var viewModel: Router
}
