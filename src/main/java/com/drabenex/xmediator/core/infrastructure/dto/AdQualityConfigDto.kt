package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.adquality.AdQualityConfiguration
import com.google.gson.annotations.SerializedName

/** The init answer's ad_quality section: the ad-quality provider's class, if any. */
internal data class AdQualityConfigDto(
    @SerializedName("provider")
    private val provider: String?,
) {
    fun toDomain() = AdQualityConfiguration(provider)
}
