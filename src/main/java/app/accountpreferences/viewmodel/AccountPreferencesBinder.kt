/*
 * Connects an AccountPreferencesController to a view model scoped to it, then has the controller
 * observe that view model. ViewModelProvider returns the same instance for the same owner while
 * that instance lives. So the presenter is built and started only on the first bind, and later
 * binds, such as after a configuration change, reuse it. The presenter reports through a listener
 * forwarder that holds the view model, and it reaches back to the controller through a bridge.
 */
package app.accountpreferences.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.accountpreferences.bridge.ControllerBridge
import app.accountpreferences.listener.PreferenceListenerForwarder
import app.accountpreferences.presenter.AccountPreferencesPresenterImpl
import com.banking.settings.accountpreferences.controllers.AccountPreferencesController
import java.lang.ref.WeakReference

object AccountPreferencesBinder {

    @JvmStatic
    fun bind(controller: AccountPreferencesController) {
        val viewModel = createViewModel(controller)

        // Only wire up a new presenter the first time the view model is created
        if (viewModel.presenter == null) {
            initializePresenterAndViewModel(controller, viewModel)
        }

        controller.observeViewModel(viewModel)
    }

    private fun createViewModel(controller: AccountPreferencesController): AccountPreferencesViewModel {
        val factory = AccountPreferencesViewModelFactory()

        // The controller is passed as the ViewModelStoreOwner, so the view model's lifetime
        // follows the controller's store rather than this call.
        return ViewModelProvider(controller, factory).get(AccountPreferencesViewModel::class.java)
    }

    private fun initializePresenterAndViewModel(
        controller: AccountPreferencesController,
        viewModel: AccountPreferencesViewModel,
    ) {
        val listener = PreferenceListenerForwarder()
        val presenter = AccountPreferencesPresenterImpl()
        val bridge = ControllerBridge(controller)

        // The listener and bridge are attached and the presenter is stored before `start`, so any
        // update that `start` sends already has a route to the view model.
        presenter.setListener(listener)
        presenter.setBridge(bridge)
        viewModel.presenter = presenter

        // The forwarder holds the view model only weakly, so it does not keep the view model
        // reachable on its own.
        listener.setView(WeakReference(viewModel))
        presenter.start()
    }
}
