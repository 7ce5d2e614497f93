/*
 * Builds AccountPreferencesViewModel for ViewModelProvider. A request for any class the view model
 * cannot be assigned to throws IllegalArgumentException.
 */
package app.accountpreferences.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AccountPreferencesViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes when the class asked for is a supertype, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(AccountPreferencesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AccountPreferencesViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
