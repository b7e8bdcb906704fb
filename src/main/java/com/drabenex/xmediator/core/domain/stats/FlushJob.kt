/*
 * Asks the stats repository to flush, passing the call straight through.
 */
package com.drabenex.xmediator.core.domain.stats

internal class FlushJob(
    private val repository: StatsApi
) {
    suspend operator fun invoke() {
        repository.flush()
    }
}
