package com.drabenex.xmediator.core.domain.waterfall.entities

import com.drabenex.xmediator.core.domain.core.Clock2

/**
 * One load of a placement: its id, its number among the loads of that placement, and when it
 * started (now, unless given).
 */
class AdLifecycle @JvmOverloads constructor(
    val lifecycleId: String,
    val lifecycleCount: Int,
    val timeProvider: Clock2,
    creationTime: Long? = null,
) {
    val creationTime: Long = creationTime ?: timeProvider.now()

    override fun toString(): String = "AdLifecycle(lifecycleId=$lifecycleId, lifecycleCount=$lifecycleCount)"
}
