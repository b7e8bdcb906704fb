/*
 * A countdown that runs a stored action after a delay, ticking in 200 ms steps so that
 * BufferManager can cancel it and restart it with the time left.
 */
package com.drabenex.xmediator.core.domain.buffer.utils

import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BufferEntry(private val context: CoroutineContext) {
    val delayMillis = 200L
    val remainingDelay = AtomicLong(0L)
    var action: (suspend () -> Unit)? = null
    var job: Job? = null
    var foreground: Boolean = true

    fun reset() {
        action = null
        remainingDelay.set(0L)
        this.job?.takeIf { it.isActive }?.cancel()
    }

    fun schedule(delayTime: Long, action: suspend () -> Unit) {
        job?.cancel()
        remainingDelay.set(delayTime)
        this.action = action

        // In background the action and delay are only stored, and BufferManager launches them on
        // return to foreground.
        if (this.foreground) {
            this.job = CoroutineScope(context).launch {
                // Time rounds up to whole ticks: 450 ms runs three ticks (250, 50, -150) before
                // the action.
                while (remainingDelay.get() > 0) {
                    delay(delayMillis)
                    remainingDelay.addAndGet(-delayMillis)
                }
                action()
                // Resets only if no newer schedule replaced this job or action, so a later
                // scheduling is not wiped.
                if (this@BufferEntry.job === coroutineContext[Job] && this@BufferEntry.action === action) reset()
            }
        }
    }
}
