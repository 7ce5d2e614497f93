package theme

/** The colours of one branding theme, as ARGB ints. */
class ThemePalette(
    val backgroundColor: Int,
    val primaryColor: Int,
    val textColor: Int,
    val tertiaryColor: Int
) {
    val background: Int get() = backgroundColor
    val primaryTextColor: Int get() = textColor
    val secondaryTextColor: Int get() = android.graphics.Color.DKGRAY
}

/** A branding theme: its palette, and the colours its buttons use. theme.BrandTheme is this class. */
class BrandingColors(val colors: ThemePalette) {

    /** Headings: the palette's primary colour in the bold weight. */
    val headingColor: BrandColor get() = BrandColor(colors.primaryColor)
    val textTheme: BrandColor get() = BrandColor(colors.textColor)
    val headingFont: BrandFont get() = BrandFont()
    val bodyFont: BrandFont get() = BrandFont()

    /** Text colours: primary, secondary and hint. */
    val textColors: TextColors get() = TextColors(colors.textColor, android.graphics.Color.DKGRAY, android.graphics.Color.GRAY)
    val bodyFonts: BrandFont get() = bodyFont
    val headerFonts: BrandFont get() = headingFont
    val buttonTextColor: Int get() = colors.backgroundColor
    val buttonTint: android.content.res.ColorStateList get() = android.content.res.ColorStateList.valueOf(colors.primaryColor)
    val dialogButtonColor: Int get() = colors.primaryColor
    val primaryTint: android.content.res.ColorStateList get() = buttonTint
    val outlinedTextColor: Int get() = colors.primaryColor
    val outlineColor: android.content.res.ColorStateList get() = android.content.res.ColorStateList.valueOf(colors.primaryColor)
    val successColors: NoticeStyle get() = NoticeStyle(android.graphics.Color.rgb(0xE8, 0xF5, 0xE9), android.graphics.Color.rgb(0x2E, 0x7D, 0x32), android.graphics.Color.rgb(0x2E, 0x7D, 0x32))
    val actionColors: NoticeStyle get() = NoticeStyle(colors.backgroundColor, colors.primaryColor, colors.primaryColor)
    val focusStyle: NoticeStyle get() = NoticeStyle(colors.backgroundColor, colors.textColor, colors.primaryColor)
    val infoStyle: NoticeStyle get() = NoticeStyle(android.graphics.Color.rgb(0xE3, 0xF2, 0xFD), colors.textColor, colors.primaryColor)
    val infoColors: NoticeStyle get() = infoStyle
    val focusColors: NoticeStyle get() = focusStyle
    val errorColors: NoticeStyle get() = NoticeStyle(android.graphics.Color.rgb(0xFD, 0xEC, 0xEA), colors.textColor, android.graphics.Color.rgb(0xD9, 0x30, 0x25))
    val accentTint: android.content.res.ColorStateList get() = buttonTint
    val warningStyle: NoticeStyle get() = NoticeStyle(android.graphics.Color.rgb(0xFF, 0xF4, 0xE5), colors.textColor, android.graphics.Color.rgb(0xB2, 0x6A, 0x00))

    /** Cards and notices (the transfer fee row): background, text and icon tint. */
    val componentColors: ComponentColors
        get() = ComponentColors(colors.backgroundColor, colors.textColor, colors.primaryColor)

    /** The transfer confirmation's colours: outlines, text, font, and its accent, background, success and link colours. */
    val strokeColor: android.content.res.ColorStateList get() = outlineColor
    val textColor: Int get() = colors.primaryColor
    val fontProvider: BrandFont get() = bodyFont
    val fonts: BrandFont get() = bodyFont
    val headerFont: BrandFont get() = headingFont
    val buttonTintList: android.content.res.ColorStateList get() = buttonTint
    val accentPalette: PaletteColors get() = PaletteColors(colors.textColor, android.graphics.Color.DKGRAY)
    val backgroundPalette: PaletteColors get() = PaletteColors(colors.backgroundColor, colors.backgroundColor)
    val confirmationPalette: BrandColor get() = BrandColor(colors.tertiaryColor)
    val linkPalette: BrandColor get() = BrandColor(colors.primaryColor)

    /** The terms' buttons: secondary text, the brand font, rounded corners, the primary colour and the text on it. */
    val secondaryTextColor: Int get() = colors.secondaryTextColor
    val fontFamily: BrandFont get() = bodyFont
    val cornerRadius: Int get() = (8 * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
    val primaryColorList: android.content.res.ColorStateList get() = buttonTint
    val onPrimaryColor: Int get() = colors.backgroundColor

    /** Text sizes, in sp. */
    val typography: Typography get() = Typography()

    fun resolvedButtonColors(): ButtonColors = ButtonColors(colors)

    // The deposit confirmation's names for the colours, as functions.
    fun backgrounds(): ColorPair = ColorPair(colors.backgroundColor, colors.backgroundColor)
    fun textColors(): TextColors = textColors
    fun typefaces(): BrandFont = bodyFont
    fun iconColors(): ColorPair =
        ColorPair(colors.primaryColor, androidx.core.graphics.ColorUtils.setAlphaComponent(colors.primaryColor, 0x33))
    fun accentColors(): BrandColor = BrandColor(colors.primaryColor)
    fun cornerRadius(): Int = cornerRadius
    fun buttonTextColor(): Int = buttonTextColor
    fun buttonTint(): android.content.res.ColorStateList = buttonTint
    fun outlineButtonTextColor(): Int = outlinedTextColor
    fun headerStyles(): HeaderStyles = HeaderStyles()

    class ButtonColors(private val palette: ThemePalette) {
        fun tertiaryColor(): Int = palette.tertiaryColor
    }
}

/** A main and a secondary colour. */
class PaletteColors(val colorMain: Int, val colorSecondary: Int)

/** One brand colour. */
class BrandColor(val color: Int) {
    fun value(): Int = color
}

/** A primary and a secondary colour (of the backgrounds, of the icons). */
class ColorPair(private val primaryColor: Int, private val secondaryColor: Int) {
    fun primary(): Int = primaryColor
    fun secondary(): Int = secondaryColor
}

/** The headers' style: their font, bold by default. */
class HeaderStyles {
    fun typefaces(): BrandFont = BrandFont(700)
}

/** The brand's font family; the weight (400 body, 700 heading) picks the face. */
class BrandFont(private val defaultWeight: Int = 400) {
    fun defaultTypeface(): android.graphics.Typeface = getTypeface(defaultWeight)

    fun forWeight(weight: Int): android.graphics.Typeface = getTypeface(weight)

    fun getTypeface(weight: Int): android.graphics.Typeface =
        android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, weight, false)
}

/** The colours of a component: background, text and icon tint. */
class ComponentColors(val backgroundColor: Int, val textColor: Int, val iconTint: Int)

/** Primary, secondary and hint text colours. */
class TextColors(val primaryColor: Int, val secondaryColor: Int, val hintColor: Int) {
    val primary: Int get() = primaryColor
    val secondary: Int get() = secondaryColor

    fun primary(): Int = primaryColor
    fun secondary(): Int = secondaryColor
}

/** A notice's or focused field's colours: background, text and accent. */
class NoticeStyle(val backgroundColor: Int, val textColor: Int, val accentColor: Int) {
    val iconColor: Int get() = accentColor
    val accent: Int get() = accentColor
    val focusedColor: Int get() = accentColor
}

/** The brand's text sizes, in sp. */
class Typography {
    val body: TextSize get() = TextSize(14f)
}

class TextSize(val textSize: Float)
