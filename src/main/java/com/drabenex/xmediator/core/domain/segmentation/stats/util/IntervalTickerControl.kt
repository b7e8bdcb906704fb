package com.drabenex.xmediator.core.domain.segmentation.stats.util

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Starts ticking every interval, replacing a loop that already runs. The first tick comes after
 * one interval.
 */
fun IntervalTicker.start(interval: Long, unit: TimeUnit) {
    intervalMillis = unit.toMillis(interval)
    tickJob?.cancel()
    val loop = TickerLoop(intervalMillis, this)
    tickJob = scope.launch { with(loop) { execute() } }
}

/** Stops the loop; a tick already running finishes. */
fun IntervalTicker.stop() {
    tickJob?.cancel()
    tickJob = null
}
