/*
 * Connects the FairBid interstitial SDK to the mediation InterstitialAdapter contract. onLoad
 * claims the placement in InterstitialManager and registers the listener. It then requests an ad,
 * passing the floor price if there is one. The listener turns FairBid callbacks into loadListener
 * and showListener events, and saves tracking parameters from a successful load. onShowed sends
 * those parameters with the show. onDestroy releases the placement, but only if this instance
 * registered it.
 */
package com.drabenex.xmediator.mediation.fairbid.postbid

import android.app.Activity
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.adapter.InterstitialManager
import com.drabenex.xmediator.mediation.fairbid.domain.contract.FairBidCustomListener
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidLoadParams
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidResult
import com.drabenex.xmediator.mediation.fairbid.domain.entities.toTrackingParams
import com.drabenex.xmediator.mediation.fairbid.utils.RequestOptionsExtensions
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidPobCategory
import com.drabenex.xmediator.mediation.fairbid.utils.payoutCpm
import com.drabenex.xmediator.mediation.fairbid.utils.toAdapterImpressionInfo
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.RequestOptions
import com.fyber.fairbid.ads.ShowOptions

internal class FairBidPostbidInterstitialAdapter(
    loadParams: FairBidLoadParams,
    xifa: String
) : InterstitialAdapter() {

    private val adType = "Interstitial"
    private val placementId = loadParams.placementId
    private val floorPrice = loadParams.priceFloor

    /**
     * Set only after this instance has registered its listener. If another adapter holds the
     * placement, onLoad returns before setting it, so onDestroy will not unregister that adapter's
     * listener.
     */
    private var requested = false

    /**
     * Filled by onAvailable and passed to ShowOptions in onShowed. It stays empty if show runs
     * before a successful load. A later load overwrites keys with the same name.
     */
    val customParameters = mutableMapOf<String, String>()

    /**
     * Registered with InterstitialManager under placementId. Events are dropped when loadListener
     * or showListener is null.
     */
    private val listener = object : FairBidCustomListener {

        override fun onAvailable(fairBidResult: FairBidResult.Success) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onAvailable placementId: $placementId"
            }
            // Parameters are stored before onLoaded, so a show started from inside the loaded
            // callback already has them.
            customParameters.putAll(fairBidResult.toTrackingParams(xifa))
            loadListener?.onLoaded(fairBidResult.loadInfo)
        }

        override fun onUnavailable(fairBidResult: FairBidResult.Error) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onUnavailable placementId: $placementId"
            }
            // Every unavailability is reported as a plain RequestFailed, and the FairBid error
            // reason is not passed on.
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed())
        }

        override fun onShow(fairBidResult: FairBidResult.Success) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onShow: placementId=${fairBidResult.placementId}, " +
                    "xifa=$xifa, " +
                    "adType=${fairBidResult.impressionData.placementType.name}, " +
                    "ecpm=${fairBidResult.ecpm}, " +
                    "winningPartnerId=${fairBidResult.winningPartnerId}, " +
                    "impressionDataEcpm=${fairBidResult.impressionData.payoutCpm}, " +
                    "impressionDataNetwork=${fairBidResult.impressionData.demandSource}"
            }
            // onShowed is reported before the network impression, which is built from the same
            // impression data.
            showListener?.onShowed()
            showListener?.onNetworkImpression(fairBidResult.impressionData.toAdapterImpressionInfo())
        }

        override fun onShowFailure(fairBidResult: FairBidResult.Error) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onShowFailure placementId: $placementId with error -> ${fairBidResult.reason.name}"
            }
            // The error name is the reason's enum name in lowercase.
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(errorName = fairBidResult.reason.name.lowercase()))
        }

        // This parameter hides the class field, so the log shows the placement id given by the
        // callback.
        override fun onHide(placementId: String) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onHide placementId: $placementId"
            }
            showListener?.onDismissed()
        }

        override fun onClick(placementId: String) {
            XMediatorLogger.info(Category.fairBidPobCategory) {
                "$adType onClick placementId: $placementId"
            }
            showListener?.onClicked()
        }
    }

    /**
     * Asks the SDK directly rather than checking this adapter's load state.
     */
    override fun isReady(): Boolean =
        Interstitial.isAvailable(placementId)

    override fun onDestroy() {
        XMediatorLogger.info(Category.fairBidPobCategory) { "Destroying $adType with PlacementId: $placementId" }
        if (requested) {
            InterstitialManager.unregisterListener(placementId)
        }
    }

    override fun onLoad() {
        XMediatorLogger.info(Category.fairBidPobCategory) { "Loading $adType with PlacementId: $placementId" }
        // A placement can only be served to one adapter at a time.
        if (InterstitialManager.isListenerRegistered(placementId)) {
            // Sends the error name "already_used".
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorName = "ALREADY_USED".lowercase()))
            return
        }

        requested = true
        // The listener is registered before the request, so callbacks caused by the request can
        // find it.
        InterstitialManager.registerListener(listener, placementId)

        val requestOptions =
            with(RequestOptionsExtensions) {
                RequestOptions().apply {
                    // When there is no floor, the request is sent without custom parameters.
                    // setCustomParameters comes into scope through the with block.
                    floorPrice?.let {
                        setCustomParameters(mapOf("floor_price" to it))
                    }
                }
            }
        Interstitial.request(placementId, requestOptions)
    }

    override fun onShowed(activity: Activity) {
        Interstitial.show(
            placementId,
            ShowOptions().apply {
                // Inside apply, the receiver is the ShowOptions, so the qualified this makes it
                // clear the adapter's map is meant.
                setCustomParameters(this@FairBidPostbidInterstitialAdapter.customParameters)
            },
            activity
        )
    }
}
