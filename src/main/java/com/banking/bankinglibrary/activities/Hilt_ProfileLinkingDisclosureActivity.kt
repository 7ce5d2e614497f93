package com.banking.bankinglibrary.activities

import android.os.Bundle
import com.banking.bankinglibrary.controller.IFSActivityController
import routing.Router

/** The base Hilt would generate for ProfileLinkingDisclosureActivity: it injects the screen's router before onCreate. */
abstract class Hilt_ProfileLinkingDisclosureActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        (this as ProfileLinkingDisclosureActivity).viewModel = Router()
        super.onCreate(savedInstanceState)
    }
}
