/*
 * Batches log lines and sends them to a remote host in bulk. log() pushes each line into the
 * channel of a PaperTrailActor. A ticker coroutine started in init flushes the actor every five
 * seconds and posts whatever has built up as one newline-joined plain-text body. The actor and the
 * ticker share one scope on Dispatchers.IO that runs under a SupervisorJob created here.
 */
package com.drabenex.xmediator.core.utils.logging.loggers

import com.drabenex.xmediator.core.domain.papertrail.PaperTrailActor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.create

class PapertrailLogger(
    private val host: String,
    private val token: String,
) {

    private val batcher: PaperTrailActor
    private val api: PapertrailApi

    init {
        val job = SupervisorJob()
        val dispatcher = Dispatchers.IO
        val scope = CoroutineScope(job + dispatcher)

        batcher = PaperTrailActor(
            scope
        )

        // Retrofit needs a base URL that ends in a slash, so one is added when missing; the real
        // post goes to the full host through @Url.
        api = Retrofit.Builder()
            .baseUrl(
                if (host.endsWith("/")) host
                else "$host/"
            )
            .build()
            .create<PapertrailApi>()

        // A failed post drops that batch and the loop goes on; any other exception ends this loop
        // and is discarded by the empty handler. SupervisorJob keeps it from cancelling the scope.
        scope.launch (CoroutineExceptionHandler { _, _ -> }){
            // The interval is in milliseconds and the first tick also waits 5000 ms; a flush that
            // returns no messages sends nothing.
            val tickerChannel = ticker(5000)
            tickerChannel.consumeEach {
                val messages = batcher.flush()
                if (messages.isNotEmpty()) {
                    try {
                        sendLogs(messages)
                    } catch (e: Exception) {
                        // Rethrowing cancellation lets a cancelled scope stop the ticker loop
                        // instead of swallowing the signal.
                        if (e is CancellationException) throw e
                    }
                }
            }
        }
    }

    private suspend fun sendLogs(messages: List<String>) {
        val text = messages.joinToString("\n")
        val mime = "text/plain".toMediaType()
        val body = text.toRequestBody(mime)
        api.postLogs(
            if (host.endsWith("/")) host.removeSuffix("/")
            else host,
            token,
            body
        )
    }

    /**
     * Suspends until the actor's channel accepts the message; the line reaches the server only at
     * a later flush.
     */
    suspend fun log(message: String) {
        val logMessage = PaperTrailActor.LogMessage(message)
        batcher.channel.send(logMessage)

    }

    companion object
}
