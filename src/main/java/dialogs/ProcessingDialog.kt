/*
 * Keeps at most one modal progress dialog with a message. show first dismisses any earlier one,
 * then builds a spinner-and-text layout and remembers the dialog for dismiss.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The one "processing" dialog the camera screen shows while it checks an image.
 */
object ProcessingDialog {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity, message: String) {
        dismiss()
        val layout = LinearLayout(activity)
        layout.addView(ProgressBar(activity))
        val text = TextView(activity)
        text.text = message
        layout.addView(text)
        val created = Dialog(activity)
        created.setContentView(layout)
        // Not cancelable, so the back key does not close it; only dismiss does.
        created.setCancelable(false)
        created.show()
        dialog = created
    }

    @JvmStatic
    fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        // Cleared even when the dialog was not showing, so a second dismiss does nothing.
        dialog = null
    }
}
