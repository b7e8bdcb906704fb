/*
 * Handles a fill request for one slot. Only a LAZY slot is woken to IDLE with HIGH priority and
 * the current time. Any other status, or a missing id, leaves the state unchanged. owner.retryNext
 * runs in every case.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryHelper.Priority
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryHelper.SlotStatus
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog

internal class FillAdAction(
    private val owner: AdRepository2,
    private val adId: String,
) {
    suspend fun run() {
        AdRepoLog.info(owner.logTag) { fillAdLog(adId) }
        val state = owner.state
        val slot = state.slots[adId]
        if (slot != null) {
            when (slot.status) {
                SlotStatus.LAZY -> {
                    // The copy is written back under slot.key and replaces the earlier entry for
                    // that key.
                    state.slots.put(
                        slot.key,
                        slot.copy(
                            status = SlotStatus.IDLE,
                            priority = Priority.HIGH,
                            time = state.clock.now(),
                        )
                    )
                }

                else -> Unit
            }
        }
        // Called whether or not the slot was changed.
        owner.retryNext()
    }

    companion object {
        fun fillAdLog(adId: String): String {
            return "fill ad $adId"
        }
    }
}
