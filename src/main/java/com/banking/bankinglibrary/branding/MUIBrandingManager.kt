package com.banking.bankinglibrary.branding

import android.graphics.Color
import com.banking.bankinglibrary.utils.PreferenceUtils
import theme.BrandingColors
import theme.ThemePalette

/** The modern UI's branding, fetched after the configuration; the cache flag is kept in the preferences. */
object MUIBrandingManager {

    enum class PreferredTheme { LIGHT, DARK }

    private const val KEY_CACHED = "mui_branding_cached"

    @JvmStatic
    fun isBrandingCached(): Boolean = PreferenceUtils.getBoolean(KEY_CACHED)

    fun setBrandingCached(cached: Boolean) = PreferenceUtils.putBoolean(KEY_CACHED, cached)

    /** The same colours; the transfer screens ask for them under this name. */
    fun getBranding(theme: PreferredTheme): BrandingColors = getColors(theme)

    @JvmStatic
    fun getTheme(theme: PreferredTheme): BrandingColors = getColors(theme)

    fun getBrandingColors(theme: PreferredTheme): BrandingColors = getColors(theme)

    fun getBrandingTheme(theme: PreferredTheme): BrandingColors = getColors(theme)

    fun getColors(theme: PreferredTheme): BrandingColors = when (theme) {
        PreferredTheme.LIGHT -> BrandingColors(
            ThemePalette(Color.WHITE, Color.rgb(0x1F, 0x4E, 0x79), Color.BLACK, Color.rgb(0x2E, 0x7D, 0x32))
        )
        PreferredTheme.DARK -> BrandingColors(
            ThemePalette(Color.BLACK, Color.rgb(0x6F, 0xA8, 0xDC), Color.WHITE, Color.rgb(0x81, 0xC7, 0x84))
        )
    }
}
