package timer

/** Told each second of a quote's countdown, and when the quote runs out. */
interface BridgeRequest {
    fun onFinish()
    fun onCountdownTick(secondsUntilFinished: Long)
}
