/*
 * Decides whether an instance name is listed among the filters configured for an ad request. The
 * config is found by matching the request's toString against the SDK configuration, with a
 * built-in default when none matches. A feature toggle can turn the check off entirely.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdFilter
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderConfig
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.CacheRange
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.Concurrency
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.RetryPolicy
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles

class SimplifiedAdFilter {

    private val sdkConfigurationRepository = SdkConfigurationRepository

    /**
     * Returns whether [adName] appears in the filters configured for [adKey],
     * using a default config when none is found.
     */
    fun isInstanceAllowed(adKey: AdRequest, adName: String): Boolean {
        // With the toggle on, every instance is reported as not allowed, before any config is
        // read.
        if (XMediatorToggles.isSimplifiedAdRepoWorkaroundEnabled) {
            return false
        }
        // The default config has empty filter lists, so a request with no matching config always
        // yields false.
        val cachePolicy = sdkConfigurationRepository.adProviderData.adProviderConfigs.find {
            it.adRequest.toString() == adKey.toString()
        } ?: AdProviderConfig(
            adRequest = adKey,
            includeFilters = emptyList(),
            excludeFilters = emptyList(),
            cacheRange = CacheRange(2, 4),
            retryPolicy = RetryPolicy(3000L, 4, 2),
            concurrency = Concurrency(2)
        )

        // Include and exclude lists are checked alike: with includes [a] and excludes [b], both
        // "a" and "b" return true. A match needs an entry equal to AdFilter(adName, false, false)
        // under AdFilter's equality.
        return (cachePolicy.includeFilters + cachePolicy.excludeFilters).contains(
            AdFilter(adName, false, false)
        )
    }

}
