package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities

/**
 * The cache report a waterfall request carries: the ad cache's part and the instance cache's part,
 * each null when its configuration is not set.
 */
data class AdEntity(
    val adCache: CachedAdInstances?,
    val instanceCache: CachedAdInstances?,
)
