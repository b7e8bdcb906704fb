/*
 * Keeps the partner list in one field. Save swaps in the given list as a whole, with no merge, so
 * getPartners returns whatever was saved last.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.infrastructure

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.domain.X3MNetworkRepository

/**
 * In-memory implementation of X3MNetworkRepository.
 */
class X3MInMemoryNetworkRepository : X3MNetworkRepository {
    /**
     * Starts empty, so getPartners before any save returns an empty list.
     */
    private var partners: List<Partner> = listOf()

    override fun getPartners(): List<Partner> = partners

    override fun save(partners: List<Partner>) {
        this.partners = partners
    }
}
