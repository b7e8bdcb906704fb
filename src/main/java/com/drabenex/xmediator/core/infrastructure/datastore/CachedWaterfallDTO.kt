/*
 * Holds a cached waterfall record whose fields Gson maps to and from snake_case JSON keys through
 * the SerializedName annotations.
 */
package com.drabenex.xmediator.core.infrastructure.datastore

import com.drabenex.xmediator.core.infrastructure.dto.AdapterDto
import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
internal data class CachedWaterfallDTO(
    @SerializedName("waterfall_id") val waterfallId: String,
    @SerializedName("auto_refresh") val autoRefresh: Long?,
    @SerializedName("auto_load_delay") val autoloadDelay: Long?,
    @SerializedName("confidence_threshold") val confidenceThreshold: Long?,
    @SerializedName("confidence_timeout") val confidenceTimeout: Long?,
    @SerializedName("instances") val instances: List<AdapterDto>,
    @SerializedName("notify_params") val notifyParams: Map<String, Any?>?,
)
