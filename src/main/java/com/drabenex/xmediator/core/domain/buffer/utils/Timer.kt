package com.drabenex.xmediator.core.domain.buffer.utils

import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class Timer(
    private val coroutineContext: CoroutineContext,
    private val interval: Long = 200
) {
    val remainingTime = AtomicLong(0)
    private var job: Job? = null
    private var callback: (suspend () -> Unit)? = null
    private var running = true

    fun cancel() {
        callback = null
        remainingTime.set(0)
        if (job?.isActive == true) {
            job?.cancel()
        }
    }

    fun pause() {
        running = false
        job?.cancel()
    }

    fun resume() {
        running = true
        if (job?.isActive == true) return
        callback?.let { schedule(remainingTime.get(), it) }
    }

    fun schedule(time: Long, callback: suspend () -> Unit) {
        job?.cancel()
        remainingTime.set(time)
        this.callback = callback
        // While paused, schedule only stores the time and callback, and resume() starts the
        // countdown.
        if (running) {
            job = CoroutineScope(coroutineContext).launch {
                // The countdown runs in whole interval steps, so the wait rounds up: 500 with
                // interval 200 ticks three times (300, 100, -100) and fires after about 600 ms.
                while (remainingTime.get() > 0) {
                    delay(interval)
                    remainingTime.addAndGet(-interval)
                }
                callback()
                // Clearing the callback stops a later resume() from firing it again.
                cancel()
            }
        }
    }
}
