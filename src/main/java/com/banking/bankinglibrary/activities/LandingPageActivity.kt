/*
 * Shows a menu group's landing page. It reads MENU_GROUP from the intent, takes the title from the
 * matching SectionItem, and passes the group to a new LandingPageFragment that is added to the
 * inflated container.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.view.View
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.LandingPageFragment
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.model.JSON.navigation.item.SectionItem
import navigation.NavigationManager

class LandingPageActivity : IFSActivityController() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launch from the bottom navigation keeps supportsBack set and hides the action bar back
        // button.
        val isBottomNavigationMenuItem = getIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false)
        supportsBack = isBottomNavigationMenuItem
        actionBarWrapper.setBackButtonEnabled(!isBottomNavigationMenuItem)

        setLogoutVisibility(View.VISIBLE)

        val layoutId: Int = R.layout.landing_page_activity_layout
        val containerId: Int = R.id.landing_page_fragment
        inflateWithFragmentIds(layoutId, intArrayOf(containerId))

        val landingPageFragment: LandingPageFragment = LandingPageFragment()
        val group: String? = getIntent().getStringExtra("MENU_GROUP")
        // A missing group, or an item that is not a SectionItem, leaves the title null, and null
        // is passed to setActionBarTitle as is.
        val sectionItem: Item? = if (group != null) NavigationManager.findItemByGroup(group) else null
        val title: String? = (sectionItem as? SectionItem)?.fetchLabel()

        setActionBarTitle(title)

        val args: Bundle = Bundle()
        args.putString("MENU_GROUP", group)
        landingPageFragment.setArguments(args)

        // Ensure fragment is registered and added
        registerFragment(landingPageFragment, containerId)
        // The add comes after inflateWithFragmentIds so the container exists, and the group is
        // already in the fragment's arguments before the commit.
        supportFragmentManager.beginTransaction()
            .add(containerId, landingPageFragment)
            .commit()
    }
}
