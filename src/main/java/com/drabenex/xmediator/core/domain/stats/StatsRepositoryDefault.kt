/*
 * Builds per-placement ad statistics by merging an in-memory session store for the current run
 * with an optional persistent local store. Writers update the session store at once and hand
 * persistence to background jobs on a private scope, each wrapped in safeCall. Readers suspend on
 * that scope's context and merge both sources into one map. The local store stays null until the
 * constructor or initialize supplies one, and until then every local-store read yields nothing and
 * every local-store write is skipped.
 */
package com.drabenex.xmediator.core.domain.stats

import android.app.Application
import com.drabenex.android.xmediator.device_properties.DevicePropertiesCollector
import com.drabenex.android.xmediator.device_properties.domain.CustomKey
import com.drabenex.android.xmediator.device_properties.domain.key
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.safeCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class StatsRepositoryDefault(
    coroutineContext: CoroutineContext = CoroutineDispatchers().IO,
    private var localStore: StatsLocalStore? = null
) : StatsRepository {

    private val sessionStore = StatsSessionStore()
    /**
     * SupervisorJob keeps one failed launched job from cancelling the scope or its sibling jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)


    /**
     * Returns -1 when no average exists yet, for example before any request round trip was added.
     */
    override fun getRequestNetworkLatency(): Long = sessionStore.averageRequestRoundTripLatency ?: -1L
    override fun getInitNetworkLatency(): Long = sessionStore.averageInitRoundTripLatency ?: -1L
    override fun getNetworks() = sessionStore.initializedNetworks
    override fun getNetworksDetailed(): Map<String, Long> = sessionStore.initializedNetworksDetailed

    /**
     * Later puts overwrite earlier keys. Stored stats therefore replace session eCPM entries with
     * the same key, and the fixed keys written below replace anything either source supplied.
     */
    override suspend fun getAdStats(placementId: String, adType: AdType) = withContext(
        scope.coroutineContext
    ) {
        val stats = mutableMapOf<String, Any>()
        stats.putAll(sessionStore.getSuccessEcpms(placementId).toEcpmStatsMap())

        safeCall {
            localStore?.getAdStats(placementId)?.let { storedStats ->
                stats.putAll(storedStats)
            }
        }

        // This is -1 when no request latency has been recorded in this session.
        stats[key(CustomKey.ROUND_TRIP_LATENCY)] = getRequestNetworkLatency()

        fetchSessionCpms(placementId)?.let { sessionCpms ->
            stats["session_cpms"] = sessionCpms
        }

        fetchPreviousSessionCpms(placementId)?.let { previousSessionCpms ->
            stats["previous_session_cpms"] = previousSessionCpms
        }

        // The limit of 4 passed in fetchLastCpms is what the key name refers to.
        fetchLastCpms(placementId)?.let { lastCpms ->
            stats["last_four_cpms"] = lastCpms
        }

        // This is null, so the key is omitted, whenever the budget toggle is off.
        fetchTotalTimeToShow(adType)?.let { totalTimeToShow ->
            stats["total_time_to_show"] = totalTimeToShow
        }

        safeCall {
            localStore?.getElapsedTime(placementId)?.let {
                stats["time_since_last_ad"] = it
            }
        }

        // This is absent when nothing was counted for this placement in this session.
        sessionStore.getRequestCount(placementId)?.let {
            stats["request_count"] = it.toInt()
        }

        stats[key(CustomKey.SESSION_ID)] = sessionStore.sessionId

        stats
    }

    /**
     * The local store is consulted only while XMediatorToggles.isBudgetDynamicStatsEnabled is
     * true.
     */
    private suspend fun fetchTotalTimeToShow(adType: AdType): Long? = if (XMediatorToggles.isBudgetDynamicStatsEnabled) {
        withContext(scope.coroutineContext) {
            safeCall {
                localStore?.getTotalTimeToShow(adType)
            }
        }
    } else {
        null
    }

    private suspend fun fetchLastCpms(placementId: String): List<Map<String, Any>>? = withContext(scope.coroutineContext) {
        safeCall {
            localStore?.getLastCpms(placementId, 4)
        }
    }

    private suspend fun fetchPreviousSessionCpms(placementId: String): List<Map<String, Any>>? = withContext(scope.coroutineContext) {
        safeCall {
            localStore?.getPreviousSessionCpm(placementId)
        }
    }

    private suspend fun fetchSessionCpms(placementId: String): List<Map<String, Any>>? = withContext(scope.coroutineContext) {
        safeCall {
            localStore?.getSessionCpm(placementId)
        }
    }

    override fun initLocalStore() {
        // Start runs asynchronously, so this returns before the store is ready. It does nothing if
        // localStore is still null when the job runs.
        scope.launch {
            safeCall {
                localStore?.start()
            }
        }
    }

    override fun incrementRequestCount(placementId: String) {
        sessionStore.incrementRequestCount(placementId)
    }

    override fun addRequestRoundTripLatency(latency: Long) {
        sessionStore.addRequestRoundTripLatency(latency)
    }

    override fun addInitializedNetwork(name: String, rtt: Long) {
        sessionStore.addInitializedNetwork(name, rtt)
        // The whole current network set is republished after each addition, so the device
        // properties reflect every network initialized so far.
        val properties = key(CustomKey.NETWORK_READY) to getNetworks()
        DevicePropertiesCollector.customProvider.set(properties)
    }

    override fun addWaterfallResult(statsWaterfallResult: StatsWaterfallResult) {
        // The session eCPM is recorded synchronously, so a following getAdStats sees it, while the
        // persisted copy is written later and may lag.
        sessionStore.addSuccessEcpm(statsWaterfallResult.placementId, statsWaterfallResult.ecpm)
        scope.launch {
            safeCall {
                localStore?.addWaterfallResult(statsWaterfallResult)
            }
        }
    }

    override fun addImpressionDetails(statsImpressionDetails: StatsImpressionDetails) {
        scope.launch {
            safeCall {
                localStore?.addImpressionDetails(statsImpressionDetails)
            }
        }
    }

    internal fun initialize(application: Application) {
        // This replaces any store passed to the constructor.
        localStore = StatsLocalStore.createInstance(application)
    }
}
