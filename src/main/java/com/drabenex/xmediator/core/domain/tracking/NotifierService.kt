/*
 * Turns ad lifecycle callbacks (load result, impression, impression error, click, reward, close)
 * into tracking notifications that are sent away from the caller's thread. Each public on* method
 * wraps a payload-building lambda and passes it to launchNotification. That method runs the lambda
 * in a coroutine on the injected dispatcher, then records budget impression stats, saves an
 * optional event viewer entry and finally calls the notifier repository, logging the outcome. The
 * shouldTrack flag gates only the repository call. Nothing here orders coroutines started by
 * separate calls.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.fullscreen.ShowDetails
import com.drabenex.xmediator.core.domain.stats.StatsImpressionDetails
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.tracking.TrackingEventType as Event
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult
import com.drabenex.xmediator.core.infrastructure.dto.eventName
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.EventPayloadFactory
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.ViewerEvent
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.action.SaveViewerEvent

/**
 * uuid only tags log lines. Viewer events are saved only when both saveViewerEvent and
 * eventPayloadFactory are supplied.
 */
internal class NotifierService(
    private val payloadFactory: NotificationPayloadFactory,
    private val notifierRepository: NotifierRepository,
    private val statsRepository: StatsRepository,
    private val shouldTrack: Boolean = true,
    private val uuid: String,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val saveViewerEvent: SaveViewerEvent? = null,
    private val eventPayloadFactory: EventPayloadFactory? = null,
) {

    /**
     * Nothing in this class cancels this scope, so launched notifications run independently of the
     * caller.
     */
    private val scope = CoroutineScope(dispatcher)

    private fun trackBudgetImpression(event: Event, payload: NotificationPayload) {
        // The toggle is read each time an event runs, so changing it affects only later events.
        if (!XMediatorToggles.isBudgetDynamicStatsEnabled) {
            return
        }
        when (event) {
            // Only show events with show details record stats. For example, an Impression with
            // timeToShow 250 adds one stats entry with timeToShow 250.
            Event.Impression, Event.ImpressionError -> payload.showDetails?.let {
                addImpressionDetails(payload, it)
            }

            else -> Unit
        }
    }

    /**
     * Only placement, ad type value and time to show reach the stats record; error and close
     * timings are dropped here.
     */
    private fun addImpressionDetails(payload: NotificationPayload, showDetails: ShowDetails) {
        statsRepository.addImpressionDetails(
            StatsImpressionDetails(
                placementId = payload.placementId,
                adType = payload.type.value,
                timeToShow = showDetails.timeToShow
            )
        )
    }

    // When tracking is off, only matched requests carrying notify params are still sent.
    private fun shouldNotify(event: Event, loadResult: InternalLoadResult) =
        if (shouldTrack)
            true
        else
            when (event) {
                // Yields false whenever successResultOrNull, information or notifyParams comes
                // back null.
                Event.MatchedRequest -> {
                    loadResult.successResultOrNull()?.information?.notifyParams != null
                }

                else -> false
            }

    private fun launchNotification(
        event: Event,
        payloadProvider: suspend () -> NotificationPayload
    ) = scope.launch {
        // The payload is built inside the coroutine, so its cost and any suspension stay off the
        // caller's thread.
        val payload = payloadProvider()
        trackBudgetImpression(event, payload)
        // The debugging suite's event viewer gets the event even when tracking leaves it out.
        saveViewerEvent(event, payload)
        // Checks the load result held by the payload, not the one passed to the public method.
        if (shouldNotify(event, payload.loadResult)) {

            // Errors arrive as Either.Error and are only logged; nothing retries them.
            when (val result = notifierRepository.notify(event, payload)) {
                is Either.Error ->
                    XMediatorLogger.error(Category.notifierCategory) {
                        "($uuid) Failed to notify ${event.eventName()} event." +
                            " Message: ${result.error.message}"
                    }

                is Either.Success ->
                    XMediatorLogger.info(Category.notifierCategory) {
                        "($uuid) ${event.eventName()} event notified"
                    }
            }
        } else {
            XMediatorLogger.info(Category.notifierCategory) { "($uuid) ${event.eventName()} event ignored" }
        }
    }

    /**
     * Returns without doing anything unless both the use case and its payload factory were
     * injected.
     */
    private suspend fun saveViewerEvent(event: Event, payload: NotificationPayload) {
        val save = saveViewerEvent ?: return
        val factory = eventPayloadFactory ?: return
        val type = when (event) {
            Event.MatchedRequest -> ViewerEvent.Type.MatchedRequest
            Event.UnmatchedRequest -> ViewerEvent.Type.UnmatchedRequest
            Event.Impression -> ViewerEvent.Type.Impression
            Event.ImpressionError -> ViewerEvent.Type.ImpressionError
            Event.Click -> ViewerEvent.Type.Clicked
            Event.EarnedReward -> ViewerEvent.Type.EarnedReward
            Event.Closed -> ViewerEvent.Type.Closed
            // Ad opportunities have no viewer type, so they are never saved to the viewer.
            Event.AdOpportunity -> return
        }
        // The viewer record is keyed by the payload's session id and the load result's lifecycle
        // id.
        save.execute(payload.sessionId, payload.loadResult.lifecycleId, type, factory.build(payload.loadResult, payload.showDetails))
    }

    /**
     * Each on* method returns at once; the notification is built and sent later in the coroutine.
     */
    fun onClick(loadResult: InternalLoadResult, timeToShow: Long) {
        launchNotification(Event.Click) {
            payloadFactory.build(
                loadResult = loadResult,
                showDetails = ShowDetails(timeToShow = timeToShow)
            )
        }
    }

    /**
     * Close carries both show and close timings in one ShowDetails.
     */
    fun onClosed(loadResult: InternalLoadResult, timeToShow: Long, timeToClose: Long) {
        launchNotification(Event.Closed) {
            payloadFactory.build(
                loadResult = loadResult,
                showDetails = ShowDetails(timeToShow = timeToShow, timeToClose = timeToClose)
            )
        }
    }

    fun onEarnedReward(loadResult: InternalLoadResult, timeToShow: Long) {
        launchNotification(Event.EarnedReward) {
            payloadFactory.build(
                loadResult = loadResult,
                showDetails = ShowDetails(timeToShow = timeToShow)
            )
        }
    }

    fun onImpression(loadResult: InternalLoadResult, timeToShow: Long) {
        launchNotification(Event.Impression) {
            payloadFactory.build(
                loadResult = loadResult,
                showDetails = ShowDetails(timeToShow = timeToShow),
            )
        }
    }

    /**
     * The show error travels inside the show details, so both the notifier and the viewer payload
     * factory receive it.
     */
    fun onImpressionError(loadResult: InternalLoadResult, timeToShow: Long, showError: ShowError) {
        launchNotification(Event.ImpressionError) {
            payloadFactory.build(
                loadResult = loadResult,
                showDetails = ShowDetails(timeToShow = timeToShow, showError = showError),
            )
        }
    }

    fun onLoadResult(loadResult: InternalLoadResult) {
        // A successful load reports MatchedRequest and any other reports UnmatchedRequest. Neither
        // carries show details, so neither adds budget stats.
        if (loadResult.isSuccessful)
            launchNotification(Event.MatchedRequest) {
                payloadFactory.build(
                    loadResult = loadResult,
                )
            }
        else
            launchNotification(Event.UnmatchedRequest) {
                payloadFactory.build(
                    loadResult = loadResult,
                )
            }
    }
}
