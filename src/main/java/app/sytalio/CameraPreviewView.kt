/*
 * Declares camera preview controls on a LifecycleOwner: mode, capture, preview, reset.
 */
package app.sytalio

import androidx.lifecycle.LifecycleOwner

interface CameraPreviewView: LifecycleOwner {
    fun setCameraMode(isFront: Boolean, autoMode: Boolean)
    fun startCapture()
    fun showPreview()
    fun reset()
}
