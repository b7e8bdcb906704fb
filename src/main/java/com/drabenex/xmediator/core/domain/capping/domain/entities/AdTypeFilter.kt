package com.drabenex.xmediator.core.domain.capping.domain.entities

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/** Narrows a metric to some ad types, ad spaces and products (skus); a null set leaves that part open. */
data class AdTypeFilter(
    @JvmField val adTypes: Set<AdType>?,
    @JvmField val adSpaces: Set<String>?,
    @JvmField val skus: Set<String>?,
) {
    val formats: Set<AdType>? get() = adTypes
}
