/*
 * Loads at most four stored stats entries for the placement and converts each into a waterfall
 * result.
 */
package com.drabenex.xmediator.core.domain.stats

internal class FetchEntries(private val repository: StatsApi, private val placementId: String) {
    suspend operator fun invoke(): List<StatsWaterfallResult> {
        return repository.dao.getByPlacement(
            placementId = placementId,
            limit = 4,
        ).map { it.toWaterfallResult() }
    }
}
