package com.drabenex.xmediator.core.api.entities

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/**
 * A moment where the app could show an ad of [adType] in [adSpace], told whether or not an ad is
 * then shown; the SDK records whether one was available and whether capping held it back.
 */
data class AdOpportunityEvent(val adType: AdType, val adSpace: String?)
