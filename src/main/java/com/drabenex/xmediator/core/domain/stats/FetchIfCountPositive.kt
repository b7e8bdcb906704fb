/*
 * Returns up to limit entries for the placement from the stored counter on, first counting
 * matching rows and skipping the list query when there are none.
 */
package com.drabenex.xmediator.core.domain.stats

class FetchIfCountPositive(private val repository: StatsApi, private val placementId: String, private val limit: Int) {
    suspend operator fun invoke(): List<StatsWaterfallResult> {
        val minId = repository.counter.get()
        val count = repository.dao.countSince(minId, placementId)
        return if (count >= 1L) {
            repository.dao.getByPlacementSince(placementId, repository.counter.get(), limit).map { it.toWaterfallResult() }
        } else {
            emptyList()
        }
    }
}
