/*
 * Collects log lines in a single actor coroutine that alone owns the buffer, so no lock is needed.
 * Callers send LogMessage values through channel, and flush sends a FlushRequest and suspends
 * until the actor completes it with the buffered lines. Messages are handled in the order
 * received, so a flush returns the lines queued ahead of it.
 */
package com.drabenex.xmediator.core.domain.papertrail

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

class PaperTrailActor(scope: CoroutineScope) {
    sealed class PaperTrailMessage
    class LogMessage(val text: String) : PaperTrailMessage()
    class FlushRequest(val deferred: CompletableDeferred<List<String>>) : PaperTrailMessage()

    // Buffers log lines until a flush request hands them out and clears the buffer.
    val channel: SendChannel<PaperTrailMessage> =
        scope.actor {
            val buffer = mutableListOf<String>()
            /**
             * The loop ends only when the channel is closed, after which send, and so flush,
             * throws.
             */
            for (msg in channel) {
                when (msg) {
                    is LogMessage -> buffer.add(msg.text)
                    is FlushRequest -> {
                        // A copy is handed out so that clearing the buffer does not empty the
                        // caller's list.
                        msg.deferred.complete(buffer.toMutableList())
                        buffer.clear()
                    }
                }
            }
        }

    suspend fun flush(): List<String> {
        val deferred = CompletableDeferred<List<String>>()
        channel.send(FlushRequest(deferred))
        return deferred.await()
    }
}
