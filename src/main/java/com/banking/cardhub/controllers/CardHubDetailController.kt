/*
 * Shows a card hub detail screen whose fragment is chosen from the launching intent's extras. Both
 * onCreate and onNewIntent pass the intent to handleIntent. handleIntent asks CardHubHelper to
 * resolve a fragment and, when one arrives through the callback, swaps it into the
 * cardhub_fragment container. Resources come from CardHubHelper when that succeeds, else from the
 * default activity resources.
 */
package com.banking.cardhub.controllers

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.utils.AppTheme
import com.banking.bankinglibrary.utils.ColorConfig
import com.banking.cardhub.CardHubHelper
import com.banking.cardhub.R
import databinding.CardHubBinding

class CardHubDetailController : IFSActivityController() {

    private lateinit var binding: CardHubBinding

    override fun getCurrentNavigationItem() = StaticNavigationItem.ONDOT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardHubBinding.inflate(layoutInflater)
        setContentFromView(binding.root, true)
        setupToolbar()
        intent?.apply {
            handleIntent(this)
        }
    }

    /**
     * Any exception from the helper falls back to the activity's own resources, so lookups keep
     * working if the helper cannot supply them.
     */
    override fun getResources(): Resources {
        return try {
            val res: Resources = super.getResources()
            val context = applicationContext
            CardHubHelper.getSdkResources(res, context)
        } catch (e: Exception) {
            super.getResources()
        }
    }

    private fun showFragment(homeFragment: Fragment) {
        // replace drops whatever fragment was shown before, so a new intent swaps the screen
        // rather than stacking it.
        supportFragmentManager.beginTransaction().replace(R.id.cardhub_fragment, homeFragment)
            .commit()
    }

    private fun handleIntent(intent: Intent) {
        intent.extras?.apply {
            val controller = this@CardHubDetailController
            // The fragment is delivered through a callback; a null result leaves the current
            // content unchanged.
            CardHubHelper.resolveScreenFragment(this) {
                onHomeFragmentReady(controller, it)
            }
        }
    }

    private fun onHomeFragmentReady(controller: CardHubDetailController, it: Fragment?) {
        it?.run { controller.showFragment(this) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun setupToolbar(): Toolbar {
        val toolbar: Toolbar = binding.toolbarLayout.cardHubToolbar
        // Unlike CardHubController, this toolbar is also registered as the support action bar.
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(AppTheme.toolbarColor())
        toolbar.navigationIcon = ColorConfig.backIcon(AppTheme.toolbarIconColor())
        toolbar.setNavigationOnClickListener { navigateBack(this, it) }
        return toolbar
    }

    private fun navigateBack(controller: CardHubDetailController, view: View) {
        controller.onBackPressed()
    }
}
