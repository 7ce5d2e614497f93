package app.accountpreferences.model

/** The accounts of one section (internal or external) and whether the user may change them. */
class PreferenceViewModel(
    val preferences: List<PreferenceModel>?,
    val isEditable: Boolean,
    val isExternal: Boolean,
)
