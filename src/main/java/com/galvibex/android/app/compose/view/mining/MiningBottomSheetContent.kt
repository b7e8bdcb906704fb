package com.galvibex.android.app.compose.view.mining

import androidx.compose.runtime.MutableState
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.mining.model.Mining
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Does nothing if the session has ended, the user is missing or there is no check timestamp.
 * Otherwise it seeds the counter once, then ticks in this scope until the scope is cancelled.
 */
fun CoroutineScope.startLiveIncrease(mining: Mining, state: MutableState<Long>) {
    val sessionEnded = mining.miningUser?.miningSessionEnded ?: true
    val checkTimestamp = mining.miningUser?.checkTimestamp
    if (sessionEnded || checkTimestamp == null) {
        return
    }
    // Elapsed seconds times the per-second rate. abs keeps the count positive on either side of
    // now. Example: speed 7200 per hour is 2 per second, so 90 s gives 180.
    state.value = abs(
        DateUtils.secondsUntil(checkTimestamp))
        .times((mining.effectiveSpeedMicroToken / 3600))

    tickerFlow(Duration.ZERO, 0.7.toDuration(DurationUnit.SECONDS))
        .onEach { updateLiveIncrease(mining, state) }
        .launchIn(this)
}

/**
 * Each tick adds 0.7 s worth of the hourly speed. Example: 36000 / (3600 / 0.7) gives 7 per tick.
 * Once state plus the amount already mined reaches the session total, state snaps to the
 * remainder, so the shown amount never goes past it.
 */
private fun updateLiveIncrease(mining: Mining, state: MutableState<Long>) {

    val currentSession = mining.miningUser?.currentSessionMicroToken ?: 0L
    val minedSoFar = mining.miningUser?.currentSessionMicroTokenMined ?: 0L

    if (currentSession > (state.value + minedSoFar)) {
        // hourly speed scaled to one 0.7 s tick
        state.value += (mining.effectiveSpeedMicroToken / (3600 / 0.7)).toLong()
    } else {
        // finish after reach limit to ensure total will be the same
        state.value = currentSession - minedSoFar
    }
}

/**
 * Emits after initialDelay, then once every period without end. Time spent in the collector adds
 * to each gap, because the delay starts only after emit returns.
 */
private fun tickerFlow(
    initialDelay: Duration,
    period: Duration,
) = flow {
    delay(initialDelay)
    while (true) {
        emit(Unit)
        delay(period)
    }
}
