/*
 * Pre-loads ads for configured placements into a buffer and hands them out on request, falling
 * back to a direct load when nothing is buffered. start stores the mode flags and activity, then
 * launches a fixed number of worker coroutines that share one job channel. It also gives lazy-load
 * placements to the task manager, runs it, and sends one ReceiveJob event per buffer slot. Workers
 * call loadBuffer, which fetches bids and then resolves a waterfall, and report each AdBuffer back
 * as a ReceiveResults event. getAdBuffered asks for a buffered result through a GetAdBuffer event,
 * and before start it always loads directly.
 */
package com.drabenex.xmediator.core.domain.buffer

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.domain.buffer.entities.AdBuffer
import com.drabenex.xmediator.core.domain.buffer.entities.BufferConfiguration
import com.drabenex.xmediator.core.domain.buffer.entities.JobWorking
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.domain.buffer.entities.PlacementConfiguration
import com.drabenex.xmediator.core.domain.buffer.utils.BidFactory
import com.drabenex.xmediator.core.domain.buffer.utils.ResolveWaterfallFactory
import com.drabenex.xmediator.core.domain.buffer.utils.buffer
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.prebid.entities.toPrebiddingResult
import com.drabenex.xmediator.core.domain.waterfall.actions.ResolveWaterfallInterface
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.short
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/**
 * The default taskManager is built from the retryService and bufferEvents parameters above it, so
 * the events this class sends and the task manager's events go through the same channel.
 */
@Suppress("LongParameterList")
internal class AdBufferServiceDefault(
    private val dispatchers: CoroutineDispatchers,
    private val application: Application,
    private val retryService: RetryService = RetryService(AppVisibilityState(), dispatchers),
    private val bidFactory: BidFactory = BidFactory,
    private val resolveWaterfallFactory: ResolveWaterfallFactory = ResolveWaterfallFactory,
    internal val bufferEvents: Channel<BufferEvent> = Channel(Channel.BUFFERED),
    internal val taskManager: TaskManager = TaskManager(retryService, bufferEvents, dispatchers)
) : AdBufferService {

    /**
     * testMode and verboseMode become the default flags for worker loads, which pass only a
     * placement to loadBuffer.
     */
    private var testMode = false
    private var verboseMode = false
    private var started = false
    /**
     * Held weakly so the activity can be collected; start and getAdBuffered both overwrite it, and
     * every bid and waterfall factory call reads the latest value.
     */
    private var activityReference: WeakReference<Activity?> = WeakReference(null)
    /**
     * With SupervisorJob, a failing worker coroutine does not cancel the other workers in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.IO)

    /**
     * Keeps only eager, non-banner configurations, sorts them by ascending priority and expands
     * each into bufferSize copies. For example, A(priority 1, size 2) and B(priority 0, size 1)
     * give [B, A, A].
     */
    internal fun createJobs(bufferConfiguration: BufferConfiguration): List<Placement> =
        bufferConfiguration.placementsConfigurations
            .filter { !it.adType.isBanner() && !it.isLazyLoad }
            .sortedBy { it.priority }
            .flatMap { toPlacements(it) }

    private suspend fun fetchBids(placement: Placement, uuid: String): BidResult =
        withContext(dispatchers.IO) {
            bidFactory.createBidsDefault(placement, uuid, application, activityReference).invoke()
        }

    private fun createWaterfall(placement: Placement, uuid: String, test: Boolean, verbose: Boolean): ResolveWaterfallInterface =
        resolveWaterfallFactory.createResolveWaterfall(placement, uuid, test, application, verbose, activityReference)

    /**
     * A bufferSize of zero or less yields an empty list, because the range 0 until n is then
     * empty.
     */
    private fun toPlacements(configuration: PlacementConfiguration): List<Placement> {
        val collection = mutableListOf<Placement>()
        for (i in 0 until configuration.bufferSize) {
            collection.add(configuration.placement)
        }
        return collection
    }

    /**
     * Uses the same ordering and expansion as createJobs but selects only the lazy-load,
     * non-banner configurations.
     */
    internal fun getLazyLoads(bufferConfiguration: BufferConfiguration): List<Placement> =
        bufferConfiguration.placementsConfigurations
            .filter { !it.adType.isBanner() && it.isLazyLoad }
            .sortedBy { it.priority }
            .flatMap { toPlacements(it) }

    override fun start(
        test: Boolean,
        verbose: Boolean,
        activityWeakReference: WeakReference<Activity?>,
        bufferConfiguration: BufferConfiguration
    ) {
        testMode = test
        activityReference = activityWeakReference
        verboseMode = verbose
        started = true
        logInfo {
            val placements = bufferConfiguration.placementsConfigurations.map { it.placement.placementId }
            "Init for $placements"
        }
        scope.launch {
            // Each JobWorking sent to this channel is received by exactly one of the parallelism
            // workers. The workers are launched in the service scope rather than as children of
            // this coroutine.
            val worker = Channel<JobWorking>(Channel.BUFFERED)
            repeat(bufferConfiguration.concurrency.parallelism) { _ ->
                launchWorker(this@AdBufferServiceDefault.scope, worker, bufferEvents)
            }
            // Lazy jobs are registered before run is called, and the eager ReceiveJob events are
            // sent afterwards in priority order.
            taskManager.setLazyJobs(getLazyLoads(bufferConfiguration))
            taskManager.run(worker, bufferConfiguration.retry)
            // Enqueue work
            createJobs(bufferConfiguration).forEach { placement ->
                bufferEvents.send(BufferEvent.ReceiveJob(placement))
            }
        }
    }

    /**
     * A fresh short UUID ties the bid request and the waterfall for one load together. Bids are
     * fetched first because the waterfall is invoked with their result, and a failed waterfall
     * comes back as the Left side of the Either.
     */
    internal suspend fun loadBuffer(
        placement: Placement,
        customProperties: CustomProperties = CustomProperties(),
        test: Boolean = testMode,
        verbose: Boolean = verboseMode
    ): AdBuffer {
        logInfo { "Loading $placement" }

        val uuid = UUID.randomUUID().short()

        val bidInfo = fetchBids(placement, uuid)
        val resolveWaterfall = createWaterfall(placement, uuid, test, verbose)
        val waterfallResult = resolveWaterfall.invoke(bidInfo, customProperties)

        return createAdBuffer(waterfallResult, bidInfo, placement)
    }

    override suspend fun getAdBuffered(
        placementId: String,
        adType: AdType,
        activityWeakReference: WeakReference<Activity?>,
        customProperties: CustomProperties,
        loadListener: LoadListener?,
        test: Boolean,
        verbose: Boolean
    ): Either<WaterfallFailure, WaterfallLoaded> {
        val placement = Placement(adType, placementId)
        activityReference = activityWeakReference

        // Before start there are no workers or buffer, so the ad is loaded inline with the
        // caller's properties.
        if (!started) {
            return loadBuffer(placement, customProperties, test, verbose).apply {
                notifyPrebidding(this, loadListener)
            }.waterfallResult
        }

        // The event's job is completed by whoever handles it, and join suspends until then. A null
        // adBufferResult means nothing was buffered, so a direct load follows. The prebidding
        // listener is notified on both paths.
        val event = BufferEvent.GetAdBuffer(placement)
        bufferEvents.send(event)
        event.job.join()

        return (
            event.adBufferResult
                ?: loadBuffer(placement, customProperties, test, verbose)
            ).apply {
                notifyPrebidding(this, loadListener)
            }.waterfallResult
    }

    private fun createAdBuffer(
        waterfallResult: Either<WaterfallFailure, WaterfallLoaded>,
        bidsResult: BidResult,
        placement: Placement
    ): AdBuffer =
        AdBuffer(bidsResult, placement, waterfallResult)

    internal fun launchWorker(
        scope: CoroutineScope,
        worker: ReceiveChannel<JobWorking>,
        bufferEvents: SendChannel<BufferEvent>
    ) = scope.launch {
        // The loop runs until the worker channel is closed, and the job is flagged as working
        // before its load begins.
        for (jobWorking in worker) {
            jobWorking.working = true
            val adBuffer = loadBuffer(jobWorking.placement)
            logInfo { "Fill = ${adBuffer.isFill} ${jobWorking.placement}" }
            bufferEvents.send(BufferEvent.ReceiveResults(adBuffer))
        }
    }

    private fun AdType.isBanner() = this == AdType.BANNER

    /**
     * The message lambda is called inside the logger's lambda, so the string is built only if the
     * logger invokes it, and the current thread name is appended.
     */
    internal fun logInfo(message: () -> String) {
        XMediatorLogger.info(Category.buffer) {
            "${message()} working in thread ${Thread.currentThread().name}"
        }
    }

    /**
     * A null listener is skipped, and the bid result is converted to a prebidding result only when
     * a listener exists.
     */
    private fun notifyPrebidding(buffer: AdBuffer, loadListener: LoadListener?) {
        loadListener?.onPrebiddingFinished(buffer.bidResult.toPrebiddingResult())
    }
}
