/*
 * Sends one stored purchase to the remote service and writes back the USD amount it returns. The
 * purchase is enriched first and then posted; only a non-null amount reaches the local repository,
 * matched by the purchase id.
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases

import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.api.RemotePurchaseNotifier
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.PurchasesRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class PurchaseNotifier(
    private val repository: PurchasesRepository,
    private val remoteRepository: RemotePurchaseNotifier,
    private val enricher: PurchaseEnricher
) {
    suspend fun notifyPurchase(purchase: Purchase) {
        // When notification is switched off, the purchase is neither enriched nor sent, and its
        // stored row gets no USD amount.
        if (!XMediatorToggles.isPurchasesNotificationEnabled) {
            XMediatorLogger.info(Category.purchases) { disabledNotificationMessage(purchase) }
            return
        }
        XMediatorLogger.info(Category.purchases) { notifyingMessage(purchase) }
        val enrichedPurchase = enricher.enrich(purchase)
        // A null result ends here and leaves the stored row without a USD amount, so it can be
        // sent again later.
        val usdAmount = remoteRepository.notifyPurchase(enrichedPurchase) ?: return
        repository.updatePurchaseUsdAmount(purchase.id, usdAmount)
    }

    private companion object {
        fun notifyingMessage(purchase: Purchase) =
            "Notifying purchase: $purchase"

        fun disabledNotificationMessage(purchase: Purchase) =
            "Purchase notification is disabled. Skipping purchase: $purchase"
    }
}
