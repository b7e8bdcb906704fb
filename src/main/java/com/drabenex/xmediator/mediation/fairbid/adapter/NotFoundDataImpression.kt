package com.drabenex.xmediator.mediation.fairbid.adapter

import com.fyber.fairbid.ads.ImpressionData

/**
 * The impression a banner placement reports before FairBid has shown anything on it: no request,
 * creative or demand source, and no revenue.
 */
class NotFoundDataImpression : ImpressionData {
    override fun getPlacementType(): ImpressionData.PlacementType = ImpressionData.PlacementType.BANNER
    override fun getRequestId(): String = ""
    override fun getCreativeId(): String? = null
    override fun getDemandSource(): String? = null
    override fun getNetworkInstanceId(): String? = null
    override fun getNetPayout(): Double = 0.0

    override fun toString(): String = "NotFoundDataImpression"
}
