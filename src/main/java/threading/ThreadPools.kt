package threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The deposit screens' threads: the main thread, one for background work, one for the network
 * and one for image processing.
 */
class ThreadPools private constructor() {
    private val main = Executor { command -> Handler(Looper.getMainLooper()).post(command) }
    private var background: ExecutorService = Executors.newSingleThreadExecutor()
    private var network: Executor = Executors.newFixedThreadPool(2)
    private var processing: Executor = Executors.newSingleThreadExecutor()

    fun mainThread(): Executor = main
    fun background(): Executor = background
    fun networkIO(): Executor = network
    fun processing(): Executor = processing
    fun executor(): Executor = background

    /** Runs the background, network and processing work on the given executors instead. */
    fun replaceWorkers(background: ExecutorService, network: Executor, processing: Executor) {
        this.background = background
        this.network = network
        this.processing = processing
    }

    companion object {
        private val shared = ThreadPools()

        @JvmStatic
        fun getInstance(): ThreadPools = shared

        @JvmStatic
        fun instance(): ThreadPools = shared
    }
}
