/*
 * Callbacks through which a presenter pushes account-preference state to a view. The state covers
 * visibility, loading and progress flags, pending-change marks, the preference and selected
 * models, and the primary, secondary and selected account models. AccountPreferencesViewModel
 * implements it by posting each value to LiveData.
 */
package app.accountpreferences.viewmodel

import app.accountpreferences.model.AccountViewModel
import app.accountpreferences.model.LocalizationViewModel
import app.accountpreferences.model.PreferenceViewModel

interface AccountPreferencesListener {
    fun setVisible(isVisible: Boolean)

    fun setLocalization(localizationViewModel: LocalizationViewModel)

    fun setState(state: Int)

    fun setPrimaryViewModel(viewModel: AccountViewModel)

    fun setModelId(modelId: String)

    /**
     * The implementation records the flag separately for external and internal accounts.
     * `resetExternalAccounts` is the call that clears both.
     */
    fun setExternalAccount(isExternalAccount: Boolean)

    fun markPendingChanges()

    fun setPreferenceModel(viewModel: PreferenceViewModel?)

    fun setSelectedViewModel(viewModel: AccountViewModel)

    fun setSelectedModel(viewModel: PreferenceViewModel?)

    fun hideProgress()

    fun showLoading()

    fun showProgress()

    fun hideLoading()

    fun clearPendingChanges()

    fun setSecondaryViewModel(viewModel: AccountViewModel)

    fun resetExternalAccounts()
}
