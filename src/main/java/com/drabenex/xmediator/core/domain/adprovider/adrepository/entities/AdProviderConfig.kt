package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities

/**
 * How the ad repository keeps ads of one request ready: which instances it takes (include) or
 * leaves out (exclude), how many ads it holds, how it retries a failed load and how many loads run
 * at once.
 */
data class AdProviderConfig(
    val adRequest: AdRequest,
    val includeFilters: List<AdFilter>,
    val excludeFilters: List<AdFilter>,
    val cacheRange: CacheRange,
    val retryPolicy: RetryPolicy,
    val concurrency: Concurrency,
)
