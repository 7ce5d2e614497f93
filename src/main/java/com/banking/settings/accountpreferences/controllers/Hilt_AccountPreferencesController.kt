package com.banking.settings.accountpreferences.controllers

import com.banking.bankinglibrary.controller.IFSActivityController

/** The base Hilt would generate for AccountPreferencesController; it has nothing to inject. */
abstract class Hilt_AccountPreferencesController : IFSActivityController()
