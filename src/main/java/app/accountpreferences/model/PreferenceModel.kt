package app.accountpreferences.model

/**
 * One account on the preferences screen: whether it shows in the accounts list and its place
 * there. The widgets hand copies of it to the presenter; [order] counts from 0.
 */
data class PreferenceModel(
    val id: String,
    val name: String,
    val number: String,
    val isExternal: Boolean,
    val isVisible: Boolean,
    val order: Int,
)
