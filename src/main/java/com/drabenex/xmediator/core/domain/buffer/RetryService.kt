/*
 * Runs delayed retry actions on Timers that share one main-thread scope, and keeps pending timers
 * in a list. Collecting the app visibility flow pauses every pending timer when the app goes to
 * the background and resumes them otherwise. A timer removes itself from the list just before its
 * action runs.
 */
package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.domain.banner.AppVisibility
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.domain.banner.Timer
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RetryService(
    appVisibility: AppVisibilityState,
    dispatchers: CoroutineDispatchers,
    private val timers: MutableList<Timer> = mutableListOf()
) {

    /**
     * With a SupervisorJob, one failing timer coroutine does not cancel the visibility collector
     * or the other timers.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)

    init {
        appVisibility
            .appVisibilityFlow
            .onEach {
                when {
                    // Any state other than Background counts as visible and resumes the timers.
                    it == AppVisibility.Background -> pauseAll()
                    else -> resumeAll()
                }
            }
            .launchIn(scope)
    }

    private fun pauseAll() {
        synchronized(timers) { timers.forEach { it.pause() } }
    }

    private fun resumeAll() {
        synchronized(timers) { timers.forEach { it.resume() } }
    }

    suspend fun doOnRetry(timeout: Long, action: suspend () -> Unit) {
        val timer = Timer(scope.coroutineContext)

        // If the timer fires before the add below, fired is already true, so a finished timer is
        // never added to the list.
        var fired = false
        timer.schedule(timeout) {
            synchronized(timers) {
                fired = true
                timers.remove(timer)
            }
            action()
        }

        synchronized(timers) { if (!fired) timers.add(timer) }
    }
}
