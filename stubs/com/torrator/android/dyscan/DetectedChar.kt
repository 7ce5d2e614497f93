// Stand-in for the DyScan SDK's detected character (see DyScan.kt): its box, its weight and the
// corner of the card (0 to 3) it belongs to.
package com.torrator.android.dyscan

class DetectedChar(val box: BoundingBox, val weight: Float, private val corner: Int) {
    fun group(): Int = corner
}
