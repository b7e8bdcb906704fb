/*
 * Reports a stored purchase to the backend and returns the converted revenue the server sends
 * back. notifyPurchase hands off to a retry loop that builds the request with
 * InitRequest.fromPurchase and posts it through PurchaseApi. A success or a 400 ends the loop at
 * once. Other failed responses and thrown exceptions move on to the next attempt, and null comes
 * back once all attempts are used.
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases.repository.api

import com.drabenex.xmediator.core.domain.segmentation.purchases.purchases
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.PurchaseNotifierContract
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.PurchasesRepository
import com.drabenex.xmediator.core.infrastructure.dto.InitRequest
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class PurchaseNotifier(val notifier: PurchaseApi) : PurchaseNotifierContract {

    override suspend fun notifyPurchase(purchase: PurchasesRepository): Double? =
        notifyPurchaseWithRetry(purchase)

    private suspend fun notifyPurchaseWithRetry(purchase: PurchasesRepository): Double? {
        // The attempt index starts at 0, so with MAX_ATTEMPTS of 3 the attempts are 0, 1 and 2.
        repeat(MAX_ATTEMPTS) { attempt ->
            try {
                logAttempt(attempt, purchase.purchase.id)
                val response = notifier.postPurchase(purchaseRequest = InitRequest.fromPurchase(purchase))
                // A successful response with no body also yields null. A 400 is not retried.
                if (response.isSuccessful) return response.body()?.revenueConverted else if (response.code() == 400) {
                    XMediatorLogger.warning(Category.purchases) {
                        "Purchase ${purchase.purchase.id} currency is not valid."
                    }
                    return null
                }
                // Any other failed response is retried without logging
            } catch (e: Exception) {
                // The exception is only logged, so the loop continues to the next attempt.
                XMediatorLogger.warning(Category.purchases) { notifyErrorMessage(purchase, e) }
            }
        }
        return null
    }

    private fun logAttempt(
        attempt: Int,
        purchaseId: String,
    ) {
        // The first try is skipped here, so the log shows only retries, as "Attempt #2" and
        // "Attempt #3".
        if (attempt == 0) return
        XMediatorLogger.debug(Category.purchases) { "Attempt #${attempt + 1} to notify purchase $purchaseId" }
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
        private fun notifyErrorMessage(purchase: PurchasesRepository, error: Exception): String {
            return "Error notifying purchase ${purchase.purchase.id}: ${error.message}"
        }
    }
}
