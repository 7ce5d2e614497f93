package com.banking.bankinglibrary.activities.fragment

import base.BankingFragment

/**
 * The mobile cash screen's fourth page type, which MobileCashActivity registers for its container
 * but no screen of the program opens; it has no content of its own.
 */
class MobileCashFragment : BankingFragment()
