package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The check deposit host's state: whether the deposit accounts were loaded, whether they were
 * refreshed, and whether a deposit is under way.
 */
class CheckDepositViewModel : ViewModel() {
    var isDataLoaded: Boolean = false
    var isDataRefreshed: Boolean = false
        set(value) {
            field = value
            if (value) isDataLoaded = true
        }
    var isDepositActive: Boolean = false
        private set

    fun start() {
        isDepositActive = true
    }

    fun setDepositActive(active: Boolean) {
        isDepositActive = active
    }
}
