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

    /** Headings: the palette's primary colour in the bold weight. */
    val headingColor: BrandColor get() = BrandColor(colors.primaryColor)
    val headingFont: BrandFont get() = BrandFont()
    val bodyFont: BrandFont get() = BrandFont()

    /** Cards and notices (the transfer fee row): background, text and icon tint. */
    val componentColors: ComponentColors
        get() = ComponentColors(colors.backgroundColor, colors.textColor, colors.primaryColor)

    fun resolvedButtonColors(): ButtonColors = ButtonColors(colors)

    class ButtonColors(private val palette: ThemePalette) {
        fun tertiaryColor(): Int = palette.tertiaryColor
    }
}

/** One brand colour. */
class BrandColor(val color: Int)

/** The brand's font family; the weight (400 body, 700 heading) picks the face. */
class BrandFont {
    fun getTypeface(weight: Int): android.graphics.Typeface =
        android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, weight, false)
}

/** The colours of a component: background, text and icon tint. */
class ComponentColors(val backgroundColor: Int, val textColor: Int, val iconTint: Int)
