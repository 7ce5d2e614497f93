package hb

import com.banking.nydig.flow.buy.controller.CryptoBuyController
import jb.CryptoBuyInteractor
import lb.BridgeRequest
import routing.Router

/** Gives the buy screen what it injects: its interactor and router, and its state to observe. */
object Injector {

    @JvmStatic
    fun inject(controller: CryptoBuyController) {
        val state = BridgeRequest()
        val interactor = CryptoBuyInteractor(controller, state)
        state.attach(interactor)
        controller.interactor = interactor
        controller.routerInterface = Router()
        controller.observeState(state)
    }
}
