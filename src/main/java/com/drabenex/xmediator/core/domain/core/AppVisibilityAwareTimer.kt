/*
 * Runs a one-shot callback after a countdown that pauses while the app is in the background. The
 * init block collects the visibility flow in the given scope, pausing on Background and resuming
 * on Foreground. pause cancels the countdown job but keeps remainingTime and the callback, so
 * resume reschedules only the leftover time; cancel clears both.
 */
package com.drabenex.xmediator.core.domain.core

import com.drabenex.xmediator.core.domain.banner.banner
import com.drabenex.xmediator.core.domain.banner.AppVisibility
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong

internal class AppVisibilityAwareTimer(
    private val coroutineScope: CoroutineScope,
    private val interval: Long = 200,
    private val taskName: String,
    private val uuid: String,
    appVisibilityState: AppVisibilityState = AppVisibilityState()
) {

    private var callback: (() -> Unit)? = null
    private var job: Job? = null

    init {
        appVisibilityState.appVisibilityFlow
            .onEach { appVisibility ->
                when (appVisibility) {
                    AppVisibility.Foreground -> resume()
                    AppVisibility.Background -> pause()
                    else -> Unit
                }
            }
            .launchIn(coroutineScope)
    }

    val remainingTime = AtomicLong(0)

    /**
     * Starts true, so schedule launches at once until a Background event arrives; while false,
     * schedule only records the time and callback for a later resume.
     */
    private var running = true

    fun cancel() {
        callback = null
        remainingTime.set(0)
        if (job?.isActive == true) {
            log { "$taskName has been stopped" }
            job?.cancel()
        }
    }

    fun pause() {
        log { "$taskName is now paused" }
        running = false
        job?.cancel()
    }

    fun resume() {
        log { "$taskName is now resumed" }
        running = true
        if (job?.isActive == true) {
            return
        }
        callback?.let { schedule(remainingTime.get(), it) }
    }

    fun schedule(
        time: Long,
        callback: () -> Unit
    ) {
        job?.cancel()
        remainingTime.set(time)
        this.callback = callback
        if (running) {
            log { "Scheduling $taskName in $time ms" }
            job = coroutineScope.launch {
                // Time is consumed in whole interval steps, so the callback fires after the time
                // rounded up to a multiple of interval: 450 ms with interval 200 runs three delays
                // (600 ms), leaving remainingTime at -150 before it is reset. A time of 0 or less
                // fires at once.
                while (remainingTime.get() > 0) {
                    delay(interval)
                    remainingTime.addAndGet(-interval)
                }
                log { "Triggering $taskName..." }
                // Clearing the stored callback before invoking it stops a later resume from
                // scheduling it again with zero time and firing it twice.
                this@AppVisibilityAwareTimer.callback = null
                remainingTime.set(0)
                callback.invoke()
            }
        }
    }

    private fun log(message: () -> String) {
        XMediatorLogger.debug(Category.banner) {
            "($uuid) ${message()}"
        }
    }
}
