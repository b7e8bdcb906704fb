/*
 * Waits out the rest of the owner's showDelay inside the job register launches, then hands the
 * owner the time its own first timer measured.
 */
package com.drabenex.xmediator.core.domain.fullscreen.eventdetector

import com.drabenex.xmediator.core.utils.ElapsedTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class ShowDelayCheck(
    private val owner: EventDetectorHelper,
    private val showTimer: ElapsedTimer,
    private val closeTimer: ElapsedTimer,
) {
    suspend fun run(scope: CoroutineScope) {
        delay(owner.showDelay - owner.showTimer.stopAndGetElapsed())
        scope.ensureActive()
        val elapsed = showTimer.stopAndGetElapsed()
        withContext(owner.scopeProvider.defaultDispatcher.value) {
            // verifyShowDelay stops closeTimer, not showTimer.
            owner.verifyShowDelay(closeTimer, elapsed)
        }
    }
}
