// Stand-in for the DyScan SDK's camera view (see DyScan.kt): it opens no camera and its scanner
// finds no card, so the result listener is never told of a card.
package com.torrator.android.dyscan

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class DyScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface DyScanResultListener {
        fun onSuccess(card: CreditCard)
        fun onFailure(errorCode: Int)
    }

    private var resultListener: DyScanResultListener? = null
    internal val scanner = CardScanner()
    internal val scanOptions = ScanOptions()
    internal val lock = Any()
    internal val scanLayout = ScanLayout(View(context).also { addView(it) })
    internal val frameTimer = FrameTimer()
    internal val lightReading = LightReading()
    internal val controller = TorchController()
    internal var directionAllowed = false
    internal var autoAdjust = true
    internal var frameBitmap: Bitmap? = null
    internal var lastBrightness = 0
    internal var overexposed = false

    /** The camera frame's rotation in degrees (not the view's own rotation). */
    @get:JvmName("getFrameRotation")
    @set:JvmName("setFrameRotation")
    internal var rotation: Int = 0

    fun setResultListener(listener: DyScanResultListener?) {
        resultListener = listener
    }

    fun setSidewaysScanningEnabled(enabled: Boolean) {
        directionAllowed = enabled
    }

    fun onPermissionsGranted() {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {
        resultListener = null
    }

    internal fun isVertical(): Boolean = height > width

    internal fun reportError(message: String) {
        resultListener?.onFailure(ERROR_SCAN)
    }

    internal fun notifyOutput(output: ScanOutput) {
        output.card?.let { resultListener?.onSuccess(it) }
    }

    internal fun showOutput(output: ScanOutput) {}

    companion object {
        const val ERROR_SCAN = 1
    }
}

/** The scan window over the camera preview. */
internal class ScanLayout(val previewView: View) {
    var frameWidth = 0
    var frameHeight = 0
    var offsetX = 0f
    var offsetY = 0f

    fun scanWidth(): Float = previewView.width * 0.85f

    fun scanHeight(): Float = scanWidth() / 1.586f
}

/** Times the frames that reach the scanner. */
internal class FrameTimer {
    val startTime: Long = SystemClock.elapsedRealtime()
    var firstFrameTime: Long? = null
    var scale = 1f
    val ticker = Ticker()

    class Ticker {
        var count = 0
            private set

        fun tick() {
            count++
        }
    }
}

/** The light sensor's reading; none here. */
internal class LightReading {
    var brightness: Float? = null
}

/** The torch; there is none here, so only its state is kept. */
internal class TorchController {
    private var torchOn = false

    fun isTorchOn(): Boolean = torchOn

    fun toggleTorch() {
        torchOn = !torchOn
    }

    fun setTorch(on: Boolean) {
        torchOn = on
    }
}
