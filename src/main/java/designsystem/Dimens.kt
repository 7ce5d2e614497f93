package designsystem

import androidx.compose.ui.unit.dp

/** Sizes of the Compose screens. */
object Dimens {
    val sheetCornerRadius = 16.dp
}
