/*
 * Pairs an optional cache-report ad config with cache settings keyed by ad request kind, as an
 * immutable value.
 */
package com.drabenex.xmediator.core.domain.cache

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdConfig
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest

internal data class InstanceCachingConfig(
    val cacheReportConfig: AdConfig?,
    val configurations: Map<AdRequest, CacheConfig>
)
