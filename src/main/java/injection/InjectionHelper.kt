package injection

import com.banking.nydig.flow.tradeconfirm.controller.CryptoTradeConfirmController
import routing.Router
import state.ResponseSink

/** Gives the trade confirm screen what it injects: its state with the trade, and its router. */
object InjectionHelper {

    @JvmStatic
    fun inject(controller: CryptoTradeConfirmController) {
        val sink = ResponseSink(controller)
        controller.stateManager = sink
        controller.router = Router()
        controller.observeState(sink)
    }
}
