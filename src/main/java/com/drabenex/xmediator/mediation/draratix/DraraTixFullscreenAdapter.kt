/*
 * Adapts one DraraTix placement to the mediation rewarded-adapter contract. onLoad fetches the
 * placement and reports the result to loadListener. onShowed plays the ad with placementListener,
 * which forwards SDK callbacks to showListener and rewardListener. Unless avoidInUse is set, a
 * companion set shared by every instance keeps two adapters from holding the same placement id at
 * once, and onDestroy releases that claim.
 */
package com.drabenex.xmediator.mediation.draratix

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.draratix.utils.logDebug
import com.drabenex.xmediator.mediation.draratix.utils.logInfo
import com.drabenex.xmediator.mediation.draratix.utils.logWarn
import com.draratix.android.sdk.core.DraraTix
import com.draratix.android.sdk.core.DraraTixErrors
import com.draratix.android.sdk.placement.DraraTixRewardedShowListener
import com.draratix.android.sdk.placement.Placement

private const val TAG = "Fullscreen"

internal class DraraTixFullscreenAdapter(
    private val loadParams: DraraTixLoadParams,
    private val avoidInUse: Boolean,
) : RewardedAdapter() {
    private var placement: Placement? = null
    /**
     * True only after this instance put its placement id into placementIdInUse, so onDestroy
     * removes only a claim this adapter made.
     */
    private var wasAdded = false

    private val placementListener = object : DraraTixRewardedShowListener {
        override fun onAdStarted(placement: Placement) {
            logDebug(TAG) { "callback onAdStarted placement -> ${placement.name}" }
            showListener?.onShowed()
        }

        override fun onAdImpression(placement: Placement) {
            logInfo(TAG) { "callback onAdImpression placement -> ${placement.name}" }
            showListener?.onNetworkImpression()
        }

        override fun onAdDisplayError(placement: Placement, draraTixError: DraraTixErrors) {
            logWarn(TAG) { "callback onAdClosed placement -> ${placement.name} | draraTixError -> ${draraTixError.name}" }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(errorName = draraTixError.name))
        }

        // Dismissal is reported whether or not the ad finished; a reward arrives only through
        // onAdRewarded.
        override fun onAdClosed(placement: Placement, finished: Boolean) {
            logDebug(TAG) { "callback onAdClosed placement -> ${placement.name}" }
            showListener?.onDismissed()
        }

        override fun onAdRewarded(placement: Placement, rewardName: String, rewardValue: Int) {
            logInfo(TAG) { "callback onAdRewarded -> ${placement.name}" }
            rewardListener?.onEarnReward()
        }
    }

    companion object {
        // Placement ids claimed by adapters that don't allow sharing a placement
        private val placementIdInUse = HashSet<String>()
    }

    override fun isReady(): Boolean {
        // False before any load, or when getPlacement returned null.
        val isReady = placement?.isAdAvailable ?: false
        logDebug(TAG) { "call isReady() -> $isReady" }
        return isReady
    }

    override fun onDestroy() {
        logDebug(TAG) { "call destroy() wasAdded -> $wasAdded" }
        // wasAdded is set only in the non-avoidInUse branch of onLoad, so an adapter that was
        // rejected with ALREADY_LOADED never frees another adapter's claim.
        if (wasAdded && !avoidInUse) {
            placementIdInUse.remove(loadParams.placementId)
        }
    }

    override fun onLoad() {
        logDebug(TAG) { "call load()" }

        val placementId = loadParams.placementId

        if (avoidInUse) {
            logDebug(TAG) { "placementId $placementId avoid in use" }
            loadDraratixAd(placementId)
        } else {
            // For example, if two adapters both use "p1", the second fails with ALREADY_LOADED
            // until the first is destroyed.
            if (placementIdInUse.contains(placementId)) {
                logDebug(TAG) { "placementId $placementId ALREADY_LOADED" }
                loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorName = "ALREADY_LOADED"))
            } else {
                // The id is claimed before loading, so it stays held even if the load later ends
                // in NO_FILL, until onDestroy runs.
                wasAdded = true
                placementIdInUse.add(placementId)
                loadDraratixAd(placementId)
            }
        }
    }

    override fun onShowed(activity: Activity) {
        logDebug(TAG) { "call onShowed()" }
        // With no loaded placement this does nothing, and no show callback fires.
        placement?.showAd(placementListener)
    }

    private fun loadDraratixAd(placementId: String) {
        placement = DraraTix.getPlacement(placementId)
        // The callback maps availability to onLoaded, or to a NO_FILL load failure.
        placement?.loadAd { isAdAvailable ->
            logDebug(TAG) { "call isAdAvailable $isAdAvailable|$placementId" }
            if (isAdAvailable) {
                loadListener?.onLoaded(AdapterLoadInfo())
            } else {
                loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorName = "NO_FILL"))
            }
        }
    }
}
