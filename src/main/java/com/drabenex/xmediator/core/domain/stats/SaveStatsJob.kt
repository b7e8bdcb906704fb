/*
 * Saves one waterfall result as a cache row, using the stored counter as its id and the repository
 * clock as its date, then reloads that placement's stats into the in-memory cache.
 */
package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.infrastructure.room.CacheEntity
import java.util.Locale
import kotlinx.coroutines.withContext

internal class SaveStatsJob(
    private val entry: StatsWaterfallResult,
    private val repository: StatsApi,
) {
    suspend operator fun invoke() {
        val dao = repository.dao
        val timestamp = repository.clock.now()
        val counter = repository.counter.get()

        // Uppercasing the network with Locale.US keeps groupId independent of the device locale;
        // FetchFirstLastPairs groups history by this value.
        val cacheEntity = CacheEntity(
            placementId = entry.placementId,
            adType = entry.adType,
            groupId = entry.network.uppercase(Locale.US),
            id = counter,
            ecpm = entry.ecpm,
            latency = entry.latency,
            createdDate = timestamp
        )

        dao.insert(cacheEntity)
        val placementId = entry.placementId
        withContext(repository.dispatcher) {
            repository.statsCache[placementId] = repository.loadStats(placementId)
        }
    }
}
