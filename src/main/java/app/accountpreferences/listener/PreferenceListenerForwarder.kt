/*
 * Passes every AccountPreferencesListener call unchanged to a view reached through a
 * WeakReference, and returns nothing of its own. Until setView is called, and after the referenced
 * view has been collected, each call finds no target and is dropped. Callers therefore never check
 * whether the screen still exists.
 */
package app.accountpreferences.listener

import app.accountpreferences.model.AccountViewModel
import app.accountpreferences.model.LocalizationViewModel
import app.accountpreferences.model.PreferenceViewModel
import app.accountpreferences.viewmodel.AccountPreferencesListener
import java.lang.ref.WeakReference

/**
 * Hands each of the presenter's calls on to the view it was given, while that view is alive;
 * after it is gone the calls do nothing.
 */
class PreferenceListenerForwarder : AccountPreferencesListener {

    /**
     * Null until setView runs. Because it is a WeakReference, this field alone does not keep the
     * view from being collected.
     */
    private var view: WeakReference<out AccountPreferencesListener>? = null

    /**
     * Each call replaces the previous reference, so later calls reach only the new view.
     */
    fun setView(view: WeakReference<out AccountPreferencesListener>) {
        this.view = view
    }

    /**
     * Read afresh on each call, so a view collected between two calls receives the first call but
     * not the second.
     */
    private fun target(): AccountPreferencesListener? = view?.get()

    override fun setVisible(isVisible: Boolean) { target()?.setVisible(isVisible) }

    override fun setLocalization(localizationViewModel: LocalizationViewModel) {
        target()?.setLocalization(localizationViewModel)
    }

    override fun setState(state: Int) { target()?.setState(state) }

    override fun setPrimaryViewModel(viewModel: AccountViewModel) { target()?.setPrimaryViewModel(viewModel) }

    override fun setModelId(modelId: String) { target()?.setModelId(modelId) }

    override fun setExternalAccount(isExternalAccount: Boolean) { target()?.setExternalAccount(isExternalAccount) }

    override fun markPendingChanges() { target()?.markPendingChanges() }

    override fun setPreferenceModel(viewModel: PreferenceViewModel?) { target()?.setPreferenceModel(viewModel) }

    override fun setSelectedViewModel(viewModel: AccountViewModel) { target()?.setSelectedViewModel(viewModel) }

    override fun setSelectedModel(viewModel: PreferenceViewModel?) { target()?.setSelectedModel(viewModel) }

    override fun hideProgress() { target()?.hideProgress() }

    override fun showLoading() { target()?.showLoading() }

    override fun showProgress() { target()?.showProgress() }

    override fun hideLoading() { target()?.hideLoading() }

    override fun clearPendingChanges() { target()?.clearPendingChanges() }

    override fun setSecondaryViewModel(viewModel: AccountViewModel) { target()?.setSecondaryViewModel(viewModel) }

    override fun resetExternalAccounts() { target()?.resetExternalAccounts() }
}
