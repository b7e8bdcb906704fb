/*
 * Models the outcome of a FairBid request. A Success carries the winning partner, the eCPM, the
 * request and impression ids and the SDK's impression data. An Error carries the placement and a
 * Reason.
 */
package com.drabenex.xmediator.mediation.fairbid.domain.entities

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.mediation.fairbid.utils.payoutCpm
import com.fyber.fairbid.ads.ImpressionData

sealed class FairBidResult {

    data class Success(
        val placementId: String,
        val winningPartnerId: String,
        val ecpm: Double,
        val requestId: String,
        val internalImpressionId: String,
        val impressionData: ImpressionData
    ) : FairBidResult() {
        /**
         * Rebuilt on every access. It reports the impression's creative id, uses the winning
         * partner as the sub-network, and puts the payout CPM under reported_ecpm.
         */
        val loadInfo: AdapterLoadInfo
            get() = AdapterLoadInfo(
                creativeId = impressionData.creativeId,
                subNetwork = winningPartnerId,
                extras = mapOf("reported_ecpm" to impressionData.payoutCpm)
            )
    }

    data class Error(
        val placementId: String,
        val reason: Reason
    ) : FairBidResult()
}

/**
 * The eCPM is sent as its toString text, so 1.5 becomes "1.5".
 */
fun FairBidResult.Success.toTrackingParams(idfa: String) = mapOf(
    "fairbid_request_id" to requestId,
    "x3m_impression_id" to internalImpressionId,
    "x3m_ecpm" to ecpm.toString(),
    "x3m_idfa" to idfa
)
