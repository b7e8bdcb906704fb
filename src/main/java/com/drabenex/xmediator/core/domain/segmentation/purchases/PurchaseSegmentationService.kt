package com.drabenex.xmediator.core.domain.segmentation.purchases

import com.drabenex.xmediator.core.api.entities.PurchaseEvent

/**
 * Tracks the publisher's purchases and reports them by session, time range or lifetime. A null
 * report means the purchases could not be read.
 */
interface PurchaseSegmentationService {
    suspend fun track(event: PurchaseEvent)

    suspend fun getSessionReport(sessionId: String): PurchaseRecords?

    suspend fun getLifetimeReport(): PurchaseRecords?

    suspend fun getReportBetween(from: Long, to: Long): PurchaseRecords?

    /** Sends again the purchases whose USD amount is still unknown. */
    suspend fun notifyUnconverted()
}
