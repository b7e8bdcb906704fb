package com.drabenex.xmediator.core.api.entities

/**
 * One impression as the publisher is told of it: which network showed the ad, at which price, and
 * the revenue of that single impression (ecpm / 1000).
 */
data class ImpressionData(
    val id: String,
    val placementId: String,
    val adSpace: String?,
    val adNetwork: String,
    val subNetwork: String?,
    val creativeId: String?,
    val ecpm: Double,
    val revenue: Double,
    val waterfallResult: LoadResult,
) {
    companion object {
        /**
         * Null when the impression has no id or the result holds no instance that filled: there is
         * then nothing to report.
         */
        @JvmStatic
        fun from(impressionId: String?, loadResult: LoadResult, placementId: String?, adSpace: String?): ImpressionData? {
            val id = impressionId ?: return null
            val success = loadResult.successResultOrNull() ?: return null
            val ecpm = success.ecpm.toDouble()
            return ImpressionData(
                id = id,
                placementId = placementId ?: loadResult.placementId,
                adSpace = adSpace,
                adNetwork = success.adNetwork,
                subNetwork = success.subNetwork,
                creativeId = success.creativeId,
                ecpm = ecpm,
                revenue = ecpm / 1000.0,
                waterfallResult = loadResult,
            )
        }
    }
}
