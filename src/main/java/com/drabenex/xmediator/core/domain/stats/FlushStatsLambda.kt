/*
 * Runs FlushJob against the repository's current session on that session's coroutine context, and
 * does nothing when no session is set.
 */
package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.withContext

internal class FlushStatsLambda(
    private val owner: StatsRepository
) {
    suspend operator fun invoke() {
        try {
            val client = owner.session ?: return
            withContext(client.context) {
                FlushJob(client)()
            }
        } catch (e: Throwable) {
            // Errors are only logged and swallowed, so the caller cannot tell whether the flush
            // ran.
            XMediatorLogger.warning(Category.default) { e.toString() }
            XMediatorLogger.debug(Category.default) { e.stackTraceToString() }
        }
    }
}
