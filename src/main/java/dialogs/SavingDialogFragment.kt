/*
 * Inflates a layout holding a progress bar and a message. showSuccess or showFailure hides the
 * bar, sets the result text and schedules a dismiss on the main-thread handler after the delay.
 * onDestroyView drops any pending dismiss.
 */
package dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.core.ui.dialogs.CoreDialogFragment

/**
 * "Saving..." while a change is saved; then it says whether the change was saved and closes
 * itself after the time given.
 */
class SavingDialogFragment(
    private val layoutId: Int = R.layout.saving_dialog,
    private val cancelable: Boolean = false,
) : CoreDialogFragment() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the constructor; with the default of false, back and outside taps do not
        // close the dialog.
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    fun showSuccess(delay: Long) = showResult(R.string.saving_dialog_saved, delay)

    fun showFailure(delay: Long) = showResult(R.string.saving_dialog_failed, delay)

    private fun showResult(message: Int, delay: Long) {
        // The ?. calls skip this step when the view is gone or a custom layout lacks these ids.
        view?.findViewById<ProgressBar>(R.id.saving_progress)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.saving_message)?.setText(message)
        // isAdded skips a run after the fragment has left its manager, and
        // dismissAllowingStateLoss closes it even after state was saved; e.g. showSuccess(1500)
        // closes it 1.5 s later.
        handler.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, delay)
    }

    override fun onDestroyView() {
        // Removing every pending callback keeps the delayed dismiss from running once the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
