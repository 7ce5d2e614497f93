package app.accountpreferences.presenter

import app.accountpreferences.model.PreferenceModel

/** What the account preferences screen asks of its presenter. */
interface AccountPreferencesPresenter {
    fun start()

    /** Enters edit mode, or leaves it and saves what changed. */
    fun togglePendingChanges()

    /** The whole list of a section as its widget now orders it. */
    fun updatePreferences(preferenceModels: List<PreferenceModel>)

    fun selectPreference(preferenceModel: PreferenceModel)

    /** One account's visibility changed. */
    fun changePreference(preferenceModel: PreferenceModel)

    fun release()
}
