package com.banking.nydig.flow.tradeconfirm.controller

import com.banking.nydig.flow.base.CryptoBaseController

/** The base Hilt would generate for CryptoTradeConfirmController; InjectionHelper fills its fields. */
abstract class Hilt_CryptoTradeConfirmController : CryptoBaseController()
