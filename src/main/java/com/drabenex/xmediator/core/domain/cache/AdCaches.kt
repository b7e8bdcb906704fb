/*
 * Picks the instance cache for an ad request from its ad type and banner size.
 * resolveInstanceCache maps the type to an AdRequest key and looks up that key's settings in
 * SdkConfigurationRepository.adCache. When there is no entry, it falls back to
 * ServiceContainer.defaultInstanceCache. Otherwise it wraps one of six shared, lazily built stores
 * with the instance caching service and the configured limit. CacheFactory picks the store
 * implementation from a feature toggle.
 */
package com.drabenex.xmediator.core.domain.cache

import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.di.ServiceContainer
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.CacheableConfiguration
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.InstanceCache
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles

internal class AdCaches(cacheRepository: CacheRepository) {

    /**
     * These stores live in the companion object, so every AdCaches instance shares them. Each is
     * built on first use, and the toggle is read only at that moment for that store.
     */
    private companion object {
        val interstitialCache: Lazy<AdCacheStrategy<CacheableConfiguration>> = lazy { CacheFactory.create("Interstitial_Config") }
        val rewardedCache: Lazy<AdCacheStrategy<CacheableConfiguration>> = lazy { CacheFactory.create("Rewarded_Config") }
        val appOpenCache: Lazy<AdCacheStrategy<CacheableConfiguration>> = lazy { CacheFactory.create("AppOpen_Config") }
        val bannerPhoneCache: Lazy<AdCacheStrategy<CacheableConfiguration>> = lazy { CacheFactory.create("BannerPhone_Config") }
        val bannerTabletCache: Lazy<AdCacheStrategy<CacheableConfiguration>> = lazy { CacheFactory.create("BannerTablet_Config") }
        val bannerMrecCache: Lazy<AdCacheStrategy<CacheableConfiguration>> = lazy { CacheFactory.create("BannerMrec_Config") }
    }

    fun resolveInstanceCache(type: AdType, size: Banner.Size?): InstanceCache {
        val adCache = SdkConfigurationRepository.adCache
        val entityType = when (type) {
            AdType.INTERSTITIAL -> AdRequest.Interstitial
            AdType.REWARDED -> AdRequest.Rewarded
            AdType.APP_OPEN -> AdRequest.AppOpen
            AdType.BANNER -> when (size) {
                Banner.Size.Mrec -> AdRequest.BannerMrec
                Banner.Size.Tablet -> AdRequest.BannerTablet
                else -> AdRequest.BannerPhone
            }
        }
        // With no settings, or no entry for this request kind, the shared default is returned and
        // no store is built. For example, a banner with a null size looks up BannerPhone.
        val entity = adCache?.configurations?.get(entityType) ?: return ServiceContainer.defaultInstanceCache

        val cache = when (type) {
            AdType.INTERSTITIAL -> interstitialCache.value
            AdType.REWARDED -> rewardedCache.value
            AdType.APP_OPEN -> appOpenCache.value
            AdType.BANNER -> when (size) {
                Banner.Size.Mrec -> bannerMrecCache.value
                Banner.Size.Tablet -> bannerTabletCache.value
                else -> bannerPhoneCache.value
            }
        }

        return CachedInstanceService(cache, ServiceContainer.instanceCachingService, entity.limit)
    }

    private object CacheFactory {
        fun <T> create(key: String): AdCacheStrategy<T> = when {
            // Both branches get the same key, so the key names the store whichever implementation
            // is chosen.
            XMediatorToggles.isAdCacheReimplementationEnabled -> ReimplementedAdCache(key)
            else -> LegacyCache(key)
        }
    }
}
