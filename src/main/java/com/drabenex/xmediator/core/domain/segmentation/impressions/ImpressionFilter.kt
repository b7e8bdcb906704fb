/*
 * Sealed set of criteria for selecting impressions: by session id, ad types, ad spaces, or a time
 * range between two timestamps.
 */
package com.drabenex.xmediator.core.domain.segmentation.impressions

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

sealed class ImpressionFilter {
    data class SessionId(val sessionId: String) : ImpressionFilter()
    data class AdTypes(val adTypes: Set<AdType>) : ImpressionFilter()
    data class AdSpaces(val adSpaces: Set<String>) : ImpressionFilter()
    data class DateRange(val startDate: Long, val endDate: Long) : ImpressionFilter()
}
