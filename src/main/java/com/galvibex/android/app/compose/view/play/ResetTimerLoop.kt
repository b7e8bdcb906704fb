/*
 * Counts a Compose long state down by one second each second until it is no longer positive.
 */
package com.galvibex.android.app.compose.view.play

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

suspend fun resetTimerLoop(timeLeftMillis: Long, timeLeft: MutableLongState) {
    timeLeft.longValue = timeLeftMillis
    // For example, 2500 goes to 1500, then 500, then -500, and the loop stops.
    while(timeLeft.longValue > 0){
        delay(1000)
        timeLeft.longValue -= 1000
    }
}
