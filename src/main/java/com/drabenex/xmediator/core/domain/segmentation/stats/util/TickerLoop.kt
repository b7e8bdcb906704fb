/*
 * Runs a cancellable ticker: after an initial delay it calls onTick once with that delay, then
 * polls in 100 ms steps and calls onTick with the accumulated time once that time reaches the
 * configured interval.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class TickerLoop(
    private val delayMs: Long,
    private val config: IntervalTicker
) {

    suspend fun CoroutineScope.execute() {
        delay(delayMs)
        config.onTick?.invoke(delayMs)

        // Time accumulated since the last tick, advanced in fixed polling steps
        var elapsed = 0L
        while (true) {
            if (!isActive) break

            delay(POLL_INTERVAL_MS)
            elapsed += POLL_INTERVAL_MS

            // Ticks land only on 100 ms steps, so an interval of 250 reports 300.
            if (elapsed >= config.intervalMillis) {
                config.onTick?.invoke(elapsed)
                elapsed = 0
            }
        }
    }

    private companion object {
        const val POLL_INTERVAL_MS = 100L
    }
}
