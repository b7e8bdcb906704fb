package com.weldedor.android.xmediator.core.api

import android.app.Activity
import com.drabenex.xmediator.core.api.Rewarded
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.fullscreen.FullscreenAds
import com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier

/**
 * Class used to integrate Rewarded ads in your apps.
 *
 * @param rewardedAds see [FullscreenAds]
 */
class RewardedAds internal constructor(
    private val eventNotifier: FullscreenEventNotifier<Listener>,
    private val rewardedAds: FullscreenAds<Rewarded>
) {

    /**
     * Registers a [Listener] to receive callbacks related to rewarded ads
     *
     * @param listener The [Listener]
     */
    fun addListener(listener: Listener) {
        XMediatorLogger.debug(Category.rewardedAds) { "Called #addListener" }
        eventNotifier.addListener(listener)
    }

    /**
     *  Checks if there is an available ad for the given [placementId]
     *
     *  @param placementId the placement id
     *  @return true if there is an available ad, false otherwise
     */
    fun isReady(placementId: String): Boolean {
        // Logs the readiness and returns it unchanged.
        return rewardedAds.isReady(placementId).also { ready ->
            XMediatorLogger.info(Category.rewardedAds) {
                "Is rewarded ready for placementId $placementId: $ready"
            }
        }
    }

    /**
     * Checks if there is an available ad
     *
     * @return true if there is an available ad, false otherwise
     */
    fun isReady(): Boolean {
        return rewardedAds.isReady().also { ready ->
            XMediatorLogger.info(Category.rewardedAds) {
                "Is any rewarded ready: $ready"
            }
        }
    }

    /**
     * Initiates the ad loading process.
     *
     * @param placementId The placement id.
     */
    fun load(placementId: String) {
        XMediatorLogger.info(Category.rewardedAds) { "Load ad with placementId $placementId" }
        // When load returns false and the resend toggle is on, a result already stored for this
        // placement is sent to listeners again as onLoaded. If no result is stored, nothing is
        // sent.
        if (!rewardedAds.load(placementId) && XMediatorToggles.isResendLoadCallbackEnabled) {
            rewardedAds.loadedAd(placementId)?.loadResult?.let { loadResult ->
                eventNotifier.onLoaded(placementId, loadResult)
            }
        }
    }

    /**
     * Initiates the display process for an ad linked to the given [placementId].
     *
     * @param placementId The placement to show the ad.
     * @param activity The Activity which request the ad.
     */
    fun show(placementId: String, activity: Activity) {
        XMediatorLogger.info(Category.rewardedAds) { "Show rewarded for placementId $placementId" }
        // Only failures reach listeners from here, as onFailedToShow. A success needs no action in
        // this method.
        when (val result = rewardedAds.show(placementId, activity)) {
            is Either.Error -> {
                result.error.logShowError(placementId)
                eventNotifier.onFailedToShow(placementId, result.error)
            }
            is Either.Success -> Unit
        }
    }

    /**
     * Initiates the display process.
     *
     * @param activity The Activity which request the ad.
     */
    fun show(activity: Activity) {
        XMediatorLogger.info(Category.rewardedAds) { "Show any rewarded" }
        when (val result = rewardedAds.show(activity)) {
            is Either.Error -> {
                // No placement id is known for this call, so both the log and the listener get an
                // empty id.
                result.error.logShowError("")
                eventNotifier.onFailedToShow("", result.error)
            }
            is Either.Success -> Unit
        }
    }

    /**
     * Initiates the display process for AdSpace
     *
     * @param activity The Activity which request the ad
     * @param adSpace The AdSpace
     */
    fun show(activity: Activity, adSpace: String) {
        XMediatorLogger.info(Category.rewardedAds) {
            "Show any rewarded with adSpace: $adSpace"
        }
        // adSpace is passed through as is and is not used as a placement id.
        when (val result = rewardedAds.show(activity, adSpace)) {
            is Either.Error -> {
                result.error.logShowError("")
                eventNotifier.onFailedToShow("", result.error)
            }
            is Either.Success -> Unit
        }
    }

    /**
     * Initiates the display process for a placement with AdSpace.
     *
     * @param placementId The placement to show the ad.
     * @param activity The Activity which request the ad.
     * @param adSpace The AdSpace
     */
    fun show(placementId: String, activity: Activity, adSpace: String) {
        XMediatorLogger.info(Category.rewardedAds) {
            "Show rewarded for placementId $placementId with adSpace: $adSpace"
        }
        when (val result = rewardedAds.show(placementId, activity, adSpace)) {
            is Either.Error -> {
                result.error.logShowError(placementId)
                eventNotifier.onFailedToShow(placementId, result.error)
            }
            is Either.Success -> Unit
        }
    }

    /**
     * Remove a previously registered [Listener].
     *
     * @param listener The [Listener]
     */
    fun removeListener(listener: Listener) {
        XMediatorLogger.debug(Category.rewardedAds) { "Called #removeListener" }
        eventNotifier.removeListener(listener)
    }

    /**
     * NotRequested and other errors are logged as warnings. Loading is logged only at info level.
     */
    private fun ShowError.logShowError(placementId: String) {
        when (this) {
            ShowError.NotRequested -> XMediatorLogger.warning(Category.rewardedAds) {
                "Show error for placementId $placementId: $this"
            }

            ShowError.Loading -> XMediatorLogger.info(Category.rewardedAds) {
                "Show error for placementId $placementId: $this"
            }

            else -> XMediatorLogger.warning(Category.rewardedAds) {
                "Show error for placementId $placementId: $this"
            }
        }
    }

    /**
     * The empty companion lets extension functions be declared on RewardedAds.Companion.
     */
    companion object

    /**
     * The fullscreen callbacks plus the reward: onEarnedReward comes before onDismissed when the user
     * earned the reward of the ad shown.
     */
    interface Listener : FullscreenListener {
        fun onEarnedReward(placementId: String) {}
    }
}
