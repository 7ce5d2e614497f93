package com.alvetec.rdcframework.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The history icon with a red badge counting the deposits held for review (none when 0).
 */
class DepositBadgeDrawable(context: Context, resources: Resources, private val icon: Bitmap, private val count: Int) : Drawable() {
    private val badge = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 10 * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(icon, null, bounds, null)
        if (count <= 0) return
        val radius = bounds.width() / 4f
        val cx = bounds.right - radius
        val cy = bounds.top + radius
        canvas.drawCircle(cx, cy, radius, badge)
        canvas.drawText(if (count > 9) "9+" else count.toString(), cx, cy + text.textSize / 3, text)
    }

    override fun getIntrinsicWidth(): Int = icon.width
    override fun getIntrinsicHeight(): Int = icon.height
    override fun setAlpha(alpha: Int) { badge.alpha = alpha; text.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { badge.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
