/*
 * Feeds camera frames to the card scanner. A frame that passes the two early checks is copied into
 * a frame bitmap kept on the view. It is then cropped, inset and rotated to a scan region, brought
 * to 720x454 and scanned while holding the view's lock. On scanner output, the detected characters
 * are grouped into four corners, and their weighted centres set the frame timer's aspect ratio. A
 * brightness pass is then posted to the view's handler. That pass smooths luma over the last four
 * frames and drives the torch through the view's controller.
 */
package com.torrator.android.dyscan

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer
import kotlin.math.max
import kotlin.math.min

/**
 * Receives one ImageProxy per call from CameraX. The early checks close the image before
 * returning, so that later frames can be delivered.
 */
internal class FrameAnalyzer(
    private val view: DyScanView,
) : ImageAnalysis.Analyzer {

    /**
     * Requested analysis size. The code below reads the width and height from each image rather
     * than relying on this value.
     */
    override fun getDefaultTargetResolution(): Size {
        return Size(480, 360)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // Until a recognizer exists, frames are dropped unprocessed.
        if (view.scanner.frameRecognizer == null) {
            image.close()
            return
        }

        if (!CardScanner.enabled) {
            image.close()
            return
        }

        CardScanner.directionEnabled = view.directionAllowed && !view.isVertical()

        // The frame bitmap and the rotation are captured from the first processed frame. Every
        // later frame reuses them.
        if (view.frameBitmap == null) {
            view.rotation = image.imageInfo.rotationDegrees
            view.frameBitmap = Bitmap.createBitmap(
                image.width,
                image.height,
                Bitmap.Config.ARGB_8888,
            )
        }

        val b = view.frameBitmap!!
        val yBuffer = image.planes[0].buffer
        val crop = image.cropRect

        // Assuming yBuffer is filled and fully containing RGBA data:
        val width = image.width
        val height = image.height
        // Bytes per row are derived from the buffer size. For example, a capacity of 691200 over
        // 360 rows gives 1920, which is 480 pixels of 4 bytes each.
        val rowStride = yBuffer.capacity() / height // Calculate the row stride based on buffer size

        // Correct allocation for RGBA data
        val convertedBuffer = ByteBuffer.allocate(width * height * 4)


        // Copies the first width*4 bytes of every row. Any bytes between that and rowStride are
        // dropped.
        for (row in 0 until height) {
            for (col in 0 until width) {
                // Calculate the index of the pixel in the yBuffer
                val index = row * rowStride + col * 4 // 4 bytes per pixel (R, G, B, A)

                // Check if the index is within bounds before reading
                if (index + 3 < yBuffer.capacity()) {
                    // Read RGBA values from the yBuffer
                    val r = yBuffer.get(index)
                    val g = yBuffer.get(index + 1)
                    val b = yBuffer.get(index + 2)
                    val a = yBuffer.get(index + 3)

                    // Write RGBA values to the convertedBuffer
                    convertedBuffer.put(r)
                    convertedBuffer.put(g)
                    convertedBuffer.put(b)
                    convertedBuffer.put(a)
                } else {
                    // Out-of-range pixels are skipped
                    "Index out of bounds Index: $index, Capacity: ${yBuffer.capacity()}"
                }
            }
        }
        // The puts above leave the position at the end. Rewinding lets copyPixelsFromBuffer read
        // from the start.
        convertedBuffer.rewind()
        b.copyPixelsFromBuffer(convertedBuffer)

        // First crop, to the image's cropRect, with no rotation or scaling. Its size drives the
        // inset computed below.
        val bitmap = BitmapUtils.cropAndRotate(b, 0, crop, false)

        // bWidth takes the crop's height and bHeight its width, so rect below spans the whole
        // crop.
        val bWidth = bitmap.height
        val bHeight = bitmap.width

        // Integer division, so a 480x360 crop gives 1. The branch below runs only when the width
        // is at least four times the height.
        val aspectRatio = bHeight / bWidth
        val rect = Rect(0, 0, bHeight, bWidth)

        // biggest is the full frame's shorter side. smallest and biggest2 are the crop's shorter
        // and longer sides; the three feed the offsets computed below.
        val biggest = min(b.width, b.height)
        val smallest = min(bitmap.width, bitmap.height)
        val biggest2 = max(bitmap.width, bitmap.height)

        val bigRect = Rect(0, 0, b.width, b.height)

        // previewScale is the share of the preview's width lying outside the scan area, and scale
        // is the share of its height. For example, a 1000-wide preview with an 800-wide scan area
        // gives 0.2.
        var (previewScale, scale) = view.scanLayout.run {
            Pair(
                (previewView.width - scanWidth()) / previewView.width,
                (previewView.height - scanHeight()) / previewView.height,
            )
        }

        // For very wide crops, previewScale switches to half the height share and scale to the
        // width share.
        if (aspectRatio > 3) {
            view.scanLayout.run {
                previewScale = (
                    (previewView.height - scanHeight()) / previewView.height / 2f
                    )
                scale = (previewView.width - scanWidth()) / previewView.width
            }
        }

        // Vertical layouts trim a further tenth along scale's axis.
        if (view.isVertical()) {
            scale += 0.1f
        }

        // Each side is inset by half the share. For rotations of 90 or 270, scale applies
        // horizontally. For example, a 480-wide crop with scale 0.2 loses 48 pixels on the left
        // and 48 on the right.
        when (view.rotation) {
            90, 270 -> rect.inset(
                (bHeight * scale / 2).toInt(),
                (bWidth * previewScale / 2).toInt(),
            )

            else ->
                rect.inset(
                    (bHeight * previewScale / 2).toInt(),
                    (bWidth * scale / 2).toInt(),
                )
        }

        // The whole frame rotated but unscaled. It is passed to the scanner alongside the scan
        // region.
        val bitmap2 = BitmapUtils.cropAndRotate(
            b,
            view.rotation,
            bigRect,
            false,
        )

        // The inset scan region, rotated to the view's rotation and, when vertical, scaled to a
        // height of 454.
        val bitmap3 = BitmapUtils.cropAndRotate(
            bitmap,
            view.rotation,
            rect,
            view.isVertical(),
        )

        // Places the scan region centred inside the rotated frame. Each term is half a size
        // difference. The scan layout stores the result together with the region's size.
        val offsetY: Float =
            (bitmap2.height - biggest2).toFloat() / 2 +
                (biggest2.toFloat() - bitmap3.height.toFloat()) / 2
        val offsetX: Float =
            (smallest.toFloat() - bitmap3.width.toFloat()) / 2 +
                (biggest.toFloat() - smallest.toFloat()) / 2

        view.scanLayout.run {
            frameWidth = bitmap3.width
            frameHeight = bitmap3.height
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        // In the vertical case, the 454-high region is centred on a white 720x454 canvas without
        // stretching. Otherwise it is stretched to 720x454.
        val scaledBitmap: Bitmap? = if (view.isVertical()) {
            val transformedBitmap = Bitmap.createBitmap(720, 454, bitmap3.config!!)
            transformedBitmap.eraseColor(Color.WHITE)
            Canvas(transformedBitmap).drawBitmap(
                bitmap3,
                360f - bitmap3.width / 2f,
                0f,
                null,
            )
            transformedBitmap
        } else {
            Bitmap.createScaledBitmap(bitmap3, 720, 454, true)
        }

        if (scaledBitmap == null) {
            view.reportError("Failed to scale bitmap")
            return
        }

        // The scanner runs under view.lock, so it never overlaps other code synchronized on that
        // lock.
        val output =
            synchronized(view.lock) {
                view.scanner.scanFrame(
                    scaledBitmap,
                    bitmap2,
                    view.scanOptions,
                )
            }

        // The pixel data already lives in bitmaps by this point. Nothing after this line reads the
        // image.
        image.close()

        if (output != null) {
            view.notifyOutput(output)
            view.showOutput(output)
            // item.group() must return 0 to 3, or the indexing below throws.
            val densityItems = MutableList<MutableList<DetectedChar>>(
                4,
            ) { mutableListOf<DetectedChar>() }
            for (item in output.chars) {
                densityItems[item.group()].add(item)
            }
            val approximateCenters = arrayOfNulls<ScanPoint>(4)
            for (i in 0..3) {
                val items = densityItems[i]
                if (items.isEmpty()) continue
                // calculate positions based on the average
                var totalX = 0f
                var totalY = 0f
                var totalTop = 0f
                var totalLeft = 0f
                var totalWeight = 0f
                // Weighted mean of each box coordinate. For example, x1 values 10 (weight 1) and
                // 40 (weight 2) average to (10+80)/3 = 30. If all weights are 0, the means are
                // NaN.
                for (j in items) {
                    val weight = j.weight
                    val box = j.box
                    totalWeight += weight
                    totalTop += box.y1 * weight
                    totalX += box.x1 * weight
                    totalLeft += box.y2 * weight
                    totalY += box.x2 * weight
                }
                val average = BoundingBox(
                    totalTop / totalWeight,
                    totalX / totalWeight,
                    totalLeft / totalWeight,
                    totalY / totalWeight,
                )
                // Centre of the averaged box for this group.
                val centerX = (average.x1 + average.x2) / 2f
                val centerY = (average.y1 + average.y2) / 2f

                approximateCenters[i] = ScanPoint(centerX, centerY)
            }

            // Group indices map to corners as follows: 0 top-left, 1 bottom-left, 2 top-right, 3
            // bottom-right.
            val topLeft = approximateCenters[0]
            val bottomLeft = approximateCenters[1]
            val topRight = approximateCenters[2]
            val bottomRight = approximateCenters[3]

            // Horizontal distance between the two top centres. It is null if either corner had no
            // characters.
            val xDiffUpper = if (topLeft != null && topRight != null) {
                topRight.x - topLeft.x
            } else {
                null
            }

            val xDiffLower = if (bottomLeft != null && bottomRight != null) {
                bottomRight.x - bottomLeft.x
            } else {
                null
            }

            val yDiffLeft = if (topLeft != null && bottomLeft != null) {
                bottomLeft.y - topLeft.y
            } else {
                null
            }

            val yDiffRight = if (topRight != null && bottomRight != null) {
                bottomRight.y - topRight.y
            } else {
                null
            }

            // Averages the upper and lower spans when both exist, otherwise uses whichever exists.
            // For example, 0.6 and 0.5 give 0.55. The result is null if neither exists.
            val xDiff = if (xDiffUpper != null) {
                if (xDiffLower != null) {
                    (xDiffUpper + xDiffLower) / 2f
                } else {
                    xDiffUpper
                }
            } else {
                xDiffLower
            }

            val yDiff = if (yDiffLeft != null) {
                if (yDiffRight != null) {
                    (yDiffLeft + yDiffRight) / 2f
                } else {
                    yDiffLeft
                }
            } else {
                yDiffRight
            }

            // The spans are converted to scan-area units, and their ratio becomes the timer's
            // scale. For example, 0.5 × 800 = 400 and 0.4 × 500 = 200 give 2.0. The scale is left
            // unchanged unless both spans exist.
            if (xDiff != null && yDiff != null) {
                val scanRectWidth: Float = xDiff * view.scanLayout.scanWidth()
                val scanRectHeight: Float = yDiff * view.scanLayout.scanHeight()
                view.frameTimer.scale = scanRectWidth / scanRectHeight
            }
        }

        // The brightness check runs later on the view's handler, not in the analysis call.
        view.handler.post {
            updateBrightness(bitmap3)
        }

        // Ticked on every frame that reached scanning, whether or not output was found.
        view.frameTimer.ticker.tick()
    }

    /**
     * Average luma of the last three frames, newest in recentLuma. Because they start at 0, the
     * first frames' smoothed value is pulled down.
     */
    private var olderLuma: Int = 0
    private var previousLuma: Int = 0
    private var recentLuma: Int = 0

    private fun updateBrightness(bitmap: Bitmap) {
        val pixels = IntArray(bitmap.height * bitmap.width)
        bitmap.getPixels(
            pixels,
            0,
            bitmap.width,
            0,
            0,
            bitmap.width,
            bitmap.height,
        )

        var rSum = 0
        var gSum = 0
        var bSum = 0
        var pixelCount = 0

        // Samples every 10000th pixel. For example, a 300000-pixel image gives 30 samples.
        for (i in pixels.indices step 10000) {
            val pixel = pixels[i]
            rSum += Color.red(pixel)
            gSum += Color.green(pixel)
            bSum += Color.blue(pixel)
            pixelCount++
        }

        // Mean over the sampled pixels and all three channels, in the 0 to 255 range.
        val averageLuma = (rSum + gSum + bSum) / (pixelCount * 3)

        // Weights 1, 2, 2 and 1 over six. For example, 60, 60, 90 and 120 give (60+120+180+120)/6
        // = 80.
        val current =
            ((olderLuma * 1.0 + previousLuma * 2.0 + recentLuma * 2.0 + averageLuma * 1.0) / 6.0)
                .toInt()
        olderLuma = previousLuma
        previousLuma = recentLuma
        recentLuma = averageLuma

        // Records, once, the time from the timer's start to the first non-zero smoothed luma.
        if (current > 0 && view.frameTimer.firstFrameTime == null) {
            view.frameTimer.firstFrameTime =
                SystemClock.elapsedRealtime() - view.frameTimer.startTime
        }

        val brightness = view.lightReading.brightness

        // With a sensor reading and auto-adjust on, the torch turns on at or below 150 and off at
        // or above 300. The gap between the two thresholds keeps it from flipping on every frame.
        if (brightness != null && view.autoAdjust) {
            if (brightness <= 150f && !view.controller.isTorchOn()) {
                if (CardScanner.enabled) {
                    view.controller.toggleTorch()
                }
            }
            if (brightness >= 300f && view.controller.isTorchOn()) {
                if (CardScanner.enabled) {
                    view.controller.toggleTorch()
                }
            }
        } else {
            // Without a reading, two consecutive smoothed values must both be at most 65 to turn
            // the torch on, or both at least 150 to turn it off. A lastBrightness of 0 means no
            // earlier value.
            if (view.lastBrightness != 0 &&
                view.lastBrightness <= 65f &&
                current <= 65f &&
                view.autoAdjust &&
                !view.controller.isTorchOn()
            ) {
                if (CardScanner.enabled) {
                    view.controller.toggleTorch()
                }
            }

            if (view.lastBrightness != 0 &&
                view.lastBrightness >= 150f &&
                current >= 150f &&
                view.autoAdjust &&
                view.controller.isTorchOn()
            ) {
                if (CardScanner.enabled) {
                    view.controller.toggleTorch()
                }
            }
        }

        // Overexposure is set above 150 and cleared below 100. Clearing turns the torch on, and
        // while it is set the torch is forced off on every pass. This runs regardless of
        // auto-adjust or CardScanner.enabled.
        if (current > 150) {
            view.overexposed = true
        } else if (view.overexposed && current < 100) {
            view.overexposed = false
            view.controller.setTorch(true)
        }
        if (view.overexposed) {
            view.controller.setTorch(false)
        }

        // Saved for the next pass's two-frame comparison.
        view.lastBrightness = current
    }
}
