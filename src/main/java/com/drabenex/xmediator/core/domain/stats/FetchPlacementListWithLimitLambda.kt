/*
 * Fetches AdsWaterfallPlacementList items for one placement by running FetchFirstLastPairs with a
 * fixed argument of 3 on the session's coroutine context.
 */
package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.withContext

internal class FetchPlacementListWithLimitLambda(
    private val owner: StatsRepository,
    private val placementId: String
) {
    suspend operator fun invoke(): List<AdsWaterfallPlacementList>? {
        try {
            // A null session short-circuits to null before any context switch.
            val client = owner.session ?: return null
            return withContext(client.context) {
                FetchFirstLastPairs(client, placementId, 3)()
            }
        } catch (e: Throwable) {
            // Failures become null after logging.
            XMediatorLogger.warning(Category.default) { e.toString() }
            XMediatorLogger.debug(Category.default) { e.stackTraceToString() }
            return null
        }
    }
}
