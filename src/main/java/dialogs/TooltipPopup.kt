package dialogs

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/**
 * The camera screen's hint next to its info button, shown until the user has seen the
 * instructions (its preference key in "RDCSettings" turns false).
 */
class TooltipPopup private constructor(private val popup: PopupWindow) {
    val isShowing: Boolean
        get() = popup.isShowing

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    class Builder(private val context: Context) {
        private var key: String? = null
        private var icon: Int = 0
        private var message: String = ""
        private var widthRatio: Float = 0.9f
        private var anchor: View? = null

        fun setPreferenceKey(key: String) = apply { this.key = key }
        fun setIcon(resId: Int) = apply { icon = resId }
        fun setMessage(message: String) = apply { this.message = message }
        fun setWidthRatio(ratio: Float) = apply { widthRatio = ratio }
        fun setAnchor(view: View) = apply { anchor = view }

        /** Shows the hint, or nothing (null) when its key says it was seen. */
        fun show(): TooltipPopup? {
            val view = anchor ?: return null
            val prefKey = key
            if (prefKey != null && !context.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE).getBoolean(prefKey, true)) {
                return null
            }
            val layout = LinearLayout(context)
            if (icon != 0) {
                val image = AppCompatImageView(context)
                image.setImageResource(icon)
                layout.addView(image)
            }
            val text = TextView(context)
            text.text = message
            layout.addView(text)
            val width = (context.resources.displayMetrics.widthPixels * widthRatio).toInt()
            val popup = PopupWindow(layout, width, LinearLayout.LayoutParams.WRAP_CONTENT, false)
            val tooltip = TooltipPopup(popup)
            layout.setOnClickListener { tooltip.dismiss() }
            popup.showAsDropDown(view)
            return tooltip
        }
    }

    companion object {
        /** Records that the hint under [key] need not be shown again. */
        @JvmStatic
        fun updateTooltipSetting(context: Context, key: String) {
            context.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE).edit().putBoolean(key, false).apply()
        }
    }
}
