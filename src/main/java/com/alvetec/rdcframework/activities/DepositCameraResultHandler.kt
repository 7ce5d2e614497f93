package com.alvetec.rdcframework.activities

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.alvetec.rdcframework.model.DepositModel

/**
 * Back from the camera: when it saved an image ("com.alvetec.deposit.image"), the deposit is
 * published again so the screen shows the new image.
 */
class DepositCameraResultHandler : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.data?.action != "com.alvetec.deposit.image") return
        val model = DepositModel.getInstance()
        model.deposit().value?.let { model.changed(it) }
    }
}
