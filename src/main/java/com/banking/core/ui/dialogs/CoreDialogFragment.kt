package com.banking.core.ui.dialogs

import androidx.fragment.app.DialogFragment
import listeners.DialogListener

/**
 * The base of the bank's dialogs: it tells its listener which button was pressed. The listener
 * is not kept across recreation; the host hands it over again (setDialogListener).
 */
open class CoreDialogFragment : DialogFragment() {

    protected var listener: DialogListener? = null

    fun setDialogListener(listener: DialogListener) {
        this.listener = listener
    }
}
