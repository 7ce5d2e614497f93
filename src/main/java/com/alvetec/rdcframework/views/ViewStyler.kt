/*
 * Stateless helpers for the deposit screens: tint a drawable resource and optionally render it
 * into a bitmap, apply a text style or typeface when one is given, read display metrics, resolve a
 * theme colour, and hide the soft keyboard. The duplicate-named methods are aliases that delegate
 * to a single implementation, so changing tintedDrawable, applyStyle or applyTypeface changes
 * their aliases too.
 */
package com.alvetec.rdcframework.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat

/**
 * Small helpers the deposit screens use to tint icons and style text after CameraSchema.
 */
object ViewStyler {
    @JvmStatic
    fun tintedDrawable(context: Context, resId: Int, color: Int): Drawable? {
        // A missing resource gives null, and each caller below handles that case.
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        // The mutate call gives this drawable its own state, so the tint does not reach other
        // drawables loaded from the same resource.
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    @JvmStatic
    fun tintDrawable(context: Context, resId: Int, color: Int): Drawable? = tintedDrawable(context, resId, color)

    @JvmStatic
    fun getTintedDrawable(context: Context, resId: Int, color: Int): Drawable? = tintedDrawable(context, resId, color)

    @JvmStatic
    fun tintedBitmap(context: Context, resId: Int, color: Int): Bitmap {
        val drawable = tintedDrawable(context, resId, color)
        // A drawable with no intrinsic size reports -1, so it falls back to 48 pixels; a missing
        // drawable gives a blank 48 by 48 bitmap.
        val width = drawable?.intrinsicWidth?.takeIf { it > 0 } ?: 48
        val height = drawable?.intrinsicHeight?.takeIf { it > 0 } ?: 48
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable?.setBounds(0, 0, width, height)
        drawable?.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun applyStyle(view: TextView, style: Int) {
        // A style of 0 means none, and the view's current appearance is kept.
        if (style != 0) TextViewCompat.setTextAppearance(view, style)
    }

    @JvmStatic
    fun applyTextStyle(view: TextView, style: Int) = applyStyle(view, style)

    @JvmStatic
    fun applyTypeface(view: TextView, typeface: Typeface?) {
        if (typeface != null) view.typeface = typeface
    }

    @JvmStatic
    fun applyFont(view: TextView, typeface: Typeface?) = applyTypeface(view, typeface)

    @JvmStatic
    fun displayScale(context: Context): Float = context.resources.displayMetrics.density

    @JvmStatic
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        // An attribute the theme does not define gives 0.
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        // An attribute that refers to a colour resource is looked up; a literal colour is already
        // held in data.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
