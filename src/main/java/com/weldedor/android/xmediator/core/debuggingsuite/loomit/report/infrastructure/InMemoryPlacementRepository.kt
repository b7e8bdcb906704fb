/*
 * Holds placements in an in-memory list. Save appends without checking ids, and get returns the
 * first stored match or null.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.infrastructure

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.PlacementRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.Placement

class InMemoryPlacementRepository : PlacementRepository {
    private val placements = mutableListOf<Placement>()

    override fun get(id: String): Placement? {
        return placements.find { it.id == id }
    }

    override fun save(placements: List<Placement>) {
        // Saving an id twice keeps both entries, and get then returns the earlier one.
        this.placements.addAll(placements)
    }
}
