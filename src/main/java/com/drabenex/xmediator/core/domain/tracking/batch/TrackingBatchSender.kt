/*
 * Gathers tracking events in a shared pending set and, as each event arrives, decides whether to
 * upload at once or after a delay. handle adds the event, then either calls flushEvents directly
 * or arms one delayed flush through scheduleFlush. flushEvents drops any armed buffer, swaps out
 * the pending set, builds a BatchRequest and sends it on an IO coroutine scope. A failed send puts
 * the events back and arms another delayed flush. currentBuffer is guarded by the instance lock,
 * and pendingEvents is replaced through an atomic swap.
 */
package com.drabenex.xmediator.core.domain.tracking.batch

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.buffer.utils.BufferEntry
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.UptimeClock
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.segmentation.stats.BehavioralStatsTracker
import com.drabenex.xmediator.core.domain.tracking.TrackingConfig
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.infrastructure.repositories.ApiHolder
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class TrackingBatchSender(
    private val trackingConfig: TrackingConfig,
    private val repository: ApiHolder,
    private val config: BatchEventRecorder,
    private val contextProvider: DispatcherProvider,
    private val statsTracker: BehavioralStatsTracker
) : BatchEventHandler {

    private val timeSource: Clock2 = UptimeClock()
    /**
     * The SupervisorJob keeps one failed send coroutine from cancelling the scope, so later
     * launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + contextProvider.ioDispatcher.value)
    /**
     * A non-null value means a delayed flush is armed. It is read and written only while holding
     * the instance lock.
     */
    private var currentBuffer: BufferEntry? = null
    /**
     * The AtomicReference lets flushEvents take the whole set and install an empty one in one
     * step. The skip-list set needs comparable events and keeps only one of any events that
     * compare equal.
     */
    private val pendingEvents = AtomicReference<ConcurrentSkipListSet<BatchEvent>>(ConcurrentSkipListSet())

    override fun handle(event: BatchEvent): Unit? {
        XMediatorLogger.info(Category.trackingBatch) { describeEvent(event) }

        pendingEvents.get().add(event)

        val eventType = event.event

        val payload = event.payload

        val isBannerWaterFall = { it: BatchEvent2.Waterfall -> it.type == AdType.BANNER }
        val isBannerOpportunity = { it: BatchEvent2.AdOpportunity -> it.adType == AdType.BANNER }

        // Events outside the configured types, and banner events when filtering is enabled, wait for a full batch
        val isBannerEvent =
            when {
                eventType !in trackingConfig.eventTypes -> true
                // With filtering off, every configured event type counts as non-banner and is
                // flushed at once.
                !trackingConfig.bannerFilterEnabled -> false
                else -> when (payload) {
                    is BatchEvent2.AdOpportunity -> isBannerOpportunity(payload)
                    is BatchEvent2.Waterfall -> isBannerWaterFall(payload)
                }
            }


        // The size is counted after the add. With batchSize 10, a banner event that makes 7
        // pending is deferred, and one that makes 10 triggers an immediate flush. batchSize must
        // not be zero, because it is a divisor.
        if (isBannerEvent && (pendingEvents.get().size % trackingConfig.batchSize != 0)) {
            scheduleFlush()
        } else {
            XMediatorLogger.info(Category.trackingBatch) { conditionMetMessage() }
            flushEvents()

        }
        return Unit
    }

    private fun flushEvents() {

        // This step resets and drops the armed buffer, so the next scheduleFlush can create a
        // fresh one.
        synchronized(this) {
            currentBuffer?.reset()
            currentBuffer = null
        }

        val batch = try {
            // Each set is handed out by only one getAndSet, so two flushes never send the same
            // set. The set is empty when, for example, a timer fires after an immediate flush has
            // already drained it.
            val events = pendingEvents.getAndSet(ConcurrentSkipListSet()).toList()
            if (events.isEmpty()) return

            BatchRequest(
                events = events,
                timestamp = timeSource.uptimeMillis(),
                appDetails = config.eventSource,
                behavioralStatsReportTimeSeries = statsTracker.snapshot(),
                test = SdkConfigurationRepository.initSettings.test,
                verbose = SdkConfigurationRepository.initSettings.verbose
            )
        } catch (e: Exception) {
            // An exception while building the request ends the flush here, and nothing is
            // launched.
            XMediatorLogger.error(Category.trackingBatch) { batchErrorMessage(e) }
            return
        }

        scope.launch {
            XMediatorLogger.info(Category.trackingBatch) { describeBatch(batch) }
            // The send runs on the IO scope, so handle returns without waiting for the network.
            val result = repository.sendBatch(batch)
            when (result) {
                is Either.Success -> result.value.success()
                is Either.Error -> {
                    // The events go back into whichever set is current at that moment. If a timer
                    // is already armed, scheduleFlush leaves it in place.
                    XMediatorLogger.info(Category.trackingBatch) { batchFailedMessage(batch, result.error) }
                    // We re-add events as we failed to send this batch
                    pendingEvents.get().addAll(batch.events)
                    // Let's re-try after some time
                    scheduleFlush()
                    result.error.error()
                }
            }
        }
    }

    @Synchronized
    private fun scheduleFlush() {
        // Under the lock, this check turns repeated calls into no-ops while a timer is pending.
        // With flushDelay 1000, events deferred at 0 ms and 200 ms share a single flush at about
        // 1000 ms.
        if (currentBuffer == null) {
            currentBuffer = BufferEntry(contextProvider.ioDispatcher.value)
            XMediatorLogger.info(Category.trackingBatch) { sleepMessage(this) }
            currentBuffer?.schedule(delayMillis = trackingConfig.flushDelay) {
                XMediatorLogger.info(Category.trackingBatch) { finishedSleepingMessage() }
                // flushEvents clears currentBuffer under the same lock, which lets the next
                // deferral arm a new timer.
                flushEvents()
            }
        }
    }

    private fun sleepMessage(sender: TrackingBatchSender): String {
        return "Sleeping for ${sender.trackingConfig.flushDelay} millis"
    }

    private fun describeBatch(batch: BatchRequest): String =
        "Send ${batch.events.size} events: [${formatEvents(batch.events)}]"

    private fun batchErrorMessage(e: Exception): String = "Error sending batch: $e"

    companion object {
        private fun describeEvent(event: BatchEvent): String =
            "Appending event: ${event.event.name}, id = ${event.id}"

        private fun conditionMetMessage(): String =
            "Condition met, trying to send events"

        private fun finishedSleepingMessage(): String =
            "Finished sleeping, trying to send events"

        /**
         * The message includes the batch size so a failure can be matched to the earlier Send log
         * line.
         */
        private fun batchFailedMessage(batch: BatchRequest, e: HttpError): String =
            "Batch of ${batch.events.size} events failed: $e"
    }
}
