/*
 * Maps the cache report setting parsed by Gson into the domain AdConfig, passing limit,
 * perGroupLimit and names through unchanged.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdConfig
import com.google.gson.annotations.SerializedName

/** The sbic section's cache report setting (cre). */
internal data class CacheReportConfigDto(
    @SerializedName("limit") private val limit: Int,
    @SerializedName("per_group_limit") private val perGroupLimit: Int?,
    @SerializedName("names") private val names: List<String>?,
    @SerializedName("sources") private val sources: List<String>?,
) {
    /**
     * An absent sources list becomes an empty list. A null perGroupLimit or names reaches AdConfig
     * as null.
     */
    fun toDomain() = AdConfig(limit, perGroupLimit, names, sources ?: emptyList())
}
