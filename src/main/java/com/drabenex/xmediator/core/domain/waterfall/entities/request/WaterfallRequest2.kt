package com.drabenex.xmediator.core.domain.waterfall.entities.request

import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsent
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.tracking.Device

/**
 * What the waterfall server is asked with for one load of a placement: the placement and its format
 * (a banner's size), the session, the bids taken before it, the app, device, user, app status and
 * consent at request time, and the stats the SDK keeps of earlier loads.
 */
internal data class WaterfallRequest2(
    val placementId: String,
    val adType: AdType,
    val sessionId: String,
    val test: Boolean,
    val verbose: Boolean,
    val bannerSize: Banner.Size?,
    val bids: BidResult,
    val customProperties: CustomProperties,
    val appDetails: AppDetails,
    val device: Device,
    val userProperties: UserProperties,
    val appStatus: AppStatus,
    val consent: CMPEnrichedConsent,
    val adStats: Map<String, Any>,
    val networks: List<String>,
    val requestNetworkLatency: Long,
    val initNetworkLatency: Long,
)
