/*
 * Holds ad statistics in a StatsRegistry: up to ten recent latencies, per-key counters and per-key
 * timestamps. Result sending and waterfall loading run through lambda objects on an IO-dispatched
 * scope. Each timestamp update republishes all keys as a device property.
 */
package com.drabenex.xmediator.core.domain.stats

import com.drabenex.android.xmediator.device_properties.DevicePropertiesCollector
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeyMapper
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeys
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.utils.DispatcherProvider
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

internal class StatsRepository(private val initializationData: SessionManager) : StatsSink {

    private val scope = CoroutineScope(SupervisorJob() + DispatcherProvider().ioDispatcher.value)
    private val store = StatsRegistry(initializationData)
    /**
     * This is null until assigned, and the fetch and flush lambdas do nothing while it is null.
     */
    var session: StatsApi? = null

    override fun addLatency(latency: Long) {
        val latencies = store.latencies
        latencies.offer(latency)
        // Keep only the most recent latencies
        if (latencies.size > 10) {
            latencies.poll()
        }
    }

    override fun incrementCounter(key: String) {
        // A key's first call creates a counter at 0 and then increments it, so the count becomes
        // 1.
        store.counters.putIfAbsent(key, AtomicInteger(0))
        store.counters[key]?.incrementAndGet()
    }

    override suspend fun sendResult(result: StatsWaterfallResult) {
        withContext(scope.coroutineContext) {
            PutStatLambda(this@StatsRepository, result)()
        }
    }

    override suspend fun loadWaterfall(network: String) = withContext(scope.coroutineContext) {
        LoadWaterfallLambda(this@StatsRepository, network).invoke()
    }

    fun putStat(key: String, timestamp: Long) {
        store.timestamps[key] = timestamp
        setUserProperty()
    }

    private fun setUserProperty() {
        val statKeys = getStatKeys()
        DevicePropertiesCollector.collect(PropertyKeyMapper.keyOf(PropertyKeys.NETWORK_READY) to statKeys)
    }

    /**
     * Copies the current keys, so later puts don't change the returned list.
     */
    fun getStatKeys(): List<String> = store.timestamps.keys.toList()
}
