package dialogs

/** Told what the user did with an error dialog of LoadingDialogFactory. */
interface ErrorBridge {
    fun onErrorAction(dialogId: Int)
    fun onErrorDismissed()
}
