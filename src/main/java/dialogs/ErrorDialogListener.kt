package dialogs

/** Told what the user did with an error dialog of LoadingDialogFactory. */
interface ErrorDialogListener {
    fun onErrorAction(dialogId: Int)
    fun onErrorDismissed()
}
