/*
 * Handles an ad close for one slot in the owner's state, then always asks the owner to retry the
 * next slot. A WAITING slot becomes IDLE with HIGH priority. Otherwise, if the reset toggle is on,
 * a NO_FILL or FAILED slot is raised to HIGH priority and keeps its status. An unknown id changes
 * nothing.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryHelper.Priority
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryHelper.SlotStatus
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog
import com.drabenex.xmediator.core.utils.XMediatorToggles

internal class CloseAdAction(
    private val owner: AdRepository2,
    private val adId: String,
) {

    suspend fun run() {
        AdRepoLog.info(owner.logTag) { closeAdLog(adId) }
        val state = owner.state
        val slot = state.slots[adId]
        if (slot != null) {
            // The branches are checked in order, so a WAITING slot always takes the first one,
            // even when the toggle is on.
            when {
                slot.status == SlotStatus.WAITING -> {
                    // The time is stamped with the clock's current value when the slot is
                    // requeued.
                    state.slots.put(
                        slot.key,
                        slot.copy(
                            status = SlotStatus.IDLE,
                            priority = Priority.HIGH,
                            time = state.clock.now(),
                        )
                    )
                }

                XMediatorToggles.adRepositoryResetRetryOnClose -> {
                    when (slot.priority) {
                        Priority.NO_FILL,
                        Priority.FAILED -> {
                            // Only priority and time change here; the slot's status is left as it
                            // was.
                            state.slots.put(
                                slot.key,
                                slot.copy(
                                    priority = Priority.HIGH,
                                    time = state.clock.now(),
                                )
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
        // Runs even when no slot matched adId.
        owner.retryNext()
    }

    companion object {
        fun closeAdLog(adId: String): String {
            return "close ad $adId"
        }
    }
}
