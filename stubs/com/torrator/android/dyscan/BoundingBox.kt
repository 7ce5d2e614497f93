// Stand-in for the DyScan SDK's box of a detected character (see DyScan.kt), in the order
// top, left, bottom, right.
package com.torrator.android.dyscan

class BoundingBox(val y1: Float, val x1: Float, val y2: Float, val x2: Float)
