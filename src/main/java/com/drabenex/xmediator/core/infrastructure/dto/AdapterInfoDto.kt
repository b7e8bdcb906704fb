package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * The waterfall's info sent back with its result: why it came from the cache, if it did (the
 * response's cache_reason, e.g. "cr").
 */
data class AdapterInfoDto(
    @SerializedName("cache_reason") val cacheReason: String?,
)
