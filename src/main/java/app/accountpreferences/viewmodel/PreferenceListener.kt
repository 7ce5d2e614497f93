/*
 * Callbacks for preference events: a list being loaded, one preference selected or changed, and a
 * reset.
 */
package app.accountpreferences.viewmodel

import app.accountpreferences.model.PreferenceModel

interface PreferenceListener {
    fun onPreferencesLoaded(preferenceModels: List<PreferenceModel>)

    fun onPreferenceSelected(preferenceModel: PreferenceModel)

    fun onPreferenceChanged(preferenceModel: PreferenceModel)

    fun onPreferencesReset()
}
