package deposit

/** Told when the deposit screens stop or resume, so the host pauses its session timer. */
interface DepositListener {
    fun onDepositStopped()
    fun onDepositResumed()
}
