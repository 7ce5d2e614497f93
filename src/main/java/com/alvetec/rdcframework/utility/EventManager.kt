package com.alvetec.rdcframework.utility

/**
 * Passes the deposit screens' user events to the listener the host sets (for its analytics).
 */
object EventManager {
    enum class RDCUserEvents {
        deleteItem, setCameraFlashAuto, setCameraFlashOff, setCameraFlashOn, setCameraModeAutomatic,
        setCameraModeManual, submitDeposit, submitDepositCancel, takePhotos, takePhotosAccept,
        takePhotosBack, takePhotosCancel, takePhotosDelete, takePhotosFront, viewCameraInstructionBack,
        viewCameraInstructionFront, viewCameraPreview, viewHistory, viewItemErrors, viewTerms
    }

    fun interface Listener {
        fun onEvent(event: RDCUserEvents)
    }

    @Volatile
    private var listener: Listener? = null

    @JvmStatic
    fun setListener(listener: Listener?) { this.listener = listener }

    @JvmStatic
    fun logEvent(event: RDCUserEvents) {
        listener?.onEvent(event)
    }
}
