package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class BannerTimer(
    private val context: CoroutineContext,
    private val name: String,
    private val tag: String,
    flow: Flow<Boolean>
) {
    var onFinished: (() -> Unit)? = null

    private var running: Boolean = true
    private var job: Job? = null
    private var finished = false
    private val interval = 200L // How often we should check the remaining time
    private val remaining = AtomicLong(0L) // Store the remaining time
    private val scope = CoroutineScope(context)

    init {
        flow.distinctUntilChanged().onEach {
            if (it) {
                resume()
            } else {
                pause()
            }
        }.launchIn(scope)
    }

    /**
     * Replaces any pending countdown. While paused, only the time is stored, and resume starts the
     * countdown.
     */
    fun schedule(time: Long) {
        job?.cancel()
        remaining.set(time)
        finished = false
        if (running) {
            log { "Scheduling $name in $time ms" }

            job = scope.launch {
                // Counts down in 200 ms steps, so time is rounded up: 500 ms takes three steps
                // (600 ms) and ends at -100.
                while (remaining.get() > 0) {
                    delay(interval) // Wait for the interval duration
                    remaining.addAndGet(-interval) // Reduce the remaining time
                }

                // Time has elapsed, execute the block
                log { "Triggering $name..." }
                // Runs before stop, which clears the callback so a later resume cannot fire it
                // again.
                onFinished?.invoke()
                finished = true
                stop()
            }
        }
    }

    fun pause() {
        log { "$name is now paused" }
        running = false
        // Remaining keeps only whole elapsed steps, so a step cut short by cancellation is counted
        // again after resume.
        job?.cancel()
    }

    fun resume() {
        log { "$name is now resumed" }
        running = true
        // Stop clears onFinished, so a finished or stopped timer is never restarted here.
        if ((job == null || job?.isActive == false) && onFinished != null) {
            // If the timer wasn't active, we can't resume the job. However, if it had been
            // previously scheduled, we can cancel and schedule a new job based on the remaining time
            schedule(remaining.get())
        }
    }

    fun stop() {
        // We clear these values for the next time the timer will schedule new jobs
        onFinished = null
        remaining.set(0L)
        if (job?.isActive == true) {
            log { "$name has been stopped" }
            job?.cancel()
        }
        context.cancel()
    }

    private fun log(function: () -> String) {
        XMediatorLogger.debug(Category.banner) {
            "($tag) ${function()}"
        }
    }
}
