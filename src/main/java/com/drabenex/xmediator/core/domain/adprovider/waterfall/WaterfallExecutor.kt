/*
 * Runs an ad waterfall for one placement and, when the server returns a next phase, a follow-up
 * postbid phase, returning either a loadable result or an AdLoadSuccess error value (NoFill or
 * Failure). runPostbid fetches the waterfall on the IO dispatcher, then switches to the main
 * dispatcher to log and process it. Each phase goes through handleInstanceResult, which resolves
 * instances with a WaterfallRunner and reports any winning instance to the stats sink, then
 * through instanceRunner, which turns that outcome into a WaterfallResult. resolveWaterfall then
 * chooses between the postbid and main-phase outcomes, using the customProperties that runPostbid
 * stores first.
 */
package com.drabenex.xmediator.core.domain.adprovider.waterfall

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.getValue
import com.drabenex.xmediator.core.domain.core.isSuccess
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.prebid.entities.PrebidBids
import com.drabenex.xmediator.core.domain.stats.StatsSink
import com.drabenex.xmediator.core.domain.stats.StatsWaterfallResult
import com.drabenex.xmediator.core.domain.tracking.EventTracker
import com.drabenex.xmediator.core.domain.waterfall.WaterfallDataSource
import com.drabenex.xmediator.core.domain.waterfall.WaterfallResultResolver
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstancesResult
import com.drabenex.xmediator.core.domain.waterfall.actions.waterfallActions
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle
import com.drabenex.xmediator.core.domain.waterfall.entities.WaterfallResolveData
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadSuccess
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResultState
import com.drabenex.xmediator.core.domain.waterfall.logging.waterfall
import com.drabenex.xmediator.core.di.ServiceContainer
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.ViewerEvent
import kotlinx.coroutines.withContext

/**
 * The Either returned by its methods has AdLoadSuccess on the error side, built with error(), and
 * LoadableResultImpl on the success side, built with success().
 */
internal class WaterfallExecutor(
    private val placementId: String,
    private val request: WaterfallAdapterConfiguration,
    private val waterfallSource: WaterfallDataSource,
    private val dispatchers: DispatcherProvider,
    private val coreServices: Clock2,
    private val statsReporter: StatsSink,
    private val mediationId: String,
    private val eventTracker: EventTracker,
    private val adType: AdType,
    private val dependencies: WaterfallRequest,
    private val instanceRunner: WaterfallResultResolver,
) {

    /**
     * Replaced on each runPostbid call and read by handleInstanceResult and both instanceRunner
     * calls; until then it is an empty CustomProperties.
     */
    private var customProperties: CustomProperties = CustomProperties()

    init {
        createRequestContext(null)
    }

    /**
     * Outcome order: a failed postbid request returns the main-phase loadable or NoFill; a matched
     * postbid returns the postbid loadable; otherwise a matched main phase returns its loadable;
     * otherwise NoFill carrying the postbid result. For example, main phase matched and postbid
     * unmatched yields LoadableResultImpl(main loadable, state).
     */
    private suspend fun resolveWaterfall(
        state: WaterfallResult,
        waterfallState: WaterfallResultState,
        instancesResult: WaterfallInstancesResult,
    ): Either<AdLoadSuccess, LoadableResultImpl> {

        XMediatorLogger.info(Category.waterfall) { resolveNextPhaseLog(waterfallState) }

        // The postbid request gets a PrebidBids built from two empty lists, not the bids passed to
        // runPostbid.
        val prebidBids = PrebidBids(emptyList(), emptyList())
        // Read after handleInstanceResult has reported any main-phase winner to the same sink;
        // unlike runPostbid, prepareStats is not called first.
        val placementPrebids = statsReporter.getStats(placementId)
        val postbid = withContext(dispatchers.ioDispatcher.value) {
            waterfallSource.requestPostbid(placementId, prebidBids, placementPrebids, state, waterfallState)
        }
        // A request counts as failed when it is not a success or yields no value, so both are
        // checked below.
        val result = postbid.getValue()

        // a failed postbid request falls back to the previous phase result
        if (!postbid.isSuccess() || result == null) {
            // Only an Either.Error carries a cause; a success with a null value logs a null
            // description.
            val errorDescription = if (postbid is Either.Error) postbid.error.cause.message else null
            XMediatorLogger.warning(Category.waterfall) { resolveNextPhaseFailedLog(errorDescription) }

            XMediatorLogger.info(Category.waterfall) { returningPreviousWaterfallResultLog() }
            eventTracker.notifyResult(state)
            // The fallback pairs the main-phase loadable with the main-phase result state; nothing
            // from the postbid phase is returned.
            instancesResult.getSuccessLoadable()?.let { return LoadableResultImpl(it, state).success() }
            return AdLoadSuccess.NoFill(state).error()
        }

        // Postbid instances get a runner whose cache choice follows the postbid waterfall's
        // cacheEnabled flag, and a winner is reported to stats as in the main phase.
        val newInstancesResult = handleInstanceResult(result)
        val instanceResult = instanceRunner(
            placementId,
            adType,
            result,
            customProperties,
            newInstancesResult.instances,
            newInstancesResult.getInstanceSuccessResolutionInfo?.details
        )
        // This match belongs to the postbid result and takes priority over the main-phase result.
        if (instanceResult.matched) {
            XMediatorLogger.info(Category.waterfall) { instanceResolveMatchedLoadableNullLog() }
            XMediatorLogger.debug(Category.waterfall) { matchedWithPostbidResultLog(instanceResult) }

            eventTracker.notifyPostbidResult(instanceResult.matchedInstance, instanceResult)

            // Matched but with no loadable is reported as Failure, not NoFill.
            newInstancesResult.getSuccessLoadable()?.let { return LoadableResultImpl(it, instanceResult).success() }
            XMediatorLogger.error(Category.waterfall) { resultUnmatchedThunkLog() }
            return AdLoadSuccess.Failure(HttpError.Unexpected("Loadable null")).error()
        }

        XMediatorLogger.info(Category.waterfall) { instanceResolveFailedLog() }
        // The postbid phase did not match, so the main phase's own match decides; its loadable
        // comes from instancesResult, not newInstancesResult.
        if (state.matched) {
            XMediatorLogger.info(Category.waterfall) { instanceResolveMatchedLog() }
            XMediatorLogger.debug(Category.waterfall) { matchedWithPostbidResultLog(instanceResult) }

            eventTracker.notifyPostbidResult(state.matchedInstance, instanceResult)
            instancesResult.getSuccessLoadable()?.let { return LoadableResultImpl(it, state).success() }
            XMediatorLogger.error(Category.waterfall) { instanceResolveFailedNoFillLog() }
            return AdLoadSuccess.Failure(HttpError.Unexpected("Loadable null")).error()
        }

        XMediatorLogger.info(Category.waterfall) { unmatchedLog() }
        XMediatorLogger.debug(Category.waterfall) { unmatchedWithPostbidResultLog(instanceResult) }

        // No instance is passed because neither phase matched; the NoFill carries the postbid
        // result rather than the main one.
        eventTracker.notifyPostbidResult(null, instanceResult)
        return AdLoadSuccess.NoFill(instanceResult).error()
    }

    /**
     * Builds a WaterfallRunner from dependencies, differing only in its cache. The
     * dependencies.cache instance is used only when isPostbid is exactly true, the repository
     * reports this placement available, and the caching toggle is on; null or false always gets
     * the impression metrics service. For example, cacheEnabled = true with the placement
     * unavailable still gets the impression metrics service.
     */
    private fun createRequestContext(isPostbid: Boolean?): WaterfallRunner {
        val instanceCachedService = if (instancesWereCompletedInPreviousPhase() && isPostbid == true &&
            XMediatorToggles.isInstanceCachingEnabled
        ) {
            dependencies.cache.create(dependencies.adType, dependencies.bannerSize)
        } else {
            ServiceContainer.impressionMetricsService.value
        }
        return WaterfallRunner(
            dependencies.core,
            dependencies.placementId,
            dependencies.actions,
            cache = instanceCachedService,
            postponedMetricsLoader = dependencies.loader,
            options = dependencies.options
        )
    }

    /**
     * True when the repository's availability check finds this placement in its store.
     */
    private fun instancesWereCompletedInPreviousPhase(): Boolean {
        val repository = dependencies.repository
        return repository.availability.isAvailable(repository.store, placementId)
    }

    /**
     * Public entry point: stores customProperties, prepares and reads placement stats, and
     * requests the waterfall for the lifecycle with the caller's prebid bids. A success is logged
     * and processed on the main dispatcher, covering any postbid phase too; a request error saves
     * a FailedRequest viewer event tagged with the lifecycle id and becomes a Failure wrapping
     * that error.
     */
    suspend fun runPostbid(
        lifecycle: AdLifecycle,
        prebidBid: PrebidBids,
        customProperties: CustomProperties,
    ): Either<AdLoadSuccess, LoadableResultImpl> {
        this.customProperties = customProperties

        // prepareStats is called before getStats here; resolveWaterfall later reads stats without
        // preparing them again.
        statsReporter.prepareStats(placementId)
        val placementPrebids = statsReporter.getStats(placementId)
        // Taken from the lifecycle up front so the error branch can tag its viewer event without
        // any waterfall.
        val lifecycleId = lifecycle.lifecycleId
        return when (val postBid = withContext(dispatchers.ioDispatcher.value) {
            waterfallSource.requestWaterfall(placementId, prebidBid, placementPrebids, lifecycle)
        }) {
            is Either.Success -> postBid.value.let { result ->
                withContext(dispatchers.mainDispatcher.value) {
                    logWaterfallEvent(result)
                    processWaterfall(result)
                }
            }

            is Either.Error -> postBid.error.let { failure ->
                eventTracker.saveEvent(
                    sessionId = eventTracker.sessionId,
                    lifecycleId = lifecycleId,
                    type = ViewerEvent.Type.FailedRequest,
                    payload = eventTracker.eventPayloadFactory.build(error = failure.cause)
                )
                // The request failure is returned as a Failure, after the viewer event is saved.
                AdLoadSuccess.Failure(failure).error()
            }
        }
    }

    /**
     * Resolves the main phase, then either finishes it or passes the result, the next phase and
     * the resolved instances to resolveWaterfall. notifyResult runs here only when there is no
     * next phase; resolveWaterfall notifies on its own paths.
     */
    private suspend fun processWaterfall(waterfall: Waterfall): Either<AdLoadSuccess, LoadableResultImpl> {
        val instancesResult = handleInstanceResult(waterfall)
        val result = instanceRunner(
            placementId,
            adType,
            waterfall,
            customProperties,
            instancesResult.instances,
            instancesResult.getInstanceSuccessResolutionInfo?.details
        )
        val nextPhase = waterfall.nextPhase
        // without a next phase the main phase result is final
        if (nextPhase == null) {
            eventTracker.notifyResult(result)
            instancesResult.getSuccessLoadable()?.let { return LoadableResultImpl(it, result).success() }
            return AdLoadSuccess.NoFill(result).error()
        }
        return resolveWaterfall(result, nextPhase, instancesResult)
    }

    private suspend fun handleInstanceResult(result: Waterfall): WaterfallInstancesResult {
        // cacheEnabled may be null here; only true can select the instance cache in
        // createRequestContext.
        val instancesRunner = createRequestContext(result.cacheEnabled)
        // Bundles the waterfall, its instances, this placement, ad type, the current
        // customProperties and the waterfall's extra resolution time.
        val data = WaterfallResolveData(result, result.instances, placementId, adType, customProperties, result.resolutionExtraTime)
        return instancesRunner.resolveWaterfall(data).also { waterfallResultState ->
            waterfallResultState.instanceSuccess?.let {
                // Reported only when an instance succeeded; latency is truncated to whole
                // milliseconds, so 1.5 seconds becomes 1500 and 999 microseconds becomes 0.
                statsReporter.report(
                    StatsWaterfallResult(placementId, adType.value, it.instance.name, it.ecpm, it.latency.inWholeMilliseconds)
                )
            }
        }
    }

    /**
     * The info line gives the instance count and the debug line lists instance names; both carry
     * ad type, lifecycle id and mediation id.
     */
    private fun logWaterfallEvent(result: Waterfall) {
        XMediatorLogger.info(Category.waterfallActions) { waterfallEventInfoLog(result) }
        XMediatorLogger.debug(Category.waterfallActions) { waterfallEventDebugLog(result) }
    }

    /**
     * Builders for log message text; the two extensions on WaterfallExecutor read its private
     * adType and mediationId.
     */
    companion object {
        private fun resolveNextPhaseLog(state: WaterfallResultState): String {
            return "Resolve next phase: ${state.phase}"
        }

        private fun resolveNextPhaseFailedLog(errorDescription: String?): String {
            return "Postbid request failed: $errorDescription."
        }

        private fun instanceResolveMatchedLog(): String {
            return "Notifying matched - main phase loaded"
        }

        private fun instanceResolveMatchedLoadableNullLog(): String {
            return "Postbid fill - Notifying matched - postbid phase loaded"
        }

        private fun instanceResolveFailedLog(): String {
            return "Postbid no-fill"
        }

        private fun instanceResolveFailedNoFillLog(): String {
            return "Postbid no-fill - instance result with loadable null"
        }

        private fun unmatchedLog(): String {
            return "Notifying unmatched"
        }

        private fun resultUnmatchedThunkLog(): String {
            return "Postbid fill with loadable null"
        }

        private fun matchedWithPostbidResultLog(result: WaterfallResult?): String {
            return "Matched with postbidResult: $result"
        }

        private fun unmatchedWithPostbidResultLog(result: WaterfallResult?): String {
            return "Unmatched with postbidResult: $result"
        }

        private fun returningPreviousWaterfallResultLog(): String {
            return "Returning previous waterfall result"
        }

        private fun WaterfallExecutor.waterfallEventInfoLog(result: Waterfall): String {
            val instancesCount = result.instances.size
            return "(${adType.value}) (lid:${result.lifecycle.lifecycleId}) ($mediationId) Starting waterfall ${result.id} with $instancesCount instances"
        }

        private fun WaterfallExecutor.waterfallEventDebugLog(result: Waterfall): String {
            // Names are joined with a comma and space, so instances a and b print as [ a, b ].
            val instances = result.instances.joinToString(", ") { it.name }
            return "(${adType.value}) (lid:${result.lifecycle.lifecycleId}) ($mediationId) Waterfall instances [ $instances ]"
        }
    }
}
