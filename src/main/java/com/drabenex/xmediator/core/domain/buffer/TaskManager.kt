/*
 * Coordinates ad preloading per placement by consuming buffer events on a single coroutine and
 * tracking ready ads, in-flight worker jobs, retry counts and deferred (lazy) placements. A
 * ReceiveJob registers a JobWorking and sends it to the worker channel. The worker's
 * ReceiveResults either fills the buffer, hands the ad to a waiting GetAdBuffer, or schedules a
 * backoff retry. GetAdBuffer serves a buffered ad and requests a refill, attaches itself to a free
 * in-flight job, or cancels and wakes lazy jobs for that placement.
 */
package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.domain.buffer.entities.AdBuffer
import com.drabenex.xmediator.core.domain.buffer.entities.JobWorking
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.RetryPolicy as Retry
import com.drabenex.xmediator.core.domain.buffer.utils.buffer
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.pow

internal class TaskManager(
    private val retryService: RetryService,
    private val bufferEvents: Channel<BufferEvent>,
    dispatchers: CoroutineDispatchers
) {
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.IO)

    /**
     * Ready ads per placement, served oldest first.
     */
    private val adBuffersByPlacement = mutableMapOf<Placement, MutableList<AdBuffer>>()
    /**
     * Consecutive no-fill count per placement, reset to 0 on a fill and used as the backoff
     * exponent.
     */
    private val retryCounts = mutableMapOf<Placement, Int>()
    /**
     * In-flight jobs per placement, in the order they were sent to the worker; results are matched
     * to the oldest one.
     */
    private val workingJobsByPlacement = mutableMapOf<Placement, MutableList<JobWorking>>()
    /**
     * Placements whose loading is deferred until a request for them misses.
     */
    private var lazyJobPlacements = mutableListOf<Placement>()

    private fun MutableMap<Placement, MutableList<AdBuffer>>.addBuffer(adBuffer: AdBuffer) {
        if (containsKey(adBuffer.placement))
            this[adBuffer.placement]?.add(adBuffer)
        else
            this[adBuffer.placement] = mutableListOf(adBuffer)
    }

    private suspend fun handleGetAdBuffer(
        event: BufferEvent.GetAdBuffer,
        bufferEvents: Channel<BufferEvent>
    ) {
        // Serving a buffered ad completes the caller's job and queues one ReceiveJob, so each
        // consumed ad triggers one refill.
        if (adBuffersByPlacement[event.placement]?.removeFirstOrNull()?.let {
                logInfo { "Ad available ${event.placement}" }
                event.adBufferResult = it
                event.job.complete()
                bufferEvents.send(BufferEvent.ReceiveJob(it.placement))
                return
            } == null) {
            // Only a working job with no request attached can take this request, so each in-flight
            // job serves at most one caller.
            workingJobsByPlacement[event.placement]?.firstOrNull { it.working && it.getAdBuffer == null }
                ?.let {
                    it.getAdBuffer = event
                } ?: run {
                logInfo { "Ad unavailable  ${event.placement}" }
                // A miss starts the deferred loads for this placement before the caller's job is
                // cancelled.
                resumeLazyJobs(bufferEvents, event.placement)
                event.job.cancel()
            }
        }
    }

    private suspend fun handleReceiveResults(
        event: BufferEvent.ReceiveResults,
        bufferEvents: Channel<BufferEvent>,
        retry: Retry
    ) {
        val adBuffer = event.adBuffer
        // The oldest in-flight job is taken as the source of this result; with no job registered,
        // the result is dropped.
        workingJobsByPlacement[adBuffer.placement]?.removeFirstOrNull()?.let { worker ->
            if (worker.getAdBuffer == null) {
                if (adBuffer.isFill) {
                    adBuffersByPlacement.addBuffer(adBuffer)
                    retryCounts[adBuffer.placement] = 0
                } else {
                    retryLoad(retryCounts, adBuffer, bufferEvents, retry)
                }
            } else {
                // The waiting caller gets the ad directly, whether or not it is a fill, and is
                // never buffered or retried.
                worker.getAdBuffer?.adBufferResult = adBuffer
                worker.getAdBuffer?.job?.cancel()
            }
        }
    }

    private suspend fun handleReceiveJob(
        event: BufferEvent.ReceiveJob,
        worker: SendChannel<JobWorking>
    ) {
        val placement = event.placement
        val jobs = workingJobsByPlacement[placement]
        val workerJob = JobWorking(placement)
        // Registration happens before sending, so a result can always find its job in the map.
        jobs?.add(workerJob) ?: run { workingJobsByPlacement[placement] = mutableListOf(workerJob) }
        worker.send(workerJob)
    }

    private suspend fun resumeLazyJobs(
        bufferEvents: Channel<BufferEvent>,
        placement: Placement
    ) {
        // Each matching entry sends its own ReceiveJob, so a placement listed twice starts two
        // jobs.
        lazyJobPlacements.filter { it == placement }.forEach {
            bufferEvents.send(BufferEvent.ReceiveJob(it))
        }
        lazyJobPlacements.removeAll { it == placement }
    }

    private suspend fun retryLoad(
        retryCounts: MutableMap<Placement, Int>,
        adBuffer: AdBuffer,
        bufferEvents: Channel<BufferEvent>,
        retry: Retry
    ) {
        val retryCount = retryCounts[adBuffer.placement] ?: 0
        retryCounts[adBuffer.placement] = retryCount + 1
        // The count is read before incrementing, so the first retry uses exponent 0, the plain
        // initial delay.
        retryService.doOnRetry(computeRetryDelay(retry, retryCount)) {
            bufferEvents.send(BufferEvent.ReceiveJob(adBuffer.placement))
        }
    }

    // Exponential backoff: initialDelay * base^min(limit, retryNumber)
    private fun computeRetryDelay(retry: Retry, retryNumber: Int): Long {
        // With initialDelayMillis 1000, base 2 and limit 3, retries 0 to 4 give 1000, 2000, 4000,
        // 8000, 8000.
        return retry.initialDelayMillis * retry.base.toDouble()
            .pow(min(retry.limit, retryNumber)).toLong()
    }

    private fun logInfo(
        message: () -> String
    ) {
        XMediatorLogger.info(Category.buffer) { "${message()} working in thread ${Thread.currentThread().name}" }
    }

    internal fun run(worker: SendChannel<JobWorking>, retry: Retry) {
        // Events are handled one at a time in arrival order; the loop ends when the channel is
        // closed.
        scope.launch {
            for (event in bufferEvents) {
                when (event) {
                    is BufferEvent.GetAdBuffer -> handleGetAdBuffer(event, bufferEvents)
                    is BufferEvent.ReceiveJob -> handleReceiveJob(event, worker)
                    is BufferEvent.ReceiveResults -> handleReceiveResults(
                        event, bufferEvents, retry
                    )
                }
            }
        }
    }

    internal fun setLazyJobs(lazyLoadsPlacements: List<Placement>) {
        // Entries are appended, so repeated calls can list a placement more than once.
        lazyJobPlacements.addAll(lazyLoadsPlacements)
    }
}
