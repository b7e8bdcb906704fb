/*
 * Reads placement history from the stored counter on, groups rows by groupId, and reduces each
 * group to its first entry plus, for groups of two or more, its last, keeping at most limit
 * groups.
 */
package com.drabenex.xmediator.core.domain.stats

class FetchFirstLastPairs(private val repository: StatsApi, private val placementId: String, private val limit: Int) {
    suspend operator fun invoke(): List<Map<String, StatsWaterfallResult>> {
        return repository.dao.let {
            // The stored counter serves as the lower id bound of the history query.
            val minId = repository.counter.get()
            it.getHistoryByPlacementSince(placementId, minId, limit)
                .groupBy { entity -> entity.groupId }
                .values.map { group ->
                    if (group.size > 1) {
                        mapOf(
                            "first" to group.first().toWaterfallResult(),
                            "last" to group.last().toWaterfallResult(),
                        )
                    } else {
                        // A one-row group has no "last" key.
                        mapOf(
                            "first" to group.first().toWaterfallResult(),
                        )
                    }
                }
                .let { results ->
                    if (results.size > 0) {
                        results.subList(0, minOf(limit, results.size))
                    } else {
                        emptyList()
                    }
                }
        }
    }
}
