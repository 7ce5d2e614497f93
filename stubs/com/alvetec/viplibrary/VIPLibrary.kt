// Stand-in for the cheque image-check library (native code, not available here). analyzeImage
// crops nothing and reads no MICR line: it hands back the picture in colour and as black and
// white (thresholded at the given contrast), each also as PNG bytes, and reports "ImageTooSmall"
// for a picture under 200 x 80 pixels. testRearEndorsement passes whenever text is expected.
package com.alvetec.viplibrary

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class VIPLibrary {
    fun analyzeImage(image: Bitmap, checkBounds: Rect?, searchRegion: RectF, contrast: Float): JSONObject {
        val results = JSONObject()
        if (image.width < 200 || image.height < 80) {
            results.put("errors", JSONArray().put("ImageTooSmall"))
            return results
        }
        val color = image.copy(Bitmap.Config.ARGB_8888, false)
        val bw = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val threshold = (255 * contrast).toInt()
        val pixels = IntArray(image.width * image.height)
        color.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        for (i in pixels.indices) {
            val p = pixels[i]
            val luma = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000
            pixels[i] = if (luma >= threshold) Color.WHITE else Color.BLACK
        }
        bw.setPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        results.put("imageColor", color)
        results.put("imageBW", bw)
        results.put("imageColorData", png(color))
        results.put("imageBWData", png(bw))
        return results
    }

    private fun png(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    companion object {
        @JvmStatic
        fun testRearEndorsement(
            image: Bitmap, words: Array<String>?, flags: Int, keyword: String?, text: String?
        ): RearEndorsementTest.IURearEndorsement =
            if (text.isNullOrEmpty()) RearEndorsementTest.IURearEndorsement.VIP_ENDORSEMENT_TEST_NOT_TESTED
            else RearEndorsementTest.IURearEndorsement.VIP_ENDORSEMENT_TEST_PASSED
    }
}
