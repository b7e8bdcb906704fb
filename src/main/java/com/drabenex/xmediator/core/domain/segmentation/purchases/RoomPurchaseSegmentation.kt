/*
 * Records purchases in the local PurchasesRepository and forwards each to PurchaseNotifier, which
 * sends it remotely and fills in its USD amount. Report queries are logged and passed straight to
 * the repository, whose nullable result is returned unchanged. notifyUnconverted sends again the
 * purchases the repository reports as still lacking a USD amount, covering sends that failed or
 * returned nothing.
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases

import com.drabenex.xmediator.core.api.entities.PurchaseEvent
import com.drabenex.xmediator.core.domain.core.Clock
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.PurchasesRepository
import com.drabenex.xmediator.core.infrastructure.providers.PrivacySandboxProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.UUID

internal class RoomPurchaseSegmentation(
    private val repository: PurchasesRepository,
    private val notifier: PurchaseNotifier,
    private val config: SessionManager,
    privacySandboxProvider: PrivacySandboxProvider,
    clock: Clock
) : PurchaseSegmentationService {
    override suspend fun track(event: PurchaseEvent) {
        XMediatorLogger.info(Category.purchases) { trackingMessage(event) }

        // Each tracked event gets a fresh random id, so two identical events are stored as
        // separate purchases; this id is later used to attach the USD amount.
        val purchaseId = UUID.randomUUID().toString()
        // The purchase is tied to whichever session is current at call time, the same kind of id
        // that getSessionReport takes.
        val sessionId = config.currentSession.sessionId
        val timestamp = System.currentTimeMillis()

        // Stored without a USD amount; it is filled in once the notification returns one
        val purchase = Purchase(
            id = purchaseId,
            sessionId = sessionId,
            timestamp = timestamp,
            price = event.amount,
            currency = event.currency,
            productId = event.sku,
            name = event.name
        )
        // Storing before notifying means the row exists when updatePurchaseUsdAmount runs, and a
        // purchase whose notification yields no amount stays on disk for notifyUnconverted.
        repository.addPurchase(purchase)
        notifier.notifyPurchase(purchase)
    }

    override suspend fun getSessionReport(sessionId: String): PurchaseRecords? {
        XMediatorLogger.info(Category.purchases) { sessionReportMessage(sessionId) }
        return repository.getReportForSession(sessionId)
    }

    override suspend fun getLifetimeReport(): PurchaseRecords? {
        XMediatorLogger.info(Category.purchases) { lifetimeReportMessage() }
        return repository.getLifetimeReport()
    }

    /**
     * from and to are passed on as given; no ordering or range check happens here.
     */
    override suspend fun getReportBetween(from: Long, to: Long): PurchaseRecords? {
        XMediatorLogger.info(Category.purchases) { reportRangeMessage(from, to) }
        return repository.getReportBetween(from, to)
    }

    override suspend fun notifyUnconverted() {
        if (!XMediatorToggles.isPurchasesNotifyUnconvertedEnabled) {
            XMediatorLogger.debug(Category.purchases) { unconvertedDisabledMessage() }
            return
        }

        // Purchases are sent again one at a time, each awaiting its remote call; any that again
        // get no amount stay without one for the next pass.
        val notTrackedPurchases = repository.getPurchasesWithoutUsdAmount()
        for (purchase in notTrackedPurchases) {
            XMediatorLogger.info(Category.purchases) { unconvertedNotifyMessage(purchase) }
            notifier.notifyPurchase(purchase)
        }
    }

    private companion object {
        fun trackingMessage(event: PurchaseEvent) =
            "Tracking purchase: $event"

        fun sessionReportMessage(sessionId: String) =
            "Getting report for session $sessionId"

        fun lifetimeReportMessage() = "Getting lifetime report"
        
        fun reportRangeMessage(from: Long, to: Long) =
            "Getting report from $from to $to"

        fun unconvertedNotifyMessage(purchase: Purchase) =
            "Notifying previously unnotified purchase: $purchase"

        fun unconvertedDisabledMessage() =
            "Unconverted purchases notification is disabled"
    }
}
