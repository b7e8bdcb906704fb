/*
 * Control runs in a fixed order: build the request, fetch it on the IO dispatcher and record the
 * round trip, run the instances through a fresh WaterfallRunner, turn its outcome into a result
 * with WaterfallResolver, report that result, then pick the winner. statsRepository is shared by
 * two paths: it is called directly here and also through the requestCounter sink that the runner's
 * WaterfallCounter writes to. Each invoke builds its own runner and Clock2, so runs of the same
 * object keep no state between them.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.domain.adprovider.adrepository.NoOpResultConsumer
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallRunner
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.stats.StatsSink
import com.drabenex.xmediator.core.domain.stats.StatsWaterfallResult
import com.drabenex.xmediator.core.domain.tracking.NotifierService
import com.drabenex.xmediator.core.domain.waterfall.WaterfallCounter
import com.drabenex.xmediator.core.domain.waterfall.WaterfallRepository
import com.drabenex.xmediator.core.domain.waterfall.WaterfallResolver
import com.drabenex.xmediator.core.domain.waterfall.entities.WaterfallResolveData
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequestFactory
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.CachedInstanceService
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * One load of a placement: the waterfall request is built with the bids taken before it, the
 * server's waterfall is fetched and run instance by instance (AdapterLoader's steps, the instance
 * cache told the price that won), and the outcome is reported to the events server. A waterfall
 * that filled gives the loaded ad; one that did not, or could not be fetched, gives why.
 */
internal class ResolveWaterfall(
    private val placementId: String,
    private val requestFactory: WaterfallRequestFactory,
    private val waterfallRepository: WaterfallRepository,
    private val adapterLoader: ActionList,
    private val dispatchers: CoroutineDispatchers,
    private val timeProvider: TimeProvider,
    private val statsRepository: StatsRepository,
    private val requestId: String,
    private val notifierService: NotifierService,
    private val cacheEnabled: Boolean,
    private val adType: AdType,
    private val notifiedEcpmService: CachedInstanceService,
) : ResolveWaterfallInterface {

    override suspend fun invoke(bidInfo: BidResult, customProperties: CustomProperties): Either<WaterfallFailure, WaterfallLoaded> {
        val request = requestFactory.create(bidInfo, customProperties)
        val requestStart = timeProvider.nowInMilliseconds()
        // The timed span includes the switch to the IO dispatcher as well as the server round
        // trip.
        val response = withContext(dispatchers.IO) { waterfallRepository.load(request) }
        // The latency is recorded before the response is checked, so failed fetches are counted
        // too.
        statsRepository.addRequestRoundTripLatency(timeProvider.nowInMilliseconds() - requestStart)
        // A fetch error returns at once: no instance is tried and the events server gets no load
        // result.
        val waterfall = when (response) {
            is Either.Error -> return Either.Error(WaterfallFailure(response.error))
            is Either.Success -> response.value
        }
        // The runner gets the request counter wrapped in a WaterfallCounter, so the requests it
        // counts land in statsRepository.
        val runner = WaterfallRunner(Clock2(), placementId, adapterLoader, notifiedEcpmService, NoOpResultConsumer.INSTANCE, WaterfallCounter(requestCounter))
        val outcome = runner.resolveWaterfall(
            WaterfallResolveData(waterfall, waterfall.instances, placementId, adType, customProperties, waterfall.resolutionExtraTime)
        )
        // The winning instance's request goes in when there is one, null otherwise, together with
        // every instance's result from the run.
        val result = WaterfallResolver().resolve(
            placementId, adType, waterfall, customProperties, outcome.internalInstancesResult, outcome.instanceSuccessResolutionInfo?.request
        )
        // The ad stats join the report only when cacheEnabled is set; otherwise an empty map is
        // sent.
        val stats = if (cacheEnabled) statsRepository.getAdStats(placementId, adType) else emptyMap()
        // The report goes out before the fill check, so no-fill runs are reported as well as
        // filled ones.
        notifierService.onLoadResult(InternalLoadResult.from(result, stats))
        val loadable = outcome.getSuccessLoadable()
        val winner = outcome.instanceSuccess
        // A fill needs both a loadable and a winner; if either is null, the caller gets NoFill
        // with the resolved result attached.
        if (loadable == null || winner == null) return Either.Error(WaterfallFailure(LoadError.NoFill, result))
        statsRepository.addWaterfallResult(
            StatsWaterfallResult(placementId, adType.name, winner.information.name, winner.information.ecpm, winner.latency)
        )
        return Either.Success(WaterfallLoaded(result, loadable, winner))
    }

    /** The runner counts each waterfall it starts as a request of the placement. */
    private val requestCounter = object : StatsSink {
        // The sink's latency, counter and result calls go straight to statsRepository; its
        // loadWaterfall does nothing.
        override fun addLatency(latency: Long) = statsRepository.addRequestRoundTripLatency(latency)
        override fun incrementCounter(key: String) = statsRepository.incrementRequestCount(key)
        override suspend fun sendResult(result: StatsWaterfallResult) = statsRepository.addWaterfallResult(result)
        override suspend fun loadWaterfall(network: String) = Unit
    }
}
