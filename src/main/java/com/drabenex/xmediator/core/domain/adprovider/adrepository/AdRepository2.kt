/*
 * Fills an ad cache by choosing which slots of a loader state to load next and when to retry.
 * Calling store swaps in a loader built by stateFactory from the new config and queues a fill.
 * Selection events from the cache and fill results move slots between IDLE, WAITING and RUNNING
 * and change their priority. retryFillLoop is the central step: it cancels pending retries and
 * picks slots by priority within the free concurrency and cache bounds. It then launches retryLoad
 * for each picked slot, or, when none is picked, schedules a delayed retry that re-enters the loop
 * through mainExecutor.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.domain.DefaultExecutor
import com.drabenex.xmediator.core.domain.Executor
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryHelper.Priority
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryHelper.SlotStatus
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderConfig
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.CacheRange
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.Concurrency
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.RetryPolicy
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallAdLoader
import com.drabenex.xmediator.core.domain.buffer.utils.BufferEntry
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadSuccess
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance.InstanceSummary
import com.drabenex.xmediator.core.utils.DispatcherProvider
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The instance registers itself as the cache's filler listener during construction, so selection
 * events can arrive before store has supplied a real config.
 */
class AdRepository2(
    request: AdRequest,
    val waterfall: WaterfallAdLoader,
    val stateFactory: LoaderFactory,
    dispatcherProvider: DispatcherProvider,
    cache: AdCache,
) : AdStorage, AdCache.FillerListener {

    val logTag = "$request(filler)"
    val scope = CoroutineScope(dispatcherProvider.ioDispatcher.value + SupervisorJob())

    /**
     * Converts milliseconds to a duration printed in seconds with two decimals; for example, 1500
     * ms renders as "1.50s".
     */
    fun describeRetry(delay: Latency): String =
        "waiting to retry ${delay.millis.toDuration(DurationUnit.MILLISECONDS).toString(DurationUnit.SECONDS, 2)} seconds"
    private val retryBuffer = createBuffer(dispatcherProvider, request)
    private val mainExecutor: Executor = DefaultExecutor()
    private val backgroundExecutor: Executor = DefaultExecutor()

    /**
     * This placeholder has parallelism 0 and cache range 0..0, so retryFillLoop finds freeSlots <=
     * 0 and starts nothing until store replaces the state.
     */
    private var state = stateFactory.createLoader(
        AdProviderConfig(
            emptyList(), emptyList(),
            cacheRange = CacheRange(0, 0),
            retryPolicy = RetryPolicy(1000, 2, 2),
            concurrency = Concurrency(0),
            request = request
        )
    )

    init {
        cache.addObserver(this)
    }

    override suspend fun store(config: AdProviderConfig) = AdRepoLog.info(logTag) {
        "start filler with $config"
    }.also {
        // The state is replaced before the fill is enqueued, so the queued StoreFiller works
        // against the new config.
        state = stateFactory.createLoader(config)
        mainExecutor.enqueue("") { StoreFiller(this).fill() }
    }

    override suspend fun removeAsync(id: String) {
        mainExecutor.enqueue("") { FillAdAction(this, id).fill() }
    }

    override suspend fun remove(id: String) {
        mainExecutor.enqueue("") { CloseAdAction(this, id).close() }
    }

    override fun onInstanceSelected(summary: InstanceSummary) {
        scope.launch {
            mainExecutor.enqueue("") {
                state.run {
                    slots[summary.request.adId]?.run {
                        // Only idle slots ranked above NO_FILL are touched; running, waiting,
                        // no-fill or failed slots keep their status.
                        if (status == SlotStatus.IDLE && priority > Priority.NO_FILL) {
                            // Key-wrapped requests that may wait are parked as WAITING, and every
                            // other qualifying slot is raised to HIGH so the next loop picks it
                            // first.
                            if (request is AdRequest.AdKeyWrapper && canWait) {
                                slots[key] = copy(
                                    status = SlotStatus.WAITING,
                                    updatedAt = clock.now()
                                )
                            } else {
                                slots[key] = copy(
                                    status = SlotStatus.IDLE,
                                    priority = Priority.HIGH,
                                    updatedAt = clock.now()
                                )
                            }
                        }
                    }
                    // The loop runs even when no slot matched, which re-evaluates capacity or
                    // schedules the next retry.
                    retryFillLoop()
                }
            }
        }
    }

    private fun scheduleRetry(delay: Latency) = AdRepoLog.info(logTag) {
        describeRetry(delay)
    }.also {
        // The entry lives in the retry buffer's coroutine context and is tracked in buffers so the
        // next retryFillLoop can cancel it.
        val e = BufferEntry(retryBuffer.scope.coroutineContext)
        e.schedule(delay.millis) { mainExecutor.enqueue("") { retryFillLoop() } }
        retryBuffer.buffers += e
    }

    suspend fun onFillSuccess(adId: String): Unit = AdRepoLog.info(logTag) { "load success $adId" }.also {
        with(state) {
            slots[adId]?.run {
                // A result for a slot that is missing or not RUNNING leaves the slots unchanged,
                // but refresh still runs.
                if (status == SlotStatus.RUNNING) {
                    slots[adId] = copy(
                        status = SlotStatus.IDLE,
                        priority = Priority.NORMAL,
                        updatedAt = clock.now()
                    )
                }
            }
            refresh()
        }
    }

    suspend fun onFillFailure(adId: String, failure: AdLoadSuccess): Unit =
        AdRepoLog.info(logTag) { "load failure $adId with error $failure" }.also {
            // A NoFill result drops the slot to NO_FILL, and any other failure drops it to FAILED;
            // both then wait on the backoff in retryFillLoop.
            val noFill = failure is AdLoadSuccess.NoFill
            with(state) {
                slots[adId]?.run {
                    if (status == SlotStatus.RUNNING) {
                        slots[adId] = copy(
                            status = SlotStatus.IDLE,
                            priority = if (noFill) Priority.NO_FILL else Priority.FAILED,
                            updatedAt = clock.now()
                        )
                    }
                }
                backoff.reset()
                refresh()
            }
        }

    private suspend fun retryNext() {
        // A null delay from the state means no retry is scheduled and the filler stays idle until
        // another event.
        state.nextDelay()?.let { delay -> scheduleRetry(delay) }
    }

    private suspend fun retryFillLoop() {
        retryBuffer.logger?.invoke("RetryService is canceled")
        // Every pending timed retry is cancelled first, because this pass either starts loads or
        // schedules a fresh retry of its own.
        for (entry in retryBuffer.buffers) {
            entry.cancel()
        }
        with(state) {
            // Returning null from this block routes control to retryNext instead of launching
            // loads.
            if (!active.get()) return@with null
            val parallelism = config.concurrency.parallelism
            val running = slots.values.count { it.status == SlotStatus.RUNNING }
            // For example, parallelism 3 with one RUNNING slot gives 2 free slots.
            val freeSlots = parallelism - running
            val instances = instanceStore.loadedInstances()
            // The cache is already at or above its maximum, or no concurrency is left.
            if (freeSlots <= 0 || instances.size >= config.cacheRange.max) return@with null

            // HIGH first; NORMAL and NO_FILL only below the cache minimum; NO_FILL and FAILED wait for the backoff
            val active = currentPriority()
            var selected = select(Priority.HIGH, instances)
            if (selected == null) {
                selected = if (Priority.NORMAL >= active
                    && instances.size < config.cacheRange.min
                ) select(Priority.NORMAL, instances)?.let { excludeLoaded(it, instances) } else null
                if (selected == null) {
                    if (Priority.NO_FILL > active
                        && instances.size < config.cacheRange.min
                    ) selected = select(Priority.NO_FILL, instances)
                    if (selected == null) selected =
                        if (Priority.FAILED > active) select(Priority.FAILED, instances) else null
                    selected = selected?.takeIf { backoff.remaining() == 0L }
                }
            }

            // This caps the launch count at the free capacity; with 2 free slots and 5 candidates,
            // only the first 2 start.
            val chosen = selected?.take(freeSlots) ?: return@with null
            // Slots are marked RUNNING before their loads launch, so a later pass counts them
            // against parallelism.
            chosen.forEach { slots[it.key] = it.copy(status = SlotStatus.RUNNING, updatedAt = clock.now()) }
            prune(instances)
            // Each returned key gets its own retryLoad coroutine in scope. Because forEach yields
            // Unit, only a null result from this block reaches retryNext.
            chosen.map { it.key }
        }?.forEach { scope.launch { retryLoad(this@AdRepository2, it) } } ?: retryNext()
    }
}
