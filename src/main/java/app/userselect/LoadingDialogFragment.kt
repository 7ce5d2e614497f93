package app.userselect

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.banking.bankinglibrary.utils.LoadingDialogFactory
import com.banking.bankinglibrary.utils.Utils

/**
 * messageId is a string resource id, resolved into text only when the dialog is built.
 */
class LoadingDialogFragment(private var messageId: Int) : DialogFragment() {

    companion object {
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
            Utils.getStringResource(messageId), context
        )
    }
}
