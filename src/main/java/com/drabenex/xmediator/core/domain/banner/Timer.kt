package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down in steps of interval. With interval 200 and 500 ms scheduled, the loop runs three
 * times, so the callback fires after 600 ms. name and requestId only label the logs.
 */
class Timer(
    private val coroutineContext: CoroutineContext,
    private val interval: Long = 200,
    internal val name: String = "Timer",
    private val requestId: String = "",
) {

    private var running: Boolean = true
    private var job: Job? = null

    val remainingTime: AtomicLong = AtomicLong(0)

    private var callback: (suspend () -> Unit)? = null

    fun cancel() {
        callback = null
        remainingTime.set(0L)

        if (job?.isActive == true) {
            logMessage { "$name has been stopped" }

            job?.cancel()
        }
    }

    /**
     * Keeps callback and remainingTime, so resume restarts from the time left.
     */
    fun pause() {
        logMessage { "$name is now paused" }
        running = false
        job?.cancel()
    }

    fun resume() {
        logMessage { "$name is now resumed" }
        running = true

        if (job?.isActive == true)
            return

        // Only runs if schedule was called and the timer has not been cancelled or fired since.
        callback?.let { schedule(remainingTime.get(), it) }
    }

    fun schedule(timeMillis: Long, callback: suspend () -> Unit) {
        job?.cancel()

        remainingTime.set(timeMillis)
        this.callback = callback

        // While paused, this only stores the time and callback; resume launches the countdown.
        if (running) {
            logMessage { "Scheduling $name in $timeMillis ms" }

            job = CoroutineScope(coroutineContext).launch {
                // Count down in steps of the interval so a pause keeps the time left
                while (remainingTime.get() > 0) {
                    delay(interval)
                    remainingTime.addAndGet(-interval)
                }
                logMessage { "Triggering $name..." }
                callback()
                // Clears the callback so a later resume cannot fire it a second time.
                cancel()
            }
        }
    }

    private fun logMessage(message: () -> String) {
        XMediatorLogger.debug(Category.banner) { "($requestId) ${message()}" }
    }

}
