/*
 * Sets the stored counter one past the highest stored id, or to 0 when no rows exist.
 */
package com.drabenex.xmediator.core.domain.stats

internal class IncrementCounter(private val repository: StatsApi) {
    suspend operator fun invoke() {
        repository.counter.let {
            val maxId = repository.dao.maxId()
            it.set((maxId ?: -1L) + 1L)
        }
    }
}
