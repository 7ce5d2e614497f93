package com.banking.bankinglibrary.activities

import com.banking.bankinglibrary.controller.IFSActivityController

/** The base Hilt would generate for LinkPersonalProfileActivity, which injects nothing. */
abstract class Hilt_LinkPersonalProfileActivity : IFSActivityController()
