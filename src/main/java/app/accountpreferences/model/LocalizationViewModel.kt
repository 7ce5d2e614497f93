package app.accountpreferences.model

import java.util.Locale

/** The locale the screen's texts and amounts are shown in. */
class LocalizationViewModel(val locale: Locale)
