package com.drabenex.xmediator.core.domain.stats

/**
 * Where the waterfall reports its stats: per-key counters, recent latencies and the result of each
 * waterfall.
 */
interface StatsSink {
    fun addLatency(latency: Long)

    fun incrementCounter(key: String)

    suspend fun sendResult(result: StatsWaterfallResult)

    suspend fun loadWaterfall(network: String)
}
