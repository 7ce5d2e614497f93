package com.banking.bankinglibrary.activities

import android.os.Bundle
import com.banking.bankinglibrary.activities.fragment.ProfileLinkingDisclosureConfigSetter
import com.banking.bankinglibrary.activities.fragment.ProfileLinkingDisclosureFragment
import com.banking.bankinglibrary.controller.IFSActivityController
import routing.Router

/**
 * The base Hilt would generate for ProfileLinkingDisclosureActivity: it injects the screen's router
 * before onCreate, and the disclosure fragment's router as the fragment attaches.
 */
abstract class Hilt_ProfileLinkingDisclosureActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val router = Router()
        (this as ProfileLinkingDisclosureActivity).viewModel = router
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is ProfileLinkingDisclosureFragment) {
                ProfileLinkingDisclosureConfigSetter.setConfig(fragment, router)
            }
        }
        super.onCreate(savedInstanceState)
    }
}
