package a7

import com.banking.core.ui.dialogs.RoundedCornerDialog

/** The sell screen's "sell all" prompt: confirming it sells the whole bitcoin holding. */
object ResponseSink : RoundedCornerDialog.DialogAction {
    override val dialogId: Int = 1
}
