/*
 * Tracks one waterfall run: the instances from the resolve data are handed out in order by next,
 * which marks each as the current one along with its start time. recordLoadedInstance and
 * recordLoadError add outcomes to a results list, and a late success can replace an earlier entry
 * and skip the current instance. finish runs last: it clears the current instance, adds
 * server-bidding instances that failed with ALREADY_LOADED to the instance cache, and reports the
 * winning price. findCachedInstance uses the same cache to offer a cached instance for a given
 * price and priority. The current instance is atomic and jobs is a concurrent map, but the queue
 * and lists are plain collections.
 */
package com.drabenex.xmediator.core.domain.adprovider.waterfall

import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.toInstanceError
import com.drabenex.xmediator.core.domain.waterfall.actions.CurrentInstance
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance
import com.drabenex.xmediator.core.domain.waterfall.actions.isSameInstanceKey
import com.drabenex.xmediator.core.domain.waterfall.actions.matchesInstanceKey
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallLogTags
import com.drabenex.xmediator.core.domain.waterfall.entities.WaterfallResolveData
import com.drabenex.xmediator.core.domain.waterfall.entities.result.CacheableConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceValue
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceWaterfallOrigin
import com.drabenex.xmediator.core.domain.waterfall.entities.result.LoadResult2
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey
import com.drabenex.xmediator.core.domain.waterfall.entities.result.ResultStatus
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.CachedInstanceService
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

internal class InstanceCacheTracker(
    resolveData: WaterfallResolveData,
    private val instanceCache: CachedInstanceService
) {
    /** Loads still running after the run moved on (soft timeouts), by instance id. */
    internal val jobs = ConcurrentHashMap<String, Job>()
    /**
     * Set by next, and cleared by finish or when a late success marks this instance as skipped.
     */
    private val currentInstance = AtomicReference<CurrentInstance?>(null)
    /**
     * Each instance starts with a null origin, which withResultStatus fills in with this run's
     * ids.
     */
    private val queue =
        ArrayDeque(resolveData.instances.map { instance -> WaterfallInstance(instance, null) })
    /**
     * Changed in place when a late success replaces an earlier entry, so its order is not strictly
     * append-only.
     */
    private val results = mutableListOf<Instance>()
    private var pendingResult: LoadResult2.Success? = null
    /**
     * These three ids stamp the origin in withResultStatus, and adUnitId is also part of every
     * instance-key comparison.
     */
    private val waterfallId = resolveData.waterfall.id
    private val mediationId = resolveData.placementId
    private val adUnitId = resolveData.waterfall.lifecycle.lifecycleId
    /**
     * Filled only by recordLoadError and handed to the cache only in finish.
     */
    private val alreadyLoadedResults = mutableListOf<WaterfallInstance>()

    /**
     * Takes the next instance of the waterfall, in order, as the one now loading; null when every
     * instance was taken.
     */
    fun next(startTime: Long): WaterfallInstance? {
        // An empty queue returns null instead of throwing, and the current instance is left
        // unchanged in that case.
        val instance = queue.removeFirstOrNull() ?: return null
        currentInstance.set(CurrentInstance(instance, startTime))
        return instance
    }

    /** The outcomes recorded so far, in the order they were recorded. */
    fun instanceResults(): List<Instance> = results.toList()

    /**
     * Ends the run: instances the network reported as already loaded are kept in the instance cache
     * for a later waterfall, and the cache is told the price that won this one.
     */
    fun finish(lastSuccessfulLoadEcpm: Float?) {
        // After this, a late success cannot match or skip any instance, so it falls through to the
        // earlier-entry search.
        currentInstance.set(null)
        if (alreadyLoadedResults.isNotEmpty()) {
            // Each instance is stored with its own ecpm and priority as its cache value, in a
            // fresh ArrayList.
            instanceCache.add(ArrayList(alreadyLoadedResults.map {
                CacheableConfiguration(it, InstanceValue(it.request.ecpm, it.request.priority))
            }))
        }
        // Called even when nothing was added to the cache, and lastSuccessfulLoadEcpm may be null.
        instanceCache.reportDiscardedInstances(lastSuccessfulLoadEcpm)
    }

    /**
     * A success for the current instance is appended. Otherwise, the first earlier
     * InstanceResultLoaded entry with the same key is replaced and the current instance is added
     * as skipped. With no match at all, the success is appended with a debug log.
     */
    fun recordLoadedInstance(result: LoadResult2.Success, endTime: Long) {
        val current = currentInstance.get()
        if (current != null && isSameInstanceKey(current.instance, result.resolutionInfo, adUnitId)) {
            results.add(result.toInstance())
            return
        }
        // Replace an earlier failed entry of the same instance and mark the running one as skipped
        for (index in results.indices) {
            val entry = results[index]
            if (matchesInstanceKey(result.resolutionInfo, entry.information, adUnitId) &&
                entry is Instance.InstanceResultLoaded
            ) {
                // The earlier entry's latency is kept, so the late success reports the time of its
                // first attempt.
                results[index] = result.toInstance().copy(latency = entry.latency)
                val skipped = currentInstance.get()
                // Skipped latency runs from the current instance's start to endTime: a start of
                // 1000 and an endTime of 1450 give 450.
                if (skipped != null) {
                    results.add(
                        Instance.InstanceResultLoaded(
                            information = skipped.instance.information(),
                            latency = endTime - skipped.startTime,
                            error = InstanceError.Skipped("previous_instance_loaded")
                        )
                    )
                    // Clearing the current instance means a later outcome for it is not matched as
                    // current, and it is not skipped a second time.
                    currentInstance.set(null)
                }
                // Only the first matching entry is replaced.
                return
            }
        }
        XMediatorLogger.debug(WaterfallLogTags.TAG_FOR_PUBLIC_LOGS) { "adding success instance without current instance" }
        results.add(result.toInstance())
    }

    /**
     * Every failure is appended to the results. Server-bidding RequestFailed errors named
     * ALREADY_LOADED are also kept for the cache, but only while the toggle is on.
     */
    fun recordLoadError(result: LoadResult2.Failure) {
        if (XMediatorToggles.isInstanceCachingAlreadyLoadedEnabled() &&
            result.adapterLoadError is AdapterLoadError.RequestFailed &&
            result.adapterLoadError.errorName == "ALREADY_LOADED" &&
            result.resolutionInfo.request.isServerBidding
        ) {
            // The origin is stamped only when it is null, so an instance that already has one
            // keeps it.
            alreadyLoadedResults.add(
                result.resolutionInfo.withResultStatus(ResultStatus.ALREADY_LOADED)
            )
        }
        // Unlike the success path, latency here comes from the failure's own measurement.
        val instanceResult = Instance.InstanceResultLoaded(
            information = result.resolutionInfo.information(),
            latency = result.latency.millis,
            error = result.adapterLoadError.toInstanceError()
        )
        results.add(instanceResult)
    }

    /**
     * Returns what popBest gives for the instance's ecpm and priority. It returns null when
     * caching is off, when the X3M-only toggle is on and the key is not X3M, or when
     * resolutionInfo is null.
     */
    fun findCachedInstance(resolutionInfo: WaterfallInstance?): WaterfallInstance? {
        if (!XMediatorToggles.isInstanceCachingEnabled()) return null
        // A null resolutionInfo gives a null key here, so under this toggle it returns before the
        // explicit null check.
        if (XMediatorToggles.isInstanceCachingX3MOnlyEnabled() &&
            resolutionInfo?.request?.mediationKey != MediationKey.X3M
        ) return null
        if (resolutionInfo == null) return null

        val cachedInstance = resolutionInfo.request.let { config ->
            instanceCache.popBest(InstanceValue(config.ecpm, config.priority))
        }?.resolutionInfo

        // The comparison is logged even when nothing was found, in which case the cached name and
        // ecpm print as null.
        XMediatorLogger.debug(WaterfallLogTags.TAG_FOR_PUBLIC_LOGS) { describeComparison(cachedInstance, resolutionInfo) }
        return cachedInstance
    }

    /**
     * Returns a copy with a new origin built from this run's ids and the given status.
     */
    private fun WaterfallInstance.withResultStatus(status: ResultStatus): WaterfallInstance {
        return if (this.origin == null) {
            WaterfallInstance(
                request = this.request,
                origin = InstanceWaterfallOrigin(
                    placementId = mediationId,
                    waterfallId = waterfallId,
                    lifecycleId = adUnitId,
                    type = status
                )
            )
        } else this
    }

    companion object {
        private fun describeComparison(cached: WaterfallInstance?, loaded: WaterfallInstance) =
            "Instance cache -> find: ${cached?.request?.name}/${cached?.request?.ecpm} better than ${loaded.request.name}/${loaded.request.ecpm})"
    }
}
