package com.banking.bankinglibrary.activities.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SettingsLayoutBinding

// The settings screen names some views of its binding otherwise than the binding does: the same
// views under the screen's names.

val SettingsLayoutBinding.accountsProfileIconImageview: ImageView get() = accountsProfileIconImageView
val SettingsLayoutBinding.accountsTypeTextview: TextView get() = accountsTypeTextView
val SettingsLayoutBinding.accountsUsernameTextview: TextView get() = accountsUsernameTextView
val SettingsLayoutBinding.settingsRootLayout: ConstraintLayout get() = rootContainer

/** The line above the linked profile's row. */
val SettingsLayoutBinding.divider4: View get() = view4

/** The line above the unlink row. */
val SettingsLayoutBinding.divider5: View get() = view5

/** The line above the quick balance row. */
val SettingsLayoutBinding.divider7: View get() = view7
