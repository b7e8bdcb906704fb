package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/**
 * The SDK's session stats as the container's parts read and add them (StatsRepositoryDefault):
 * latencies, started networks, request counts, the eCPMs of filled waterfalls and the time ads
 * took to show. The older class of this name (StatsRepository.kt, the ServiceContainer's) is a
 * StatsSink and stays out of the build.
 */
internal interface StatsRepository {
    fun getRequestNetworkLatency(): Long
    fun getInitNetworkLatency(): Long
    fun getNetworks(): List<String>
    fun getNetworksDetailed(): Map<String, Long>
    suspend fun getAdStats(placementId: String, adType: AdType): Map<String, Any>
    fun initLocalStore()
    fun incrementRequestCount(placementId: String)
    fun addRequestRoundTripLatency(latency: Long)
    fun addInitializedNetwork(name: String, rtt: Long)
    fun addWaterfallResult(statsWaterfallResult: StatsWaterfallResult)
    fun addImpressionDetails(statsImpressionDetails: StatsImpressionDetails)
}
