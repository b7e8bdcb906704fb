package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext

internal class RefreshTimer(
    private val coroutineContext: CoroutineContext,
    internal val taskName: String,
    private val uuid: String,
    private val interval: Long = 200,
    visibilityFlow: Flow<Boolean>
) {
    /**
     * Whether or not the scheduled task has been completed.
     */
    var completed = false
        private set

    private val scope = CoroutineScope(coroutineContext)

    private var completionCallback: (() -> Unit)? = null
    private var job: Job? = null

    /**
     * The remaining time in milliseconds.
     */
    val remainingTime = AtomicLong()

    /**
     * Starts true, so a schedule call before any visibility event launches at once.
     */
    private var isRunning = true

    /**
     * Stops the scheduled job and the timer completely. Cancels the context
     */
    fun cancel() {
        completionCallback = null
        remainingTime.set(0L)
        if (job?.isActive == true) {
            log { "$taskName has been stopped" }
            job?.cancel()
        }
        // When the supplied context carries a Job, this also stops the scope's coroutines,
        // including the visibility collection.
        coroutineContext.cancel()
    }

    /**
     * Forces the [completionCallback] to be executed and then cancels the timer.
     */
    fun forceCompletion() {
        // Set before the callback runs, unlike the scheduled path, which sets it after.
        completed = true
        completionCallback?.invoke()
        cancel()
    }

    /**
     * Pauses [completionCallback] execution by stopping the coroutine. Does not cancel the context.
     */
    fun pause() {
        log { "$taskName is now paused" }
        isRunning = false
        // remainingTime keeps only whole steps already counted. If paused 150 ms into a 200 ms
        // step, that step runs again on resume.
        job?.cancel()
    }

    /**
     * Resumes the timer of the last scheduled task.
     */
    fun resume() {
        log { "$taskName is now resumed" }
        isRunning = true
        // A job that is still counting down is left running rather than restarted.
        if (job?.isActive == true) {
            return
        }
        if (this.completionCallback != null) {
            schedule(remainingTime.get())
        }
    }

    /**
     * Schedules the [completionCallback] to be later called after the specified [delay] in milliseconds.
     */
    fun schedule(delay: Long) {
        job?.cancel()
        remainingTime.set(delay)
        completed = false
        if (isRunning) {
            log { "Scheduling $taskName in $delay ms" }
            job = scope.launch {
                // Counts down in steps of interval, so firing can be late. For example, 450 ms
                // with interval 200 takes three steps, 600 ms.
                while (remainingTime.get() > 0) {
                    delay(interval)
                    remainingTime.addAndGet(-interval)
                }
                log { "Triggering $taskName..." }
                completionCallback?.invoke()
                completed = true
                // Clears the callback, so a later resume does not reschedule it.
                this@RefreshTimer.cancel()
            }
        }
    }

    /**
     * Subscribes the timer with the given [callback].
     */
    fun subscribe(callback: () -> Unit) {
        // A subscriber arriving after completion is invoked right away and also stored.
        if (completed) {
            callback.invoke()
        }
        this.completionCallback = callback
    }

    private fun log(message: () -> String) {
        XMediatorLogger.debug(Category.banner) { "($uuid) ${message()}" }
    }

    init {
        visibilityFlow
            .distinctUntilChanged()
            .onEach { isVisible ->
                if (isVisible) {
                    resume()
                } else {
                    pause()
                }
            }.launchIn(scope)
    }
}
