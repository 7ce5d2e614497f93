package com.banking.core.ui.dialogs

import com.banking.bankinglibrary.R

/** The icon at the top of a RoundedCornerDialog. */
enum class IconDrawableType(val drawable: Int) {
    INFO_ICON(R.drawable.icon)
}
