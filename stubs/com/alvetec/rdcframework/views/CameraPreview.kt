// Stand-in for the device camera behind the deposit screens' camera view (no camera here). When
// the screen focuses to take a picture, it takes the next picture from CameraPreview.pictures
// (which a test or the host fills) and hands its JPEG/PNG bytes to the camera screen, which then
// checks the image; with no picture left it reports a failed focus.
package com.alvetec.rdcframework.views

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import app.sytalio.CameraEventListener
import com.alvetec.rdcframework.activities.CameraActivity
import java.util.concurrent.ConcurrentLinkedQueue

class CameraPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var previewing: Boolean = false
        private set
    var flashMode: String = "off"
        private set

    fun startPreview(restart: Boolean) {
        previewing = true
    }

    fun stopPreview() {
        previewing = false
    }

    fun trySetFlashMode(mode: String): Boolean {
        flashMode = mode
        return true
    }

    fun focusOn(area: Rect, mode: Int) {
        val picture = pictures.poll()
        Handler(Looper.getMainLooper()).post {
            val listener = context as? CameraEventListener ?: return@post
            if (picture == null) {
                listener.onCameraReady()
                return@post
            }
            (context as? CameraActivity)?.decodeRawImage(picture)
            listener.onInstructionFinished()
        }
    }

    companion object {
        /** The pictures the camera takes next, in order. */
        @JvmField
        val pictures: ConcurrentLinkedQueue<ByteArray> = ConcurrentLinkedQueue()
    }
}
