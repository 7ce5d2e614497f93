/*
 * Reports to the screen through the listener. start sets the locale and loads both sections, and
 * togglePendingChanges switches edit mode on and off. Two maps keyed by account id hold the state:
 * saved mirrors the server, and current collects the widgets' edits from updatePreferences and
 * changePreference. Replies arrive on the main looper and are ignored once release has cleared the
 * listener. setListener and setBridge must run before start, because send needs the bridge's
 * context.
 */
package app.accountpreferences.presenter

import android.os.Handler
import android.os.Looper
import app.accountpreferences.bridge.ControllerBridge
import app.accountpreferences.model.AccountViewModel
import app.accountpreferences.model.LocalizationViewModel
import app.accountpreferences.model.PreferenceModel
import app.accountpreferences.model.PreferenceViewModel
import app.accountpreferences.viewmodel.AccountPreferencesListener
import com.banking.bankinglibrary.model.request.beans.AccountPreferencesInfoObj
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.model.request.beans.SaveAccountPreferencesInfoObj
import com.banking.bankinglibrary.services.NetworkService
import com.banking.bankinglibrary.activities.fragment.ServiceManager

/**
 * Loads the user's account preferences from the bank's server, keeps the user's edits and saves
 * them when edit mode ends. Saving states: 1 saving, 2 saved, 3 failed, 0 done.
 */
class AccountPreferencesPresenterImpl : AccountPreferencesPresenter {

    private var listener: AccountPreferencesListener? = null
    private var bridge: ControllerBridge? = null
    private val main = Handler(Looper.getMainLooper())

    /**
     * Taken from the load reply. It decides whether the sections are editable and whether the
     * screen is shown.
     */
    private var editable = false
    private var editing = false
    /**
     * saved holds what the server last confirmed. current starts as a copy of it and departs from
     * it through edits until a save succeeds or fails.
     */
    private val saved = mutableMapOf<String, PreferenceModel>()
    private val current = mutableMapOf<String, PreferenceModel>()

    fun setListener(listener: AccountPreferencesListener) {
        this.listener = listener
    }

    fun setBridge(bridge: ControllerBridge) {
        this.bridge = bridge
    }

    override fun start() {
        listener?.setLocalization(LocalizationViewModel(bridge?.locale ?: java.util.Locale.getDefault()))
        load()
    }

    private fun load() {
        listener?.showLoading()
        listener?.showProgress()
        listener?.resetExternalAccounts()
        send(AccountPreferencesInfoObj()) { request, status ->
            listener?.hideLoading()
            listener?.hideProgress()
            if (status != NetworkService.SUCCESS) {
                listener?.setVisible(false)
                listener?.setPrimaryViewModel(AccountViewModel(false, errorCode(request, status)))
                return@send
            }
            editable = request.editable
            // Rebuilt from both lists. An id present in both lists keeps the external entry,
            // because that entry is put last.
            saved.clear()
            (request.internalAccounts + request.externalAccounts).forEach { saved[it.id] = it }
            current.clear()
            current.putAll(saved)
            showSection(request.internalAccounts, false)
            showSection(request.externalAccounts, true)
            // Hidden when the user may not edit, or when both lists came back empty.
            listener?.setVisible(editable && saved.isNotEmpty())
        }
    }

    private fun showSection(accounts: List<PreferenceModel>, external: Boolean) {
        // Sorted before display, so accounts arriving with orders 2, 0, 1 are shown as 0, 1, 2.
        val model = PreferenceViewModel(accounts.sortedBy { it.order }, editable, external)
        if (external) listener?.setPreferenceModel(model) else listener?.setSelectedModel(model)
        if (accounts.isEmpty()) {
            // 1007: the section has no accounts.
            val error = AccountViewModel(external, 1007)
            if (external) listener?.setSecondaryViewModel(error) else listener?.setSelectedViewModel(error)
            listener?.setExternalAccount(external)
        }
    }

    override fun togglePendingChanges() {
        if (!editing) {
            editing = true
            listener?.markPendingChanges()
            return
        }
        editing = false
        listener?.clearPendingChanges()
        bridge?.resetPreferences()
        // Data class equality compares every field. An account whose visibility went from true to
        // false, or whose order moved from 0 to 1, counts as changed.
        val changed = current.values.filter { it != saved[it.id] }
        if (changed.isEmpty()) {
            return
        }
        listener?.setState(1)
        // Sends every current account, not only the changed ones.
        send(SaveAccountPreferencesInfoObj(current.values.sortedBy { it.order })) { _, status ->
            if (status == NetworkService.SUCCESS) {
                saved.clear()
                saved.putAll(current)
                listener?.setState(2)
            } else {
                // The screen goes back to what the server keeps.
                current.clear()
                current.putAll(saved)
                val all = saved.values.toList()
                showSection(all.filter { !it.isExternal }, false)
                showSection(all.filter { it.isExternal }, true)
                listener?.setState(3)
            }
        }
    }

    override fun updatePreferences(preferenceModels: List<PreferenceModel>) {
        // Merges by id. An id missing from the list keeps its earlier entry and is not removed.
        preferenceModels.forEach { current[it.id] = it }
    }

    override fun selectPreference(preferenceModel: PreferenceModel) {
        listener?.setModelId(preferenceModel.id)
    }

    override fun changePreference(preferenceModel: PreferenceModel) {
        current[preferenceModel.id] = preferenceModel
    }

    override fun release() {
        listener = null
        bridge = null
    }

    private fun errorCode(request: BaseInfoObj, status: Int): Int {
        val container = ServiceManager.getInstance().getErrorDataContainer(request.requestType)
        // A missing container or a non-numeric code falls back to the network status.
        return container?.errorCode?.toIntOrNull() ?: status
    }

    /** Sends the request off the main thread and hands the answer back on it. */
    private fun <T : BaseInfoObj> send(request: T, done: (T, Int) -> Unit) {
        val context = bridge?.context ?: return
        val url = NetworkService.getServiceUrl(context)
        // Runs the blocking send on a new thread for each request. done then runs on the main
        // looper, where the maps are read and written.
        Thread {
            val status = NetworkService.send(url, request).arg1
            main.post { if (listener != null) done(request, status) }
        }.start()
    }
}
