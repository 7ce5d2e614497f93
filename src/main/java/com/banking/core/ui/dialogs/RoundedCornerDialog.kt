package com.banking.core.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The bank's rounded dialog: an icon, a title, a summary and up to two buttons. The positive
 * button reports its [DialogAction]'s id to the listener as confirmed, the negative button and
 * a cancel report it as cancelled.
 */
class RoundedCornerDialog : DialogFragment() {

    /** Told what the user did with a RoundedCornerDialog. */
    interface DialogListener {
        fun onDialogConfirmed(dialogId: Int)
        fun onDialogCancelled(dialogId: Int)
    }

    /** What confirming a dialog does, named by its id. */
    interface DialogAction {
        val dialogId: Int
    }

    private var listener: DialogListener? = null
    private var iconType: IconDrawableType? = null
    private var title: String = ""
    private var summary: String = ""
    private var positiveTitle: String? = null
    private var negativeTitle: String? = null
    private var dialogId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is not kept across recreation: a recreated dialog closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(summary)
        iconType?.let { builder.setIcon(it.drawable) }
        positiveTitle?.let { builder.setPositiveButton(it) { _, _ -> listener?.onDialogConfirmed(dialogId) } }
        negativeTitle?.let { builder.setNegativeButton(it) { _, _ -> listener?.onDialogCancelled(dialogId) } }
        return builder.create()
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        listener?.onDialogCancelled(dialogId)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            listener: DialogListener,
            iconType: IconDrawableType? = null,
            title: String,
            summary: String,
            positiveTitle: String? = null,
            positiveAction: DialogAction? = null,
            negativeTitle: String? = null
        ): RoundedCornerDialog = RoundedCornerDialog().also {
            it.listener = listener
            it.iconType = iconType
            it.title = title
            it.summary = summary
            it.positiveTitle = positiveTitle
            it.negativeTitle = negativeTitle
            it.dialogId = positiveAction?.dialogId ?: 0
        }
    }
}
