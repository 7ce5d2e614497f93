package app.accountpreferences.model

/**
 * An error of one section of the preferences screen: [errorCode] 1007 means the section has no
 * accounts; any other code means its accounts could not be loaded.
 */
class AccountViewModel(
    val isExternal: Boolean,
    val errorCode: Int,
)
