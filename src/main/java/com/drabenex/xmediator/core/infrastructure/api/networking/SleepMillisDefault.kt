package com.drabenex.xmediator.core.infrastructure.api.networking

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class SleepMillisDefault : SleepMillis {
    /**
     * millis reaches the delay unchanged; zero or negative values are not clamped here.
     */
    override fun invoke(millis: Long) {
        // Blocks the calling thread until the suspending delay completes
        runBlocking {
            delay(millis)
        }
    }
}
