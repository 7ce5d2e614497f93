package listeners

/** Told what the user did with a CoreDialogFragment. */
interface DialogListener {
    /** The dialog closed with a result; nothing to do by default. */
    fun onDialogResult(i: Int) {}

    fun onDialogButtonClicked(dialogId: Int)

    fun onAction(action: String)
}
