/*
 * Lists the buffer events: a placement job, finished results, and a request whose CompletableJob
 * and mutable adBufferResult travel with the event.
 */
package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.domain.buffer.entities.AdBuffer
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

internal sealed class BufferEvent {
    data class ReceiveJob(val placement: Placement) : BufferEvent()
    data class ReceiveResults(val adBuffer: AdBuffer) : BufferEvent()
    data class GetAdBuffer(
        val placement: Placement,
        val job: CompletableJob = Job(),
        var adBufferResult: AdBuffer? = null
    ) : BufferEvent()
}
