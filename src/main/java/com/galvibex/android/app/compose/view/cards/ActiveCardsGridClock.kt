/*
 * Writes the wall-clock time into the shared state once per second, looping until the calling
 * coroutine is cancelled.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

internal suspend fun tickCurrentTime(currentTime: MutableLongState) {
    while (true) {
        delay(1_000)
        currentTime.longValue = System.currentTimeMillis()
    }
}
