// Stand-in for the DyScan SDK's scanner (see DyScan.kt): no recognition model is loaded, so it
// finds no card in any frame.
package com.torrator.android.dyscan

import android.graphics.Bitmap

class CardScanner {
    /** The recognition model; none here, so frames are not scanned. */
    var frameRecognizer: Any? = null

    fun scanFrame(frame: Bitmap, fullFrame: Bitmap, options: ScanOptions): ScanOutput? = null

    companion object {
        var enabled: Boolean = true
        var directionEnabled: Boolean = false
    }
}

/** Options of a scan. */
class ScanOptions

/** What a scan found: the characters and, once read, the card. */
class ScanOutput(val chars: List<DetectedChar>, val card: CreditCard?)
