// Stand-in for the DyScan SDK's scanned card (see DyScan.kt).
package com.torrator.android.dyscan

class CreditCard(val cardNumber: String, val expiryMonth: Int, val expiryYear: Int)
