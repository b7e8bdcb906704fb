/*
 * Read-only queries over stored purchases: by time range, by session id, or over all time.
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases

internal interface PurchaseReporter {
    suspend fun getReportBetween(from: Long, to: Long): PurchaseRecords

    suspend fun getSessionReport(sessionId: String): PurchaseRecords

    suspend fun getLifetimeReport(): PurchaseRecords
}
