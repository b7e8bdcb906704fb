package com.drabenex.xmediator.core.domain.segmentation.impressions

import com.drabenex.xmediator.core.domain.initialization.entities.CacheExpiry
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/**
 * The impressions shown, kept for the capping and segmentation metrics. The counts take the same
 * filters the metrics are read with (ad types, ad spaces, session, time range).
 */
interface ImpressionRepository {
    suspend fun countImpressions(filters: LinkedHashSet<ImpressionFilter>): Int

    /** The sum of the impressions' eCPMs. */
    suspend fun sumRevenue(filters: LinkedHashSet<ImpressionFilter>): Double

    suspend fun deleteImpressions(filters: LinkedHashSet<ImpressionFilter>): Int

    suspend fun getTotalRevenue(filters: LinkedHashSet<ImpressionFilter>): Double

    suspend fun getAverageRevenue(filters: LinkedHashSet<ImpressionFilter>): Double

    suspend fun getMaxRevenue(filters: LinkedHashSet<ImpressionFilter>): Double

    suspend fun getTotalImpressionTime(filters: LinkedHashSet<ImpressionFilter>): Long

    suspend fun recordImpression(adSpace: String, adUnitId: String, adType: AdType, revenue: Float, instanceId: String?)

    /** Applies the retention: drops what is older than it and keeps it for later recordings. */
    suspend fun cleanup(cacheExpiry: CacheExpiry)
}
