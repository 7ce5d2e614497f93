/*
 * Exposes account-preference screen state as LiveData for a UI to observe, and receives updates as
 * an AccountPreferencesListener. Each listener call posts to one LiveData, or two for the reset
 * call. It uses `postValue`, so calls may come from any thread, delivery happens on the main
 * thread, and quick successive posts can collapse into the latest value. Each LiveData is created
 * lazily on its getter's first use and seeded from a private backing field. Those fields are only
 * read for seeding, so each LiveData starts at its field's default: false, 0 or null.
 */
package app.accountpreferences.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.accountpreferences.model.AccountViewModel
import app.accountpreferences.model.LocalizationViewModel
import app.accountpreferences.model.PreferenceViewModel
import app.accountpreferences.presenter.AccountPreferencesPresenter

class AccountPreferencesViewModel : ViewModel(), AccountPreferencesListener {

    /**
     * Set by AccountPreferencesBinder on the first bind. A null here tells the binder that the
     * presenter has not yet been wired.
     */
    var presenter: AccountPreferencesPresenter? = null

    // region LiveData
    private val primaryViewModelData = lazy {
        // These initializers read backing fields declared further down. That works only because a
        // lazy block runs on first access, after construction has set those fields. Kotlin's
        // default lazy mode is synchronized, so concurrent first calls still create a single
        // LiveData.
        MutableLiveData<AccountViewModel?>(primaryViewModel)
    }

    private val selectedModelData = lazy {
        MutableLiveData<PreferenceViewModel?>(selectedModel)
    }

    private val pendingChangesData = lazy {
        // Starts as null, meaning the flag has been neither marked nor cleared.
        MutableLiveData<Boolean?>(pendingChanges)
    }

    private val loadingData = lazy {
        MutableLiveData<Boolean>(loading)
    }

    private val localizationData = lazy {
        MutableLiveData<LocalizationViewModel?>(localization)
    }

    private val modelIdData = lazy {
        MutableLiveData<String?>(modelId)
    }

    private val preferenceModelData = lazy {
        MutableLiveData<PreferenceViewModel?>(preferenceModel)
    }

    private val progressData = lazy {
        MutableLiveData<Boolean>(inProgress)
    }

    private val visibilityData = lazy {
        MutableLiveData<Boolean>(visibility)
    }

    private val stateData = lazy {
        // Initial state is 0 until the presenter posts one.
        MutableLiveData<Int>(state)
    }

    private val selectedViewModelData = lazy {
        MutableLiveData<AccountViewModel?>(selectedViewModel)
    }

    private val externalAccountData = lazy {
        // External and internal flags are kept apart, and both start as null.
        MutableLiveData<Boolean?>(externalAccount)
    }

    private val internalAccountData = lazy {
        MutableLiveData<Boolean?>(internalAccount)
    }

    private val secondaryViewModelData = lazy {
        MutableLiveData<AccountViewModel?>(secondaryViewModel)
    }
    // endregion

    // region Model data
    private var loading: Boolean = false

    private var inProgress: Boolean = false

    private var state: Int = 0

    private var pendingChanges: Boolean? = null

    private var selectedModel: PreferenceViewModel? = null

    private var preferenceModel: PreferenceViewModel? = null

    private var localization: LocalizationViewModel? = null

    private var modelId: String? = null

    private var visibility: Boolean = false

    private var selectedViewModel: AccountViewModel? = null

    private var externalAccount: Boolean? = null

    private var internalAccount: Boolean? = null

    private var primaryViewModel: AccountViewModel? = null

    private var secondaryViewModel: AccountViewModel? = null
    // endregion

    // region Getters
    fun getPrimaryViewModelData(): MutableLiveData<AccountViewModel?> {
        // Calling a getter forces the LiveData to be created, so the observer and the setters
        // share one instance.
        return primaryViewModelData.value
    }

    fun getSelectedModelData(): MutableLiveData<PreferenceViewModel?> {
        return selectedModelData.value
    }

    fun getPendingChangesData(): MutableLiveData<Boolean?> {
        return pendingChangesData.value
    }

    fun getLoadingData(): MutableLiveData<Boolean> {
        return loadingData.value
    }

    fun getLocalizationData(): MutableLiveData<LocalizationViewModel?> {
        return localizationData.value
    }

    fun getStateData(): MutableLiveData<Int> {
        return stateData.value
    }

    fun getModelIdData(): MutableLiveData<String?> {
        return modelIdData.value
    }

    fun getVisibilityData(): MutableLiveData<Boolean> {
        return visibilityData.value
    }

    fun getSelectedViewModelData(): MutableLiveData<AccountViewModel?> {
        return selectedViewModelData.value
    }

    fun getPreferenceModelData(): MutableLiveData<PreferenceViewModel?> {
        return preferenceModelData.value
    }

    fun getProgressData(): MutableLiveData<Boolean> {
        return progressData.value
    }

    fun getSecondaryViewModelData(): MutableLiveData<AccountViewModel?> {
        return secondaryViewModelData.value
    }

    fun getExternalAccountData(): MutableLiveData<Boolean?> {
        return externalAccountData.value
    }

    fun getInternalAccountData(): MutableLiveData<Boolean?> {
        return internalAccountData.value
    }
    // endregion

    //region AccountPreferencesListener
    override fun setVisible(isVisible: Boolean) {
        // `postValue` rather than `setValue`, because listener calls may arrive off the main
        // thread.
        getVisibilityData().postValue(isVisible)
    }

    override fun setLocalization(localizationViewModel: LocalizationViewModel) {
        getLocalizationData().postValue(localizationViewModel)
    }

    override fun setState(state: Int) {
        getStateData().postValue(state)
    }

    override fun setPrimaryViewModel(viewModel: AccountViewModel) {
        getPrimaryViewModelData().postValue(viewModel)
    }

    override fun setModelId(modelId: String) {
        getModelIdData().postValue(modelId)
    }

    override fun setExternalAccount(isExternalAccount: Boolean) {
        // For example, `setExternalAccount(true)` posts true only to the external flag, and
        // `false` posts true only to the internal flag. Neither call resets the other flag, so
        // after both calls both flags read true until `resetExternalAccounts` runs.
        if (isExternalAccount)
            getExternalAccountData().postValue(true)
        else
            getInternalAccountData().postValue(true)
    }

    override fun markPendingChanges() {
        getPendingChangesData().postValue(true)
    }

    override fun setPreferenceModel(viewModel: PreferenceViewModel?) {
        getPreferenceModelData().postValue(viewModel)
    }

    override fun setSelectedViewModel(viewModel: AccountViewModel) {
        getSelectedViewModelData().postValue(viewModel)
    }

    override fun setSelectedModel(viewModel: PreferenceViewModel?) {
        getSelectedModelData().postValue(viewModel)
    }

    override fun hideProgress() {
        // Progress and loading are separate flags, each with its own show and hide pair.
        getProgressData().postValue(false)
    }

    override fun showLoading() {
        getLoadingData().postValue(true)
    }

    override fun showProgress() {
        getProgressData().postValue(true)
    }

    override fun hideLoading() {
        getLoadingData().postValue(false)
    }

    override fun clearPendingChanges() {
        getPendingChangesData().postValue(false)
    }

    override fun setSecondaryViewModel(viewModel: AccountViewModel) {
        getSecondaryViewModelData().postValue(viewModel)
    }

    override fun resetExternalAccounts() {
        // Sets both account flags to false, returning them to a known non-null state.
        getExternalAccountData().postValue(false)
        getInternalAccountData().postValue(false)
    }
    //endregion
}
