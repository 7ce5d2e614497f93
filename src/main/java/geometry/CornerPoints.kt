package geometry

import android.graphics.Point
import kotlin.math.abs
import kotlin.math.atan2

/**
 * The four corners of a check as the camera overlay last saw them.
 */
class CornerPoints {
    private val topLeft = Point()
    private val topRight = Point()
    private val bottomLeft = Point()
    private val bottomRight = Point()

    fun topLeft(): Point = topLeft
    fun topRight(): Point = topRight
    fun bottomLeft(): Point = bottomLeft
    fun bottomRight(): Point = bottomRight

    companion object {
        /** The angle in degrees (0..180) at [vertex] between the lines to [a] and [b]. */
        @JvmStatic
        fun angle(vertex: Point, a: Point, b: Point): Double {
            val first = atan2((a.y - vertex.y).toDouble(), (a.x - vertex.x).toDouble())
            val second = atan2((b.y - vertex.y).toDouble(), (b.x - vertex.x).toDouble())
            var degrees = abs(Math.toDegrees(first - second))
            if (degrees > 180) degrees = 360 - degrees
            return degrees
        }
    }
}
