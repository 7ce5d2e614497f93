package tooltips

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/**
 * A hint shown once under a view of the deposit screen. Dismissing it writes its preference key
 * to false in "RDCSettings", so it is not shown again.
 */
class DepositTooltip private constructor(private val context: Context, private val key: String?, private val popup: PopupWindow) {

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    class Builder(private val context: Context) {
        private var key: String? = null
        private var icon: Int = 0
        private var message: String = ""
        private var arrowPosition: Float = 0.5f
        private var anchor: View? = null

        fun preferenceKey(key: String) = apply { this.key = key }
        fun icon(resId: Int) = apply { icon = resId }
        fun message(message: String) = apply { this.message = message }
        fun arrowPosition(position: Float) = apply { arrowPosition = position }
        fun anchor(view: View) = apply { anchor = view }

        fun show(): DepositTooltip? {
            val view = anchor ?: return null
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.HORIZONTAL
            if (icon != 0) {
                val image = AppCompatImageView(context)
                image.setImageResource(icon)
                layout.addView(image)
            }
            val text = TextView(context)
            text.text = message
            layout.addView(text)
            val popup = PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
            val tooltip = DepositTooltip(context, key, popup)
            popup.setOnDismissListener {
                active = null
                key?.let { show(context, it) }
            }
            layout.setOnClickListener { tooltip.dismiss() }
            val offset = ((arrowPosition - 0.5f) * view.width).toInt()
            popup.showAsDropDown(view, offset, 0, Gravity.START)
            active = tooltip
            return tooltip
        }
    }

    companion object {
        @Volatile
        private var active: DepositTooltip? = null

        @JvmStatic
        fun isActive(): Boolean = active != null

        @JvmStatic
        fun shouldShow(context: Context, key: String): Boolean =
            context.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE).getBoolean(key, true)

        /** Records that the hint under [key] has been seen. */
        @JvmStatic
        fun show(context: Context, key: String) {
            context.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE).edit().putBoolean(key, false).apply()
        }
    }
}
