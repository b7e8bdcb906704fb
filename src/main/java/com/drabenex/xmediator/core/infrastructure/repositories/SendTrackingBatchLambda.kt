/*
 * Builds a tracking batch DTO from a domain batch request, posts it through the API held by the
 * dependencies, and throws when the HTTP response is not successful. Each event becomes an event
 * part, carrying user, device, consent, frequency-capping and session data, plus a details part.
 * That details part is either a waterfall report or an ad-opportunity report. Event intervals are
 * measured against the constructor's batch timestamp, so the same batch supplies both the request
 * contents and those intervals.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.tracking.StatsReport
import com.drabenex.xmediator.core.domain.tracking.TrackingEventType
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEvent2
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEventDetails
import com.drabenex.xmediator.core.domain.tracking.batch.BatchRequest
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.infrastructure.dto.AdapterInfoDto
import com.drabenex.xmediator.core.infrastructure.dto.AppInfoMapper
import com.drabenex.xmediator.core.infrastructure.dto.BatchRequestDTO
import com.drabenex.xmediator.core.infrastructure.dto.CachedInstanceDto
import com.drabenex.xmediator.core.infrastructure.dto.ConsentDTO
import com.drabenex.xmediator.core.infrastructure.dto.DeviceDTO
import com.drabenex.xmediator.core.infrastructure.dto.EventDetailsDto
import com.drabenex.xmediator.core.infrastructure.dto.EventDto
import com.drabenex.xmediator.core.infrastructure.dto.EventWithDetailsDto
import com.drabenex.xmediator.core.infrastructure.dto.FrequencyCappingDTO
import com.drabenex.xmediator.core.infrastructure.dto.ImpressionCountersDTO
import com.drabenex.xmediator.core.infrastructure.dto.LoadModeConstants
import com.drabenex.xmediator.core.infrastructure.dto.OpportunityDTO
import com.drabenex.xmediator.core.infrastructure.dto.SdkInfoMapper
import com.drabenex.xmediator.core.infrastructure.dto.ShowErrorDto
import com.drabenex.xmediator.core.infrastructure.dto.TimeframeStatsDto
import com.drabenex.xmediator.core.infrastructure.dto.UserAttributesDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResultMapper
import com.drabenex.xmediator.core.infrastructure.dto.notification.SessionScopeDTO

/**
 * Wraps a single batch, so each invocation rebuilds the request from that batch and posts it
 * again.
 */
internal class SendTrackingBatchLambda(
    private val dependencies: ApiHolder,
    private val batch: BatchRequest
) {
    /**
     * A response outside the successful range becomes a generic exception naming the status code;
     * exceptions from the network call itself pass through unchanged.
     */
    suspend operator fun invoke() {
        val request = createTrackingBatchRequest(batch)
        val response = dependencies.api.postEvents(request)
        if (!response.isSuccessful)
            throw Exception("Error sending batch. Request failed: code = ${response.code()}")
    }

    /**
     * App and SDK info are both derived from the same app details, and timeframe stats come from
     * the behavioral stats time series.
     */
    private fun createTrackingBatchRequest(batch: BatchRequest) =
        BatchRequestDTO(
            events = batch.events.toDto(),
            app = AppInfoMapper.fromDomain(batch.appDetails),
            sdk = SdkInfoMapper.fromDomain(batch.appDetails),
            timeframeStats = TimeframeStatsDto.fromDomain(batch.behavioralStatsReportTimeSeries),
            test = batch.test,
            verbose = batch.verbose
        )

    /**
     * Events keep their input order. For example, a batch at 10_000 and an event at 7_500 give an
     * interval of 2_500 in the same units. A blank user id is sent as null, and the install date's
     * time value is integer-divided by 1000.
     */
    private fun List<BatchEvent2>.toDto(): List<EventWithDetailsDto> =
        map { event ->
            EventWithDetailsDto(
                event = EventDto(
                    eventID = event.id,
                    eventType = event.event.value,
                    // Use the difference between the two time as the event has a reference to a previously moment
                    interval = batch.timestamp - event.timestamp,
                    sessionId = event.sessionId,
                    userAttributes = UserAttributesDto(
                        gameUserId = event.userProperties.userId?.ifBlank { null },
                        installDate = event.userProperties.installDate?.time?.let { it / 1000 },
                        numberPurchases = event.userProperties.purchaseSummary?.numberOfPurchases,
                        totalSpentAmountCents = event.userProperties.purchaseSummary?.totalAmountSpent,
                        currencyCode = event.userProperties.purchaseSummary?.currencyCode,
                        customAttributes = event.userProperties.customProperties.all,
                    ),
                    device = DeviceDTO.fromDomain(event.device),
                    consent = ConsentDTO.fromDomain(event.consent),
                    frequencyCapping = event.globalStatsReport.report.toDTO(),
                    sessionScope = SessionScopeDTO.fromDomain(event.sessionScope)
                ),
                details = when (val details = event.details) {
                    is BatchEventDetails.Waterfall -> EventDetailsDto.Waterfall(
                        placementId = details.placementId,
                        lifecycleId = details.result.lifecycle.lifecycleId,
                        requestId = details.result.requestId,
                        instances = when (event.event) {
                            // Selected instances are listed only for matched and unmatched request
                            // events; every other event type sends null here.
                            TrackingEventType.MatchedRequest, TrackingEventType.UnmatchedRequest ->
                                details.result.instances.filterIsInstance<Instance.Selected>().map {
                                    WaterfallResultMapper.fromDomain(it)
                                }
                            else -> null
                        },
                        winner = if (details.winnerInstance == null) details.result.winnerIndex else null,
                        winnerWithAuction = (details.winnerInstance ?: details.result.auctionWinner)?.let {
                            // Maps the attached winner instance if present, otherwise the auction
                            // winner, and yields null when both are absent; the plain winner index
                            // above is sent only when no winner instance is attached.
                            WaterfallResultMapper.fromDomain(it)
                        },
                        requestMode = LoadModeConstants.BASIC_MODE,
                        modeIds = LoadModeConstants.defaultItems,
                        mediationMode = LoadModeConstants.FAST_MODE,
                        discardedIds = details.discardedCachedInstances?.map {
                            // Each discarded cached instance keeps its id, loss eCPM and notify
                            // params; a null list stays null rather than becoming empty.
                            CachedInstanceDto(it.id, it.lossEcpm, it.notifyParams)
                        },
                        adapterInfo = AdapterInfoDto(details.result.info.cacheInfo),
                        customProperties = details.result.customProperties.all.let {
                            // When an ad space is present it is added under app_ad_space; map plus
                            // returns a new map in which this entry overrides any existing
                            // app_ad_space custom property.
                            if (details.adSpace == null)
                                it
                            else
                                it + ("app_ad_space" to details.adSpace)
                        },
                        type = details.type.value,
                        stats = details.stats,
                        result = details.result.extras ?: mapOf(),
                        showError = details.showDetails?.let {
                            // Show details, when present, become a show-error block whose error
                            // value is turned into a wire string below.
                            ShowErrorDto(
                                requested = it.requested,
                                firstDisplayed = it.firstDisplayed,
                                timeSinceFirstDisplay = it.timeSinceFirstDisplay,
                                appShowCount = it.appShowCount,
                                error = when (it.error) {
                                    // Each error case maps to a fixed snake_case code, and capped
                                    // errors append their rule id, so rule 7 gives capped_7.
                                    ShowError.Loading -> "loading"
                                    ShowError.NotRequested -> "not_requested"
                                    is ShowError.Capped -> "capped_${it.error.ruleId}"
                                    ShowError.AlreadyUsed -> "already_used"
                                    ShowError.NoLongerAvailable -> "no_longer_available"
                                    is ShowError.ShowFailed -> "show_failed_" + when {
                                        // Failed shows append the adapter code and error name
                                        // joined by an underscore, so code 3 with name timeout
                                        // gives show_failed_3_timeout. Either value alone is
                                        // appended by itself, and with neither the literal text
                                        // null is used.
                                        it.error.adapterCode != null && it.error.errorName != null -> "${it.error.adapterCode}_${it.error.errorName}"
                                        it.error.adapterCode != null -> "${it.error
                                            .adapterCode}"

                                        it.error.errorName != null -> it.error.errorName

                                        else -> "null"
                                    }

                                    // With no error, the error field is null while the other show
                                    // fields are still sent.
                                    null -> null
                                },
                                timeSinceAdReady = it.timeSinceAdReady
                            )
                        },
                        impressionCounters = details.adReadinessReport?.let { report ->
                            OpportunityDTO(
                                ready = report.ready,
                                capped = report.capped,
                                total = report.total,
                                timeReady = report.readyTime?.inWholeMilliseconds,
                                timeCapped = report.cappedTime?.inWholeMilliseconds
                            )
                        }
                            .run {
                                // The counters block is built even without a readiness report,
                                // because run is called on the nullable result; in that case
                                // opportunities is null, and ready and capped times are whole
                                // milliseconds.
                                ImpressionCountersDTO(
                                    opportunities = this,
                                    refreshAdRequests = details.showDetails?.pal,
                                    timeSinceWaterfallRequest = details.result
                                        .lifecycle
                                        .snapshotOverallTime
                                        .let {
                                            // Without an overall-time snapshot, the elapsed time
                                            // is computed live as now minus lifecycle creation
                                            // time, so a lifecycle created at 1_000 with now at
                                            // 4_000 gives 3_000.
                                            it ?: (details.result.lifecycle.timeProvider.now() - details.result.lifecycle.creationTime)
                                        },
                                    newLifecycles = details.result.lifecycle.lifecycleCount
                                )
                            },
                        hasBiddingInstance = details.result.flagged
                    )

                    is BatchEventDetails.AdOpportunity -> EventDetailsDto.AdOpportunity(
                        placementType = details.adType.value,
                        adSpace = details.adSpace,
                        ready = details.isReady,
                        capped = details.isCapped,
                        placementIds = details.placementsReady,
                        rules = details.activeRuleIds,
                    )
                }
            )
        }

    /**
     * Durations are truncated to whole seconds, so 90.9 seconds becomes 90. First eCPMs are
     * re-keyed by each key's value, with a later entry winning when two keys share a value, and a
     * null eCPM map stays null.
     */
    private fun StatsReport.toDTO(): FrequencyCappingDTO =
        FrequencyCappingDTO(
            totalTime = this.timeSinceFirstActivity.inWholeSeconds,
            timeSinceLastShow = this.timeSinceLastActivity.inWholeSeconds,
            showCount = this.sessionCount,
            ecpmPerNetwork = this.firstEcpms
                ?.entries
                ?.associate { it.key.value to it.value }
        )
}
