/*
 * Adapts the FairBid Rewarded API to the mediation RewardedAdapter contract for one placement. It
 * follows the same flow as the interstitial adapter: onLoad claims the placement in
 * RewardedManager or fails with already_used, then reports an available ad or requests one. The
 * private listener forwards load, show, click, hide and reward callbacks to loadListener,
 * showListener and rewardListener. Tracking parameters gathered in onAvailable are passed to
 * Rewarded.show through ShowOptions. onDestroy unregisters only when loadRequested shows that this
 * instance registered.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.mediation

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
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
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.ShowOptions
import java.util.LinkedHashMap

internal class FairBidRewardedAdapter(
    private val loadParams: FairBidLoadParams,
    private val xifa: String,
) : RewardedAdapter() {
    /**
     * Log prefix that separates rewarded events from interstitial ones.
     */
    private val adType = "Rewarded"

    private val placementId = loadParams.placementId
    /**
     * Guards onDestroy: it stays false when onLoad is refused because another listener already
     * holds the placement.
     */
    private var loadRequested = false
    /**
     * Filled by the listener's onAvailable and read when showing. It is not filled when the ad was
     * already available at load time.
     */
    private val customParameters: LinkedHashMap<String, String> = linkedMapOf()

    override fun onLoad() {
        XMediatorLogger.info(Category.fairBidCategory) { "$adType onLoad placementId: $placementId" }
        // Another adapter is already listening on this placement
        if (RewardedManager.isListenerRegistered(placementId)) {
            // Fails with error name "already_used" and returns before loadRequested or
            // registration, leaving the existing listener untouched.
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    errorName = "ALREADY_USED".lowercase()
                )
            )
            return
        }
        loadRequested = true
        // Registration comes before the availability check, so a request started below can report
        // back to this listener.
        RewardedManager.registerListener(listener, placementId)

        if (Rewarded.isAvailable(placementId)) {
            // The immediate success uses creativeId and subNetworkName from loadParams instead of
            // SDK result data.
            loadListener?.onLoaded(AdapterLoadInfo(loadParams.creativeId, loadParams.subNetworkName))
            XMediatorLogger.info(Category.fairBidCategory) { "$adType onLoad ad is ready placementId: $placementId" }
        } else {
            // The outcome comes back asynchronously through the listener's onAvailable or
            // onUnavailable.
            Rewarded.request(placementId)
            XMediatorLogger.info(Category.fairBidCategory) { "$adType onLoad ad is not ready placementId: $placementId" }
        }
    }

    override fun onShowed(activity: Activity) {
        // Passes the collected tracking parameters to the SDK. These are empty if the ad was ready
        // before onLoad.
        val showOptions = ShowOptions().apply {
            this.customParameters = this@FairBidRewardedAdapter.customParameters
        }
        Rewarded.show(placementId, showOptions, activity)
    }

    /**
     * Readiness is queried live from the SDK and does not depend on loadRequested or earlier
     * callbacks.
     */
    override fun isReady(): Boolean = Rewarded.isAvailable(placementId)
    override fun onDestroy() {
        XMediatorLogger.info(Category.fairBidCategory) { "$adType onDestroy placementId: $placementId" }
        if (loadRequested) {
            RewardedManager.unregisterListener(placementId)
        }
    }

    private fun showLogMessage() = "$adType onShow placementId: $placementId with xifa -> $xifa"
    private fun earnRewardLogMessage(placementId: String) = "$adType onEarnReward placementId: $placementId"
    private fun availableLogMessage() = "$adType onAvailable placementId: $placementId"
    private fun clickLogMessage(placementId: String) = "$adType onClick placementId: $placementId"
    private fun hideLogMessage(placementId: String) = "$adType onHide placementId: $placementId"

    private fun showFailureLogMessage(error: FairBidResult.Error) =
        "$adType onShowFailure placementId: $placementId with error -> ${error.reason.name}"

    private fun unavailableLogMessage(error: FairBidResult.Error) =
        "$adType onUnavailable placementId: $placementId with error -> ${error.reason.name}"

    /**
     * Created along with the adapter and handed to RewardedManager in onLoad. Each callback logs
     * first and then notifies the matching core listener, if one is set.
     */
    private val listener = object : FairBidCustomListener {
        override fun onAvailable(fairBidResult: FairBidResult.Success) {
            XMediatorLogger.info(Category.fairBidCategory) { availableLogMessage() }
            // Merges new tracking values into the shared map, and the same keys from later calls
            // replace earlier ones.
            customParameters.putAll(fairBidResult.toTrackingParams(xifa))
            loadListener?.onLoaded(fairBidResult.loadInfo)
        }

        override fun onUnavailable(fairBidResult: FairBidResult.Error) {
            // The reason name is logged, but the load failure is a plain RequestFailed with no
            // reason attached.
            XMediatorLogger.info(Category.fairBidCategory) { unavailableLogMessage(fairBidResult) }
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed())
        }

        override fun onShow(fairBidResult: FairBidResult.Success) {
            XMediatorLogger.info(Category.fairBidCategory) { showLogMessage() }
            showListener?.onShowed()
        }

        override fun onShowFailure(fairBidResult: FairBidResult.Error) {
            XMediatorLogger.info(Category.fairBidCategory) { showFailureLogMessage(fairBidResult) }
            // Unlike the interstitial adapter, this passes ShowFailed without an error name, so
            // the reason appears only in the log.
            showListener?.onFailedToShow(AdapterShowError.ShowFailed())
        }

        override fun onEarnReward(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { earnRewardLogMessage(placementId) }
            // The reward is reported to rewardListener, separately from the show and dismiss
            // events sent to showListener.
            rewardListener?.onEarnReward()
        }

        override fun onClick(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { clickLogMessage(placementId) }
            showListener?.onClicked()
        }

        override fun onHide(placementId: String) {
            // Dismissal is reported the same way whether or not a reward was earned.
            XMediatorLogger.info(Category.fairBidCategory) { hideLogMessage(placementId) }
            showListener?.onDismissed()
        }
    }
}
