/*
 * Keeps one shared ad cache per ad request, keyed by the request's toString. getOrCreateCache
 * returns the stored cache or builds an ObservableAdCache. That cache uses a strategy chosen by
 * banner size or fullscreen format and a capacity taken from the matching SDK configuration.
 * createCache reads a feature toggle only when a cache is first built, so later toggle changes do
 * not affect caches already in the map.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.cache.AdCacheStrategy
import com.drabenex.xmediator.core.domain.cache.LegacyCache
import com.drabenex.xmediator.core.domain.cache.ReimplementedAdCache
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles
import java.util.concurrent.ConcurrentHashMap

internal class AdCacheRegistry {
    companion object {
        /**
         * Shared by all callers of the companion; entries are only ever added, never removed.
         */
        private val cacheByKey = ConcurrentHashMap<String, AdCache>()

        fun getOrCreateCache(adRequest: AdRequest): AdCache {
            return cacheByKey[adRequest.toString()] ?: run {
                val strategy: AdCacheStrategy = when (adRequest) {
                    is AdRequest.BannerType -> {
                        when (adRequest.size) {
                            Banner.Size.Mrec -> createCache("BannerMrec")
                            Banner.Size.Tablet -> createCache("BannerTablet")
                            else -> createCache("BannerPhone")
                        }
                    }

                    is AdRequest.AdKeyWrapper -> {
                        when (adRequest.variant) {
                            AdRequest.FullscreenFormat.Interstitial -> createCache("Interstitial")
                            AdRequest.FullscreenFormat.Rewarded -> createCache("Rewarded")
                            AdRequest.FullscreenFormat.AppOpen -> createCache("AppOpen")
                        }
                    }
                }
                // Capacity is the max of the cacheRange configured for a request with the same
                // toString. A config with max 4 gives 4; no matching config gives 10.
                val cacheSize = SdkConfigurationRepository
                    .adProviderData.adProviderConfigs.find {
                        it.adRequest.toString() == adRequest.toString()
                    }?.cacheRange?.max ?: 10
                ObservableAdCache(strategy, cacheSize, adRequest).let {
                    // Two threads can both miss the lookup and build a cache. putIfAbsent then
                    // returns the one stored first, and the extra one is dropped, so every caller
                    // gets the same instance.
                    cacheByKey.putIfAbsent(adRequest.toString(), it) ?: it
                }

            }
        }

        private fun createCache(cacheName: String): AdCacheStrategy {
            return if (XMediatorToggles.isAdCacheReimplementationEnabled) {
                ReimplementedAdCache(cacheName)
            } else {
                LegacyCache(cacheName)
            }
        }
    }
}
