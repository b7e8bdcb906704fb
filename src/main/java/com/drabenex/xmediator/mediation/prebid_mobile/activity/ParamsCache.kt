package com.drabenex.xmediator.mediation.prebid_mobile.activity

import org.prebid.mobile.configuration.AdUnitConfiguration
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * What [PrebidMobileRenderActivity] renders, kept by the adapter under its log tag (the activity's
 * LOG_TAG extra) until the activity starts.
 */
internal object ParamsCache {

    class Params(
        val bidResponse: BidResponse,
        val adUnitConfiguration: AdUnitConfiguration,
    )

    internal val params = ConcurrentHashMap<String, Params>()

    fun getParams(logTag: String): Params? = params[logTag]
}
