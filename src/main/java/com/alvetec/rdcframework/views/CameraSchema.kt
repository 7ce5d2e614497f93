package com.alvetec.rdcframework.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.alvetec.rdcframework.R
import java.text.NumberFormat
import java.util.Locale

/**
 * The deposit screens' look: colours, fonts, text styles and a few display switches. The host may
 * change it before the screens open; the defaults come from the rdc colour resources.
 */
class CameraSchema private constructor() {
    var themeResId: Int = 0
    var titleTypeface: Typeface? = null
    var labelTypeface: Typeface? = null
    var buttonTypeface: Typeface? = null
    var colorMode: Boolean = false
    var useAccentColor: Boolean = true
    var showDividers: Boolean = true
    var showGuidance: Boolean = true
    var hintAnimationEnabled: Boolean = true
    val style: Int = R.style.RDCText
    private val currency: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)

    fun themeResId(): Int = themeResId
    fun titleTypeface(): Typeface? = titleTypeface
    fun labelTypeface(): Typeface? = labelTypeface
    fun buttonTypeface(): Typeface? = buttonTypeface
    fun fontSettings(): Typeface? = labelTypeface
    fun isColorMode(): Boolean = colorMode
    fun useAccentColor(): Boolean = useAccentColor
    fun showDividers(): Boolean = showDividers
    fun showGuidance(): Boolean = showGuidance
    fun isHintAnimationEnabled(): Boolean = hintAnimationEnabled
    fun currencyFormat(): NumberFormat = currency
    fun getCurrencyFormat(): NumberFormat = currency

    fun getTextStyle(): Int = R.style.RDCText
    fun getLabelStyle(): Int = R.style.RDCText_Label
    fun getInputStyle(): Int = R.style.RDCText_Input

    fun density(context: Context): Float = context.resources.displayMetrics.density
    fun getDensity(context: Context): Float = density(context)
    fun previewWidth(context: Context): Float = context.resources.configuration.screenWidthDp * 0.8f
    fun getBorderWidth(context: Context): Float = 2 * density(context)

    private fun color(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    fun accentColor(context: Context): Int = color(context, R.color.rdcColorAccent)
    fun getAccentColor(context: Context): Int = accentColor(context)
    fun getPrimaryColor(context: Context): Int = color(context, R.color.rdcColorPrimary)
    fun getColor(context: Context): Int = getPrimaryColor(context)
    fun textColor(context: Context): Int = color(context, R.color.rdcColorText)
    fun iconColor(context: Context): Int = textColor(context)
    fun dialogIconColor(context: Context): Int = accentColor(context)
    fun tintColor(context: Context): Int = Color.WHITE
    fun toolbarColor(context: Context): Int = color(context, R.color.rdcColorToolbar)
    fun cautionColor(context: Context): Int = getWarningColor(context)
    fun getCardBackgroundColor(context: Context): Int = color(context, R.color.rdcColorCheckBackground)
    fun getDefaultColor(context: Context): Int = color(context, R.color.rdcColorDefault)
    fun getLabelTextColor(context: Context): Int = getDefaultColor(context)
    fun getErrorColor(context: Context): Int = getErrorColorValue()
    fun getWarningColor(context: Context): Int = getWarningColorValue()
    fun getSuccessColor(context: Context): Int = 0xFF2E7D32.toInt()
    fun getErrorColorValue(): Int = 0xFFC62828.toInt()
    fun getWarningColorValue(): Int = 0xFFEF6C00.toInt()

    companion object {
        private val shared = CameraSchema()

        @JvmStatic
        fun getInstance(): CameraSchema = shared

        @JvmStatic
        fun instance(): CameraSchema = shared
    }
}
