/*
 * Converts the instance caching section of the init response, keyed "sbic", into a domain
 * InstanceCachingConfig. It gathers each ad format's cache configuration that is present into a
 * map keyed by AdRequest, next to an optional cache report setting.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.cache.CacheConfig
import com.drabenex.xmediator.core.domain.cache.InstanceCachingConfig
import com.google.gson.annotations.SerializedName

internal data class InstanceCachingConfigDTO(
    @SerializedName("cre")
    private var cacheReportConfig: CacheReportConfigDto?,
    @SerializedName("ban")
    private var banner: InstanceCachingServiceConfigDTO?,
    @SerializedName("ban_m")
    private var bannerMrec: InstanceCachingServiceConfigDTO?,
    @SerializedName("itt")
    private var interstitial: InstanceCachingServiceConfigDTO?,
    @SerializedName("rew")
    private var rewarded: InstanceCachingServiceConfigDTO?,
    @SerializedName("apo")
    private var appOpen: InstanceCachingServiceConfigDTO?
) {

    /**
     * The map only gets entries for formats whose section was sent. A missing format has no key at
     * all, rather than a default CacheConfig.
     */
    fun toDomain(): InstanceCachingConfig {
        val services = mutableMapOf<AdRequest, CacheConfig>()

        // The banner configuration also applies to adapted banners
        banner?.let {
            services[AdRequest.BANNER] = it.toDomain()
            // The banner DTO is converted a second time instead of reusing the first result under
            // BANNER.
            services[AdRequest.BANNER_ADAPTED] = it.toDomain()
        }
        bannerMrec?.let { services[AdRequest.BANNER_MREC] = it.toDomain() }
        interstitial?.let { services[AdRequest.INTERSTITIAL] = it.toDomain() }
        rewarded?.let { services[AdRequest.REWARDED] = it.toDomain() }
        appOpen?.let { services[AdRequest.APP_OPEN] = it.toDomain() }

        // toMap copies the entries into a read-only map, so the domain object no longer depends on
        // the local mutable map.
        return InstanceCachingConfig(
            cacheReportConfig = cacheReportConfig?.toDomain(),
            configurations = services.toMap()
        )
    }
}
