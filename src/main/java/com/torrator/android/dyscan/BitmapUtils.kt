/*
 * Cuts a rectangle out of a bitmap and rotates it by the given angle. In the vertical case it also
 * scales the result so that its final height is 454 pixels. It returns a new, filtered bitmap.
 */
package com.torrator.android.dyscan

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect

internal object BitmapUtils {
    fun cropAndRotate(
        bitmap: Bitmap,
        rotation: Int,
        cropRect: Rect,
        isVertical: Boolean,
    ): Bitmap {
        val matrix = Matrix()

        // Rotate the bitmap.
        matrix.preRotate(rotation.toFloat())

        if (isVertical) {
            if (rotation == 90 || rotation == 270) {
                // After a 90 or 270 degree turn, the crop's width becomes the output height. Both
                // axes are therefore scaled by 454 over the width, so a 227-pixel-wide crop is
                // doubled.
                matrix.postScale(454f / cropRect.width(), 454f / cropRect.width())
            } else {
                matrix.postScale(454f / cropRect.height(), 454f / cropRect.height())
            }
        }

        // Apply the modified matrix to the cropped bitmap

        val rotatedBitmap = Bitmap.createBitmap(
            bitmap,
            cropRect.left,
            cropRect.top,
            cropRect.width(),
            cropRect.height(),
            matrix,
            true,
        )
        return rotatedBitmap
    }
}
