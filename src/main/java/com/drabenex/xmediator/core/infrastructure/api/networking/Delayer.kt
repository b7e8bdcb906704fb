package com.drabenex.xmediator.core.infrastructure.api.networking

/**
 * Holds the calling thread for the given time.
 */
internal interface Delayer {
    fun blockingDelay(millis: Long)
}
