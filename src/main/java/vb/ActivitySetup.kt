package vb

import com.banking.nydig.flow.sell.controller.CryptoSellController
import routing.Router
import xb.CryptoSellInteractor
import zb.SellStateManager

/** Gives the sell screen what it injects: its router, and its state with the interactor. */
object ActivitySetup {

    @JvmStatic
    fun setUp(controller: CryptoSellController) {
        val state = SellStateManager()
        state.interactor = CryptoSellInteractor(controller, state)
        controller.routerInterface = Router()
        controller.bindStateManager(state)
    }
}
