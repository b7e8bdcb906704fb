/*
 * Records ad events on two paths: batched tracking events built and handed on through the batch
 * collaborators, and viewer events saved for the event viewer. Request and match outcomes are
 * classified as matched or unmatched and checked against the event filter. When the filter accepts
 * a type, the instance cache is drained so its instances go with the event. Every send and save is
 * launched on the IO dispatcher, so the public methods return before the work finishes.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.domain.fullscreen.FullscreenData
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEvent
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEventFactory
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEventHandler
import com.drabenex.xmediator.core.domain.tracking.batch.EventBatchSender
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.InstanceCache
import com.drabenex.xmediator.core.infrastructure.providers.PrivacySandboxProvider
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.EventPayload
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.EventPayloadFactory
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.ViewerEvent
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.action.SaveViewerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventTracker(
    internal val batchSender: EventBatchSender,
    private val trackingPolicy: EventFilter,
    private val batchResultHandler: BatchEventHandler,
    private val batchSubmitter: BatchEventFactory,
    private val eventPayloadFactory: EventPayloadFactory,
    private val saveViewerEvent: SaveViewerEvent,
    private val sessionId: String?,
    private val instanceCache: InstanceCache,
    privacySandboxProvider: PrivacySandboxProvider,
    dispatcherProvider: DispatcherProvider,
) {

    /**
     * Every launch in this class uses this scope, so callers never wait for a batch to be sent or
     * a viewer event to be saved.
     */
    private val scope = CoroutineScope(dispatcherProvider.ioDispatcher.value)

    /**
     * Unlike batched events, viewer events are not checked against the event filter here.
     */
    fun sendViewerEvent(
        type: TrackingEventType,
        result: WaterfallResult,
        fullscreenData: FullscreenData?,
    ) {
        saveEvent(
            sessionId = sessionId,
            lifecycleId = result.lifecycle.lifecycleId,
            // Tracking events map to viewer events by position; the last one has no viewer counterpart
            type = when (type.ordinal) {
                // This mapping depends on the declaration order of TrackingEventType, so
                // reordering or inserting constants there changes which viewer type is saved.
                0 -> ViewerEvent.Type.MatchedRequest
                1 -> ViewerEvent.Type.UnmatchedRequest
                2 -> ViewerEvent.Type.Impression
                3 -> ViewerEvent.Type.ImpressionError
                4 -> ViewerEvent.Type.Clicked
                5 -> ViewerEvent.Type.EarnedReward
                6 -> ViewerEvent.Type.Closed
                // A null type makes saveEvent return before launching anything, so nothing is
                // saved, although the payload has already been built.
                7 -> null
                else -> throw NoWhenBranchMatchedException()
            },
            payload = eventPayloadFactory.build(result, fullscreenData)
        )
    }

    /**
     * This method picks its type from result.matched and also saves the viewer event, which both
     * of these types map to.
     */
    fun trackRequest(result: WaterfallResult) =
        with(result) {
            val type = if (matched) TrackingEventType.MatchedRequest else TrackingEventType.UnmatchedRequest
            // The filter is checked here as well as inside sendBatchedEvent, so the cache is
            // drained only for an accepted type; otherwise it keeps its instances and null is
            // passed.
            val discardedInstances = if (trackingPolicy.accepts(type)) {
                instanceCache.drainAll()
            } else {
                null
            }
            sendBatchedEvent(type) {
                batchSender.send(
                    result = result,
                    discardedInstances = discardedInstances
                )
            }.also { sendViewerEvent(type, result, null) }
        }

    /**
     * This method follows the same flow as trackRequest, but the type comes from whether
     * matchResult is null, the matched instance is sent along, and no viewer event is saved.
     */
    fun trackMatchResult(matchResult: Instance.InstanceInfo?, result: WaterfallResult) =
        with(result) {
            val type = if (matchResult == null) TrackingEventType.UnmatchedRequest else TrackingEventType.MatchedRequest
            val discardedInstances = if (trackingPolicy.accepts(type)) {
                instanceCache.drainAll()
            } else {
                null
            }
            sendBatchedEvent(type) {
                batchSender.send(
                    result = result,
                    instance = matchResult,
                    discardedInstances = discardedInstances
                )
            }
        }

    /**
     * A null result gives a null lifecycle id, and the payload is built without the result.
     */
    fun trackDestroyed(result: WaterfallResult?) {
        saveEvent(
            sessionId = sessionId,
            lifecycleId = result?.lifecycle?.lifecycleId,
            type = ViewerEvent.Type.Destroyed,
            payload = eventPayloadFactory.build()
        )
    }

    /**
     * The block runs only inside the coroutine after the filter accepts the type, so for a
     * filtered type no batch event is built.
     */
    private fun sendBatchedEvent(
        type: TrackingEventType,
        sessionId: String? = null,
        block: suspend () -> BatchEvent,
    ) {
        scope.launch {
            if (trackingPolicy.accepts(type)) {
                val event = block()
                // This sessionId is the method's parameter, not the tracker's field, so callers
                // that omit it pass null.
                val batch = batchSubmitter.create(
                    sessionId = sessionId,
                    trackingEventType = type,
                    event = event,
                )
                batchResultHandler.handle(batch)
            }
        }
    }

    private fun saveEvent(
        sessionId: String?,
        lifecycleId: String?,
        type: ViewerEvent.Type?,
        payload: EventPayload,
    ) {
        if (type == null) return
        scope.launch {
            saveViewerEvent.execute(sessionId, lifecycleId, type, payload)
        }
    }

}
