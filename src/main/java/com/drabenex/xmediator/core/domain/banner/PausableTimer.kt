/*
 * Runs a callback once after a delay. It counts down in 200 ms steps on a coroutine launched in
 * the given context and keeps the time left in an atomic counter. pause clears the active flag and
 * cancels the coroutine. resume reschedules the stored callback with the remaining time when no
 * job is running. stop drops the callback and zeroes the counter. The coroutine calls stop after
 * firing, so a later resume does nothing.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PausableTimer(
    private val context: CoroutineContext,
    private val name: String,
    private val tag: String
) {
    private val delayMillis: Long = 200L
    private val remainingMillis = AtomicLong(0L)
    private var job: Job? = null
    private var callback: (() -> Unit)? = null

    private var active = true

    fun schedule(delay: Long, callback: () -> Unit) {
        job?.cancel()
        remainingMillis.set(delay)
        this.callback = callback

        // While paused, schedule only stores the delay and callback, and resume later launches
        // them.
        if (active) {
            log { scheduledMessage(delay) }
            job = CoroutineScope(context).launch {
                // Count down in fixed steps so a pause keeps the remaining time
                while (remainingMillis.get() > 0) {
                    delay(delayMillis)
                    // Steps round up: a 450 ms delay goes 250, 50, then -150, so it fires after
                    // about 600 ms. Time spent in a step that a pause interrupts is not
                    // subtracted, so that step is waited again after resume.
                    remainingMillis.addAndGet(-delayMillis)
                }
                log { triggeringMessage() }
                callback()
                stop()
            }
        }
    }

    fun pause() {
        log { pausedMessage() }
        active = false
        job?.cancel()
    }

    fun resume() {
        log { resumedMessage() }
        active = true
        if (job?.isActive == false || job == null) {
            callback?.let {
                schedule(remainingMillis.get(), it)
            }
        }
    }

    fun stop() {
        callback = null
        remainingMillis.set(0L)
        if (job?.isActive == true) {
            log { stoppedMessage() }
            job?.cancel()
        }
    }

    private fun log(message: () -> String) {
        XMediatorLogger.debug(Category.banner) { formatLog(tag, message) }
    }

    private fun scheduledMessage(delay: Long): String = "Scheduling $name in $delay ms"

    private fun triggeringMessage(): String = "Triggering $name..."

    private fun pausedMessage(): String = "$name is now paused"

    private fun resumedMessage(): String = "$name is now resumed"

    private fun stoppedMessage(): String = "$name has been stopped"

    private fun formatLog(tag: String, message: () -> String): String {
        return "($tag) ${message()}"
    }
}
