package confirm

/** Told what the user does on the trade confirm screen. */
interface BridgeResponse {
    fun onConfirm()
    fun onQuoteRefresh()
}
