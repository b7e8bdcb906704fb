/*
 * Fetches the initial configuration from the init API, giving one failed call a second try after a
 * two-second pause, then turns the reply into domain form. The reply's toggles become the global
 * toggles only while the settings source is not yet ready, and that refresh is logged. The names
 * of partners in client- or server-bidding mode are then pushed into the bidder cache before the
 * configuration is returned.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.domain.initialization.entities.AdapterMode
import com.drabenex.xmediator.core.domain.initialization.entities.InitConfiguration
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsTask
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags
import com.drabenex.xmediator.core.infrastructure.api.InitApi
import com.drabenex.xmediator.core.infrastructure.dto.InitializationRequestDTO
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.apiRequest
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.delay

internal class InitializationRepository(
    val api: InitApi,
    val bidderCache: BidderCache,
    val settingsSource: SettingsTask,
) {

    suspend fun findInitialSettings(settings: InitializationRequest): InitConfiguration {
        // With times = 2, retry makes one guarded call; if that throws, it logs the error, waits
        // 2000 ms and makes a final call whose exception reaches this method's caller.
        val configurationDto = retry(times = 2, delayTimeMs = 2000L) {
            api.find(InitializationRequestDTO.fromDomain(settings))
        }
        val toggles = configurationDto.getToggles()
        // Once settings are ready, the current global toggles stay in place and nothing is logged.
        if (settingsSource.isReady.not()) {
            XMediatorToggles.internalToggles = toggles
            logRefresh()
        }
        val configuration = configurationDto.toDomain()
        // Only partners in CLIENT_BIDDING or SERVER_BIDDING mode reach the cache, by name; if none
        // match, an empty list is passed.
        bidderCache.update(
            configuration.partners
                .filter { partner ->
                    partner.mode == AdapterMode.CLIENT_BIDDING || partner.mode == AdapterMode.SERVER_BIDDING
                }.map { it.name }
        )
        return configuration
    }

    private companion object {
        fun logRefresh() {
            XMediatorLogger.debug(InitLogTags.tag) { togglesMessage() }
        }

        const val retryMessage = "Retrying initialization after error."

        fun errorMessage(e: Exception) = "Error: $e"

        fun stackTraceOf(e: Exception): String = "Stacktrace: ${e.stackTrace.joinToString("\n")}"

        fun togglesMessage() = "Toggles: ${XMediatorToggles.all}"
    }

    // Tries the block up to (times - 1) times with a delay after each failure, then makes a last unguarded attempt.
    private suspend fun <T> retry(times: Int, delayTimeMs: Long, block: suspend () -> T): T {
        // A success inside this loop returns from retry itself, because repeat takes an inline
        // lambda; a times value of 1 or less skips the loop, so block runs only once.
        repeat(times - 1) {
            try {
                return block()
            } catch (e: Exception) {
                XMediatorLogger.error(Category.apiRequest) { errorMessage(e) }
                XMediatorLogger.debug(Category.apiRequest) { stackTraceOf(e) }
                delay(delayTimeMs)
            }
        }
        XMediatorLogger.warning(Category.apiRequest) { retryMessage }
        // Nothing catches or logs an exception from this last call.
        return block()
    }
}
