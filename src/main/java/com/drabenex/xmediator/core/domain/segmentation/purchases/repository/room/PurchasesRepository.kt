/*
 * Stores purchases through the PurchaseDao and reads them back as PurchaseRecords reports or as
 * Purchase objects. addPurchase inserts a row with no USD value, getPurchasesWithoutUsdAmount
 * lists such rows, and updatePurchaseUsdAmount fills a row's value in by id. Every public method
 * is a suspend function that logs its action and catches any Exception from the DAO. Failures are
 * logged and turned into null, an empty list or a plain return, so callers never see a thrown
 * Exception.
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room

import com.drabenex.xmediator.core.domain.segmentation.purchases.Purchase
import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseRecords
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class PurchasesRepository(
    private val dao: PurchaseDao
) {

    /**
     * Sets the USD amount of the stored purchase with this id; a failing update is only logged, so
     * the caller cannot tell it apart from a success.
     */
    suspend fun updatePurchaseUsdAmount(purchaseId: String, usdAmount: Double) {
        try {
            XMediatorLogger.info(PurchasesLogTag.tag) { updatePurchaseMessage(purchaseId, usdAmount) }
            dao.updateUsdAmount(purchaseId, usdAmount)
        } catch (e: Exception) {
            XMediatorLogger.error(PurchasesLogTag.tag) { updatePurchaseErrorMessage(purchaseId, e) }
        }
    }

    /**
     * Maps Purchase fields onto entity columns under other names: timestamp becomes date, price
     * becomes amount and productId becomes sku.
     */
    suspend fun addPurchase(purchase: Purchase) {
        try {
            XMediatorLogger.info(PurchasesLogTag.tag) { addingPurchaseMessage(purchase) }
            // The usd amount is stored empty, for updatePurchaseUsdAmount to fill in later.
            dao.insert(
                PurchaseEntity(
                    id = purchase.id,
                    sessionId = purchase.sessionId,
                    date = purchase.timestamp,
                    amount = purchase.price,
                    currency = purchase.currency,
                    usdAmount = null,
                    sku = purchase.productId,
                    name = purchase.name,
                )
            )
        } catch (e: Exception) {
            XMediatorLogger.error(PurchasesLogTag.tag) { addPurchaseErrorMessage(e) }
        }
    }

    /**
     * Each matching entity is turned into a stats entry through toPurchasesStats; a session with
     * no rows yields records over an empty list, while null means the query failed.
     */
    suspend fun getReportForSession(sessionId: String): PurchaseRecords? {
        return try {
            XMediatorLogger.debug(PurchasesLogTag.tag) { reportForSessionMessage(sessionId) }
            val entities = dao.reportForSession(sessionId)
            PurchaseRecords(entities.map { it.toPurchasesStats() })
        } catch (e: Exception) {
            XMediatorLogger.error(PurchasesLogTag.tag) { reportForSessionErrorMessage(sessionId, e) }
            null
        }
    }

    /**
     * from and to go to the DAO unchanged, so which bounds count and what unit they use is set by
     * its query.
     */
    suspend fun getReportBetween(from: Long, to: Long): PurchaseRecords? {
        return try {
            XMediatorLogger.debug(PurchasesLogTag.tag) { reportBetweenMessage(from, to) }
            val entities = dao.reportBetween(from, to)
            PurchaseRecords(entities.map { it.toPurchasesStats() })
        } catch (e: Exception) {
            XMediatorLogger.error(PurchasesLogTag.tag) { reportErrorMessage(e) }
            null
        }
    }

    /**
     * Returns an empty list on failure, which looks the same as having no purchases waiting for a
     * USD amount.
     */
    suspend fun getPurchasesWithoutUsdAmount(): List<Purchase> =
        try {
            XMediatorLogger.debug(PurchasesLogTag.tag) { purchasesWithoutUsdAmountMessage() }
            dao.purchasesWithoutUsdAmount().map {
                // Rebuilds Purchase by position, reversing the mapping in addPurchase: sku goes
                // back to productId, amount to price and date to timestamp. The argument order
                // must match Purchase's constructor.
                Purchase(it.id, it.sku, it.amount, it.currency, it.sessionId, it.date, it.name)
            }
        } catch (e: Exception) {
            XMediatorLogger.error(PurchasesLogTag.tag) { purchasesWithoutUsdAmountErrorMessage(e) }
            listOf()
        }

    /**
     * Reports over every stored purchase with the same mapping as the session and range reports,
     * and null on failure.
     */
    suspend fun getLifetimeReport(): PurchaseRecords? =
        try {
            XMediatorLogger.debug(PurchasesLogTag.tag) { lifetimeReportMessage() }
            val entities = dao.lifetimeReport()
            PurchaseRecords(entities.map { it.toPurchasesStats() })
        } catch (e: Exception) {
            XMediatorLogger.error(PurchasesLogTag.tag) { lifetimeReportErrorMessage(e) }
            null
        }

    /**
     * Builds the log texts for the methods above; the error texts embed only e.message, which
     * prints as "null" when the exception carries no message.
     */
    companion object {
        private fun updatePurchaseMessage(purchaseId: String, usdAmount: Double): String {
            return "Updating purchase $purchaseId with usd amount: $usdAmount"
        }

        private fun updatePurchaseErrorMessage(
            purchaseId: String,
            e: Exception
        ): String {
            return "Error updating purchase $purchaseId with usd amount: ${e.message}"
        }

        private fun addingPurchaseMessage(purchase: Purchase): String {
            return "Adding purchase: $purchase"
        }

        private fun addPurchaseErrorMessage(e: Exception): String {
            return "Error adding purchase: ${e.message}"
        }

        private fun reportForSessionMessage(sessionId: String): String {
            return "Getting report for session $sessionId"
        }

        private fun reportForSessionErrorMessage(
            sessionId: String,
            e: Exception
        ): String {
            return "Error getting report for session $sessionId: ${e.message}"
        }

        private fun reportBetweenMessage(from: Long, to: Long): String {
            return "Getting report from $from to $to"
        }

        private fun reportErrorMessage(e: Exception): String {
            return "Error getting report: ${e.message}"
        }

        private fun purchasesWithoutUsdAmountErrorMessage(e: Exception): String {
            return "Error getting purchases without usd amount: ${e.message}"
        }

        private fun purchasesWithoutUsdAmountMessage(): String {
            return "Getting purchases without usd amount"
        }

        private fun lifetimeReportMessage(): String {
            return "Getting lifetime report"
        }

        private fun lifetimeReportErrorMessage(e: Exception): String {
            return "Error getting lifetime report: ${e.message}"
        }
    }
}
