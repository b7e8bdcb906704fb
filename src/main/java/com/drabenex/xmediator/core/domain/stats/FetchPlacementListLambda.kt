/*
 * Fetches the AdsWaterfallResult entries for one placement by running FetchEntries on the
 * session's coroutine context.
 */
package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.withContext

internal class FetchPlacementListLambda(
    private val owner: StatsRepository,
    private val placementId: String
) {
    suspend operator fun invoke(): List<AdsWaterfallResult>? {
        try {
            // Returns null without switching context when the repository has no session yet.
            val client = owner.session ?: return null
            return withContext(client.context) {
                FetchEntries(client, placementId)()
            }
        } catch (e: Throwable) {
            // Any error is logged and reported to callers as null.
            XMediatorLogger.warning(Category.default) { e.toString() }
            XMediatorLogger.debug(Category.default) { e.stackTraceToString() }
            return null
        }
    }
}
