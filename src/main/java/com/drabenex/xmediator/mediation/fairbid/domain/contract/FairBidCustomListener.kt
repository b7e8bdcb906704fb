/*
 * Callback contract for ad events: implementers must handle the availability and unavailability
 * results, while the show, show failure, hide, click and reward callbacks default to empty bodies.
 */
package com.drabenex.xmediator.mediation.fairbid.domain.contract

import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidResult

interface FairBidCustomListener {
    fun onAvailable(fairBidResult: FairBidResult.Success)
    fun onUnavailable(fairBidResult: FairBidResult.Error)
    fun onShow(fairBidResult: FairBidResult.Success) {}
    fun onShowFailure(fairBidResult: FairBidResult.Error) {}
    fun onHide(placementId: String) {}
    fun onClick(placementId: String) {}
    fun onEarnReward(placementId: String) {}
}
