/*
 * Read side of the impression metrics: each call takes an ordered filter set and reduces the
 * matching impressions to one number, such as a count, an eCPM average, sum or maximum, or the
 * average or total viewing time.
 */
package com.drabenex.xmediator.core.domain.segmentation.impressions

/**
 * Aggregates over the stored impressions that pass all the given filters.
 */
interface ImpressionSegmentationQuery {
    suspend fun getImpressionsCount(filters: LinkedHashSet<ImpressionFilter>): Int

    suspend fun getAverageEcpm(filters: LinkedHashSet<ImpressionFilter>): Double

    suspend fun getSumEcpm(filters: LinkedHashSet<ImpressionFilter>): Double

    suspend fun getMaxEcpm(filters: LinkedHashSet<ImpressionFilter>): Double

    suspend fun getAverageAdViewingTime(filters: LinkedHashSet<ImpressionFilter>): Double

    suspend fun getAdViewingTime(filters: LinkedHashSet<ImpressionFilter>): Long
}
