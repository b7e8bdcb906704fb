/*
 * Pauses the calling thread for the given milliseconds by blocking on a coroutine delay.
 */
package com.drabenex.xmediator.core.infrastructure.api.networking

import kotlinx.coroutines.runBlocking

internal class BlockingDelayer: Delayer {

    override fun blockingDelay(millis: Long) {
        runBlocking {
            kotlinx.coroutines.delay(millis)
        }
    }
}
