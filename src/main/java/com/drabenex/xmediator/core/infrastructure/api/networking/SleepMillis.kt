package com.drabenex.xmediator.core.infrastructure.api.networking

/**
 * Sleeps the calling thread for the given milliseconds.
 */
interface SleepMillis {
    operator fun invoke(millis: Long)
}
