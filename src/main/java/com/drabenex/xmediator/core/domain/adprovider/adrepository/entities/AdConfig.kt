package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities

/**
 * Which cached instances a cache report lists: at most limit, at most perGroupLimit per source
 * (null keeps the whole group), only allowedNames (null or empty: any) and allowedSources (empty: any).
 */
data class AdConfig(
    @JvmField val limit: Int,
    @JvmField val perGroupLimit: Int?,
    @JvmField val allowedNames: List<String>?,
    @JvmField val allowedSources: List<String>,
)
