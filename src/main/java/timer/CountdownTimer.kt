package timer

import android.os.CountDownTimer

/**
 * Counts a quote's [seconds] down from the moment it is made, telling [listener] each second and
 * at the end. A new countdown for the same listener stops the one before (a refreshed quote).
 */
class CountdownTimer(seconds: Long, private val listener: BridgeRequest) {

    private val timer = object : CountDownTimer(seconds * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            listener.onCountdownTick((millisUntilFinished + 999) / 1000)
        }

        override fun onFinish() {
            running.remove(listener)
            listener.onFinish()
        }
    }

    init {
        running.put(listener, this)?.cancel()
        timer.start()
    }

    fun cancel() {
        timer.cancel()
        running.remove(listener, this)
    }

    private companion object {
        val running = HashMap<BridgeRequest, CountdownTimer>()
    }
}
