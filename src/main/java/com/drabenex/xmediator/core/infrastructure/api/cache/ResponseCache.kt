/*
 * Keeps one waterfall response per placement with a lifetime in milliseconds: setTtl must first
 * record a TTL, since put ignores placements without one, and get returns the stored body only
 * while its age, measured with the injected clock, stays below that TTL. Expired entries are
 * removed on read but their TTL is kept, so the next put can store again. Both maps are concurrent
 * hash maps, and clear empties both.
 */
package com.drabenex.xmediator.core.infrastructure.api.cache

import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.UptimeClock
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDto
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.ConcurrentHashMap

internal class ResponseCache(private val clock: Clock2 = UptimeClock()) {
    private val entries = ConcurrentHashMap<String, WaterfallResponseDTOCacheable>()
    private val ttls = ConcurrentHashMap<String, Long>()

    fun get(placementId: String): WaterfallResponseDto? {
        // With no TTL recorded, the lookup is a miss whatever entries holds.
        val ttl = ttls[placementId]
        return if (ttl != null) {
            val entry = entries[placementId]
            if (entry == null) {
                XMediatorLogger.debug(Category.responseCache) { cacheEmptyLog(placementId) }
                null
            } else {
                // Example: stored at 1000 and read at 6000 with TTL 5000 gives age 5000, which is
                // not below 5000, so the entry is expired.
                val cacheAge = clock.uptimeMillis() - entry.timestamp
                // With a TTL of 0, an entry read at the moment it was stored has age 0 and is
                // already expired.
                if (cacheAge < ttl) {
                    XMediatorLogger.debug(Category.responseCache) { cachedResponseLog(placementId) }
                    entries[placementId]?.waterfall
                } else {
                    XMediatorLogger.debug(Category.responseCache) { cacheExpiredLog(placementId, cacheAge, ttl) }
                    entries.remove(placementId)
                    null
                }
            }
        } else {
            XMediatorLogger.debug(Category.responseCache) { cacheMissLog(placementId) }
            null
        }
    }

    fun put(placementId: String, response: WaterfallResponseDto) {
        if (ttls[placementId] != null) {
            XMediatorLogger.debug(Category.responseCache) { savingResponseLog(placementId) }
            entries[placementId] = WaterfallResponseDTOCacheable(response, clock.uptimeMillis())
        }
    }

    fun setTtl(placementId: String, ttl: Long?) {
        if (ttl != null) {
            XMediatorLogger.debug(Category.responseCache) { savingTtlLog(ttl, placementId) }
            ttls[placementId] = ttl
        } else {
            // A null TTL for a placement with no recorded TTL changes nothing.
            if (ttls.containsKey(placementId)) {
                XMediatorLogger.debug(Category.responseCache) { removingCacheLog(placementId) }
                entries.remove(placementId)
                ttls.remove(placementId)
            }
        }
    }

    fun clear() {
        XMediatorLogger.debug(Category.responseCache) { clearingCacheLog() }
        entries.clear()
        ttls.clear()
    }

    /**
     * timestamp is the clock's uptimeMillis reading taken in put.
     */
    private data class WaterfallResponseDTOCacheable(val waterfall: WaterfallResponseDto, val timestamp: Long)

    private companion object CacheLogs {
        fun cacheExpiredLog(placementId: String, cacheAge: Long, ttl: Long) =
            "Cache expired for placement $placementId $cacheAge >= $ttl"

        fun cachedResponseLog(placementId: String) = "Returning cached response for placement $placementId"
        /**
         * Shares its text with cacheEmptyLog; this one marks the no-TTL case, cacheEmptyLog a TTL
         * with no stored entry.
         */
        fun cacheMissLog(placementId: String) = "Cache empty for placement $placementId"
        fun cacheEmptyLog(placementId: String) = "Cache empty for placement $placementId"
        fun savingTtlLog(ttl: Long?, placementId: String) = "Saving ttl $ttl for placement $placementId"
        fun clearingCacheLog(): String = "Clearing cache repository"
        fun removingCacheLog(placementId: String) = "Removing cache for placement $placementId because ttl is null"
        fun savingResponseLog(placementId: String) = "Saving response for placement $placementId"
    }
}
