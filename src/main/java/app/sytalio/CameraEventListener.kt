/*
 * Declares callbacks for camera readiness and for finishing the instructions.
 */
package app.sytalio

interface CameraEventListener {
    fun onCameraReady()
    fun onInstructionFinished()
}
