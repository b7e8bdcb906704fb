/*
 * Refreshes currentTime every second until the coroutine is cancelled; the first refresh comes one
 * second after start.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

private suspend fun tickCurrentTime(currentTime: MutableLongState) {
    delay(1_000L)
    while (true) {
        currentTime.longValue = System.currentTimeMillis()
        delay(1_000L)
    }
}
