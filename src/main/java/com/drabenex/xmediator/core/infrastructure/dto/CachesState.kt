package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdEntity
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.CachedAdInstances
import com.google.gson.annotations.SerializedName

/**
 * The cache report ("cache") of a waterfall request: the ad cache's and the instance cache's part,
 * each left out when its report is not configured.
 */
data class CachesState(
    @SerializedName("ads") val adCache: CacheDto?,
    @SerializedName("instances") val instanceCache: CacheDto?,
) {
    /** One cache: how many entries it held and the entries reported. */
    data class CacheDto(
        @SerializedName("total") val total: Int,
        @SerializedName("items") val items: List<EntryDto>,
    )

    data class EntryDto(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("ecpm") val ecpm: Float,
        @SerializedName("priority") val priority: Int,
    )

    companion object {
        fun fromDomain(entity: AdEntity?): CachesState? = entity?.let {
            CachesState(it.adCache?.toDto(), it.instanceCache?.toDto())
        }

        private fun CachedAdInstances.toDto() =
            CacheDto(total, instances.map { EntryDto(it.id, it.name, it.ecpm, it.priority) })
    }
}
