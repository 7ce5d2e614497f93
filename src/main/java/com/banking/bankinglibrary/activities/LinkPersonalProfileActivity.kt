/*
 * Shows the personal-profile linking screen with a close-only header and keeps two session flags
 * cleared whenever it ends. onCreate lays out the single linking fragment and picks a title from
 * the session, and the options-menu callback installs the close item. A tap on close resets the
 * flags, runs the shared close handling and finishes. onDestroy resets the same flags again, so
 * they end up false on any way out of the screen.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.view.Menu
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.AppTheme
import com.banking.bankinglibrary.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import session.AppSession

@AndroidEntryPoint
class LinkPersonalProfileActivity : Hilt_LinkPersonalProfileActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout(R.layout.activity_link_personal_profile, intArrayOf(R.id.fragment_link_personal_profile), false)
        setupHeader()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        // A null menu returns early without installing the close item; the item is set through the
        // header manager rather than on the menu itself.
        menu ?: return true
        headerManager.setHeaderItem(R.id.app_header_close, AppTheme.closeInverseImage(), R.string.close_title)
        return true
    }

    override fun onHeaderMenuItemClicked(id: Int): Boolean {
        return when {
            id!=R.id.app_header_close ->super.onHeaderMenuItemClicked(id)
            else ->{
                AppSession.getInstance().apply {
                    setDidLinkPersonalProfile(false)
                    setLogOut(false)
                }
                Utils.handleActivityClose(this)
                finish()
                true
            }
        }
    }

    /**
     * Clearing the flags here as well as on close covers exits that never touch the close button,
     * such as the back key.
     */
    override fun onDestroy() {
        AppSession.getInstance().apply {
            setDidLinkPersonalProfile(false)
            setLogOut(false)
        }
        super.onDestroy()
    }
    fun setupHeader() {
        val isProfileLinkingEnabled = AppSession.getInstance().isDeviceSupported
        val isProfileLinked = AppSession.getInstance().isProfileLinked


        // Only a linked profile on a device that is not supported gets the authenticate title;
        // supported-and-linked and every unlinked case show the enable title.
        when{
            isProfileLinkingEnabled && isProfileLinked -> {
                setActionBarTitle(resources.getString(R.string.enable_profile_linking_title))
            }
            isProfileLinked -> {
                setActionBarTitle(resources.getString(R.string.authenticate_linked_profile_title))
            }
            else -> {
                setActionBarTitle(resources.getString(R.string.enable_profile_linking_title))

            }
        }
        headerManager.setShowBack(false)
        headerManager.setLeftImage(R.id.app_header_close, 0)
    }
}
