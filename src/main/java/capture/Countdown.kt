package capture

import android.os.Handler
import android.os.Looper
import com.alvetec.rdcframework.model.DepositModel

/**
 * The automatic capture's countdown: [from] steps of [interval] ms on the main thread, then
 * the callback. The overlay draws [remaining].
 */
class Countdown(from: Int, private val interval: Long, private val callback: DepositModel.DepositCallback) {
    @Volatile
    var remaining: Int = from
        private set
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            remaining--
            if (remaining <= 0) callback.onCountdownFinished() else handler.postDelayed(this, interval)
        }
    }

    init {
        handler.postDelayed(tick, interval)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
