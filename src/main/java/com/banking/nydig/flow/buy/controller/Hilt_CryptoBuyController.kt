package com.banking.nydig.flow.buy.controller

import com.banking.nydig.flow.base.CryptoBaseController

/** The base Hilt would generate for CryptoBuyController; hb.Injector fills its fields. */
abstract class Hilt_CryptoBuyController : CryptoBaseController()
