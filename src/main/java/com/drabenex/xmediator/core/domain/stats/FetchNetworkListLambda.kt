/*
 * Fetches a list of strings for one placement by running FetchIfCountPositive with a fixed
 * argument of 3 on the session's coroutine context. A missing session or any thrown error yields
 * null.
 */
package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.withContext

internal class FetchNetworkListLambda(
    private val owner: StatsRepository,
    private val placementId: String
) {
    suspend operator fun invoke(): List<String>? {
        return try {
            // With no session there is nothing to query.
            val client = owner.session ?: return null
            withContext(client.context) {
                FetchIfCountPositive(client, placementId, 3)()
            }
        } catch (e: Throwable) {
            XMediatorLogger.warning(Category.default) { e.toString() }
            XMediatorLogger.debug(Category.default) { e.stackTraceToString() }
            null
        }
    }
}
