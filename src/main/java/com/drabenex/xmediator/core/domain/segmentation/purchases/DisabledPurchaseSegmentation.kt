/*
 * Stands in as a PurchaseSegmentationService that stores and sends nothing: tracking only logs,
 * every report is an empty PurchaseRecords rather than null, and notifyUnconverted has no effect.
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases

import com.drabenex.xmediator.core.api.entities.PurchaseEvent
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class DisabledPurchaseSegmentation : PurchaseSegmentationService {

    override suspend fun track(event: PurchaseEvent) {
        // With the segmentation toggle off, the dropped purchase is expected and stays silent;
        // with it on, the drop is logged as an error.
        if (!XMediatorToggles.isPurchasesSegmentationEnabled) return
        XMediatorLogger.error(Category.purchases) { serviceNotInitializedMessage(event) }
    }

    override suspend fun getSessionReport(sessionId: String) =
        PurchaseRecords(emptyList())

    override suspend fun getLifetimeReport() =
        PurchaseRecords(emptyList())

    override suspend fun getReportBetween(from: Long, to: Long): PurchaseRecords =
        PurchaseRecords(emptyList())

    override suspend fun notifyUnconverted() {
        // Do nothing
    }

    private companion object {
        fun serviceNotInitializedMessage(event: PurchaseEvent) =
            "Service not initialized, purchase not tracked: $event"
    }
}
