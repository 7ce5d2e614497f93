package app.accountpreferences.bridge

import android.content.Context
import com.banking.settings.accountpreferences.controllers.AccountPreferencesController
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * What the presenter needs of the screen: its context (the service URL, the locale) and the
 * reset it does when edits end. Held weakly, as the presenter outlives a recreated screen.
 */
class ControllerBridge(controller: AccountPreferencesController) {

    private val controller = WeakReference(controller)

    val context: Context?
        get() = controller.get()?.applicationContext

    val locale: Locale
        get() = controller.get()?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()

    fun resetPreferences() {
        controller.get()?.let { if (!it.isFinishing) it.onPreferencesReset() }
    }
}
