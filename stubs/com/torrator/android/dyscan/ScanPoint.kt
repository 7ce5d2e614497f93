// Stand-in for the DyScan SDK's point on the scan window (see DyScan.kt).
package com.torrator.android.dyscan

class ScanPoint(val x: Float, val y: Float)
