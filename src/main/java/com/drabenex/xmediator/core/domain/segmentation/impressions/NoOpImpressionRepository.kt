/*
 * Implements ImpressionRepository without storage: every query returns zero, deleteImpressions
 * reports zero, and recording and cleanup do nothing, so callers get empty results without a
 * database.
 */
package com.drabenex.xmediator.core.domain.segmentation.impressions

import com.drabenex.xmediator.core.domain.initialization.entities.CacheExpiry
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

class NoOpImpressionRepository : ImpressionRepository {
    /**
     * Zero answers match an empty store; sums, averages and maxima read 0.0 rather than failing.
     */
    override suspend fun countImpressions(filters: LinkedHashSet<ImpressionFilter>) = 0
    override suspend fun sumRevenue(filters: LinkedHashSet<ImpressionFilter>) = 0.0
    override suspend fun deleteImpressions(filters: LinkedHashSet<ImpressionFilter>) = 0
    override suspend fun getTotalRevenue(filters: LinkedHashSet<ImpressionFilter>) = 0.0
    override suspend fun getAverageRevenue(filters: LinkedHashSet<ImpressionFilter>) = 0.0
    override suspend fun getMaxRevenue(filters: LinkedHashSet<ImpressionFilter>) = 0.0
    override suspend fun getTotalImpressionTime(filters: LinkedHashSet<ImpressionFilter>) = 0L
    override suspend fun recordImpression(
        adSpace: String,
        adUnitId: String,
        adType: AdType,
        revenue: Float,
        instanceId: String?
    ) {
    }

    /**
     * Ignores the settings, unlike the default repository, which keeps them for banner filtering.
     */
    override suspend fun cleanup(cacheExpiry: CacheExpiry) {}

}
