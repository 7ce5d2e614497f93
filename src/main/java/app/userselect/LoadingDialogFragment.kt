package app.userselect

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.banking.bankinglibrary.utils.LoadingDialogFactory
import com.banking.bankinglibrary.utils.Utils

/**
 * messageId is a string resource id, resolved into text only when the dialog is built. It is kept
 * in the arguments, so a recreated dialog shows the same message.
 */
class LoadingDialogFragment() : DialogFragment() {

    constructor(messageId: Int) : this() {
        arguments = Bundle().apply { putInt(MESSAGE_ID, messageId) }
    }

    companion object {
        private const val MESSAGE_ID = "messageId"

        fun newInstance(messageId: Int): LoadingDialogFragment {
            return LoadingDialogFragment(messageId)
        }

    }

    /**
     * The message text is looked up every time the dialog is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return LoadingDialogFactory.getInstance().createLoadingDialog(
            AlertDialog.Builder(context),
            Utils.getStringResource(requireArguments().getInt(MESSAGE_ID)), context
        )
    }
}
