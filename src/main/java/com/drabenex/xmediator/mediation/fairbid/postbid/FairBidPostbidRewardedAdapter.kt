/*
 * Connects FairBid rewarded ads for one placement to the mediation RewardedAdapter contract.
 * onLoad registers the callback object below with RewardedManager under the placement id, then
 * requests an ad, passing the floor price if there is one. FairBid callbacks come back through
 * that object and are forwarded to loadListener, showListener and rewardListener. Tracking
 * parameters received when an ad becomes available are stored and sent with the show call, so
 * onShowed is meant to follow a successful load. onDestroy unregisters the callback only if this
 * instance registered it.
 */
package com.drabenex.xmediator.mediation.fairbid.postbid

import android.app.Activity
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.adapter.RewardedManager
import com.drabenex.xmediator.mediation.fairbid.domain.contract.FairBidCustomListener
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidLoadParams
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidResult
import com.drabenex.xmediator.mediation.fairbid.domain.entities.toTrackingParams
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidPobCategory
import com.drabenex.xmediator.mediation.fairbid.utils.payoutCpm
import com.drabenex.xmediator.mediation.fairbid.utils.toAdapterImpressionInfo
import com.fyber.fairbid.ads.RequestOptions
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.ShowOptions
import java.util.LinkedHashMap

internal class FairBidPostbidRewardedAdapter(
    loadParams: FairBidLoadParams,
    private val xifa: String
) : RewardedAdapter() {
    private val adType = "Rewarded"
    private val placementId = loadParams.placementId
    private val floorPrice = loadParams.priceFloor
    /**
     * Set only after the duplicate check in onLoad passes. An adapter rejected with the
     * already-used error therefore leaves the other adapter's listener for this placement
     * registered when it is destroyed.
     */
    private var requested: Boolean = false
    /**
     * Filled in onAvailable and read in onShowed. If show runs before any availability callback,
     * the map is empty.
     */
    private val customParams: LinkedHashMap<String, String> = LinkedHashMap()

    override fun isReady(): Boolean {
        // Readiness comes from the FairBid SDK itself, not from any state kept in this adapter.
        return Rewarded.isAvailable(placementId)
    }

    override fun onDestroy() {
        XMediatorLogger.info(Category.fairBidPobCategory) {
            "$adType onDestroy placementId: $placementId"
        }
        if (requested) {
            RewardedManager.unregisterListener(placementId)
        }
    }

    override fun onLoad() {
        XMediatorLogger.info(Category.fairBidPobCategory) { "$adType onLoad placementId: $placementId" }
        // Only one listener may be registered per placement. A second load for the same placement
        // fails at once with the error name "already_used" and makes no request.
        if (RewardedManager.isListenerRegistered(placementId)) {
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    errorName = "ALREADY_USED".lowercase()
                )
            )
            return
        }
        requested = true

        // The callback is registered before the request is issued, so it is already in place when
        // the request's results are routed back.
        RewardedManager.registerListener(listener, placementId)
        Rewarded.request(
            placementId,
            RequestOptions().apply {
                // With a null priceFloor, the request carries no custom parameters.
                floorPrice?.let {
                    setCustomParameters(mapOf("floor_price" to it))
                }
            }
        )
    }

    override fun onShowed(activity: Activity) {
        val options = ShowOptions()
        options.setCustomParameters(customParams)
        Rewarded.show(placementId, options, activity)
    }

    /**
     * Every callback forwards through a safe call. A listener that has not been set turns that
     * event into logging only.
     */
    private val listener = object : FairBidCustomListener {
        override fun onShow(fairBidResult: FairBidResult.Success) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onShow: placementId=${fairBidResult.placementId}, xifa=$xifa, adType=${fairBidResult.impressionData.placementType.name}, ecpm=${fairBidResult.ecpm}, winningPartnerId=${fairBidResult.winningPartnerId}, impressionDataEcpm=${fairBidResult.impressionData.payoutCpm}, impressionDataNetwork=${fairBidResult.impressionData.demandSource}"
            }
            showListener?.onShowed()
            // The show event is reported before the impression details built from the same
            // impression data.
            showListener?.onNetworkImpression(fairBidResult.impressionData.toAdapterImpressionInfo())
        }

        // The placementId logged here is the callback argument, which shadows the adapter's field.
        override fun onClick(placementId: String) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onClick placementId: $placementId"
            }
            showListener?.onClicked()
        }

        override fun onAvailable(fairBidResult: FairBidResult.Success) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onAvailable placementId: $placementId"
            }
            // putAll merges the new entries. A later availability callback overwrites matching
            // keys and keeps the others.
            customParams.putAll(fairBidResult.toTrackingParams(xifa))
            loadListener?.onLoaded(fairBidResult.loadInfo)
        }

        override fun onUnavailable(fairBidResult: FairBidResult.Error) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onUnavailable placementId: $placementId with error -> ${fairBidResult.reason.name}"
            }
            // The failure reason appears only in the log. The load listener receives a
            // RequestFailed error with no details.
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed())
        }

        override fun onShowFailure(fairBidResult: FairBidResult.Error) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onShowFailure placementId: $placementId with error -> ${fairBidResult.reason.name}"
            }
            // As with load failures, the show listener receives a ShowFailed error without the
            // FairBid reason.
            showListener?.onFailedToShow(AdapterShowError.ShowFailed())
        }

        override fun onEarnReward(placementId: String) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onEarnReward placementId: $placementId"
            }
            rewardListener?.onEarnReward()
        }

        override fun onHide(placementId: String) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onHide placementId: $placementId"
            }
            showListener?.onDismissed()
        }
    }
}
