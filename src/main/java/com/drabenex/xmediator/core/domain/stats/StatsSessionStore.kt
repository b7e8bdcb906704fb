/*
 * Keeps per-session ad statistics in concurrent collections, so that callers on different threads
 * can add values and read them. Request latencies are capped at the newest 10 and eCPMs at the
 * newest 100 per placement. Request counts are kept per placement and init round-trip times per
 * network. The averages are computed when read.
 */
package com.drabenex.xmediator.core.domain.stats

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

internal class StatsSessionStore {
    /**
     * One queue per placement id, created on first use.
     */
    private val successEcpms = ConcurrentHashMap<String, ConcurrentLinkedQueue<Float>>()
    private val initializedNetworkRtts = ConcurrentHashMap<String, Long>()
    private val requestRoundTripLatencies = ConcurrentLinkedQueue<Long>()
    private val requestCounts = ConcurrentHashMap<String, AtomicInteger>()
    /**
     * Random for each store instance, so every new store starts a new session id.
     */
    val sessionId: String = UUID.randomUUID().toString()

    fun addRequestRoundTripLatency(latency: Long) {
        requestRoundTripLatencies.offer(latency)
        trimLatenciesToSize(requestRoundTripLatencies, 10)
    }

    fun addSuccessEcpm(placementId: String, ecpm: Float) {
        val ecpmQueue = successEcpms.getOrPut(placementId) { ConcurrentLinkedQueue() }
        ecpmQueue.add(ecpm)
        trimEcpmsToSize(ecpmQueue, 100)
    }

    fun incrementRequestCount(placementId: String) {
        // putIfAbsent keeps an existing counter, so concurrent first calls still share one
        // counter.
        requestCounts.putIfAbsent(placementId, AtomicInteger(0))
        requestCounts[placementId]?.incrementAndGet()
    }

    fun addInitializedNetwork(network: String, rtt: Long = 0L) {
        // Recording the same network again overwrites its earlier rtt.
        initializedNetworkRtts[network] = rtt
    }

    /** Keeps the newest [size] latencies: the oldest go first. */
    private fun trimLatenciesToSize(latencies: ConcurrentLinkedQueue<Long>, size: Int) {
        while (latencies.size > size) latencies.poll()
    }

    /** Keeps the newest [size] eCPMs of a placement. */
    private fun trimEcpmsToSize(ecpms: ConcurrentLinkedQueue<Float>, size: Int) {
        while (ecpms.size > size) ecpms.poll()
    }

    /**
     * Returns a copied list, or an empty list for an unknown placement.
     */
    fun getSuccessEcpms(placementId: String) = successEcpms[placementId]?.toList().orEmpty()

    /**
     * Null if no request was ever counted for this placement.
     */
    fun getRequestCount(placementId: String) = requestCounts[placementId]?.get()

    val initializedNetworks: List<String>
        get() = initializedNetworkRtts.keys.toList()

    val initializedNetworksDetailed: Map<String, Long>
        get() = initializedNetworkRtts

    val averageInitRoundTripLatency: Long?
        get() = if (initializedNetworkRtts.isEmpty()) null else initializedNetworkRtts.values.average().toLong()

    val averageRequestRoundTripLatency: Long?
        get() = if (requestRoundTripLatencies.isEmpty()) null else requestRoundTripLatencies.average().toLong()
}
