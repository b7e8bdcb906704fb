package com.drabenex.xmediator.mediation.levelplay.aps

import com.ironsource.mediationsdk.IronSource
import org.json.JSONObject

/**
 * Hands the SDK the Amazon Publisher Services bid of a request before LevelPlay loads, as its "APS" network data.
 */
object LevelPlayMediationAPS {
    fun setLevelPlayAPSNetworkDataFor(biddingPayload: String?) {
        biddingPayload ?: return
        IronSource.setNetworkData("APS", JSONObject(biddingPayload))
    }
}
