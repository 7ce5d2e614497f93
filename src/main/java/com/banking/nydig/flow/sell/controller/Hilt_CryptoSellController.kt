package com.banking.nydig.flow.sell.controller

import com.banking.nydig.flow.base.CryptoBaseController

/** The base Hilt would generate for CryptoSellController; vb.ActivitySetup fills its fields. */
abstract class Hilt_CryptoSellController : CryptoBaseController()
