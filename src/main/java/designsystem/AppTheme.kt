/*
 * Maps three branding colour values onto a material light palette and wraps the given content in
 * MaterialTheme with it.
 */
package designsystem

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.BrandingColors

/** The Compose theme from the FI's branding; without branding, material's light colours. */
@Composable
fun AppTheme(theme: BrandingColors?, content: @Composable () -> Unit) {
    // Only primary, background and onBackground come from branding; every other slot, such as
    // secondary or surface, keeps lightColors' default.
    val colors = if (theme == null) lightColors() else lightColors(
        primary = Color(theme.colors.primaryColor),
        background = Color(theme.colors.backgroundColor),
        onBackground = Color(theme.colors.textColor)
    )
    MaterialTheme(colors = colors, content = content)
}
