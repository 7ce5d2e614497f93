package theme

/** The colours of one branding theme, as ARGB ints. */
class ThemePalette(
    val backgroundColor: Int,
    val primaryColor: Int,
    val textColor: Int,
    val tertiaryColor: Int
)

/** A branding theme: its palette, and the colours its buttons use. theme.BrandTheme is this class. */
class BrandingColors(val colors: ThemePalette) {

    fun resolvedButtonColors(): ButtonColors = ButtonColors(colors)

    class ButtonColors(private val palette: ThemePalette) {
        fun tertiaryColor(): Int = palette.tertiaryColor
    }
}
