/*
 * Draws an instruction's number inside a small circle in the leading margin of the instruction's
 * first line, and reserves room for the circle plus a gap before the text.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Puts a numbered circle before an instruction: the number is [index] + 1 followed by
 * [separator]; the emphasised instruction's circle is filled in [emphasisColor], the others are
 * outlined in [baseColor].
 */
class NumberedBulletSpan(
    private val size: Int,
    private val index: Int,
    private val separator: String,
    private val emphasized: Boolean,
    private val baseColor: Int,
    private val emphasisColor: Int
) : LeadingMarginSpan {

    /**
     * The margin is the circle's width plus half of it as a gap; for example, a size of 40 gives a
     * 60-pixel margin.
     */
    override fun getLeadingMargin(first: Boolean): Int = size + size / 2

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // Wrapped lines of the same instruction still get the margin, but no circle.
        if (!first) return
        val oldStyle = paint.style
        val oldColor = paint.color
        val radius = size / 2f
        // dir is 1 for left-to-right text and -1 for right-to-left, so the centre always sits one
        // radius inward from the margin edge x.
        val cx = x + dir * radius
        val cy = (top + bottom) / 2f
        paint.color = if (emphasized) emphasisColor else baseColor
        paint.style = if (emphasized) Paint.Style.FILL else Paint.Style.STROKE
        // Shrinking the radius by one pixel keeps the outline inside the reserved square.
        canvas.drawCircle(cx, cy, radius - 1, paint)
        paint.style = Paint.Style.FILL
        paint.color = if (emphasized) 0xFFFFFFFF.toInt() else baseColor
        val label = (index + 1).toString() + separator
        // The label is centred on the circle; for example, index 2 with separator "." draws "3.".
        canvas.drawText(label, cx - paint.measureText(label) / 2, baseline.toFloat(), paint)
        // The same paint then draws the line's text, so its style and colour are put back.
        paint.style = oldStyle
        paint.color = oldColor
    }
}
