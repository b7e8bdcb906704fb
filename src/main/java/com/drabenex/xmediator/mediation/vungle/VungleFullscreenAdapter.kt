/*
 * Adapts Vungle fullscreen ads to the mediator's rewarded-adapter contract. onLoad requests the
 * placement, isReady and onShowed check and play it, and two callback objects turn Vungle events
 * into calls on the load, show and reward listeners. A companion registry shared by every instance
 * lets one live adapter at a time claim a placement id. A second load for that id fails with
 * ALREADY_LOADED until the owner is destroyed or its weak reference is cleared.
 */
package com.drabenex.xmediator.mediation.vungle

import android.app.Activity
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.vungle.entities.VungleLoadParams
import com.drabenex.xmediator.mediation.vungle.utils.PlacementsInUse
import com.drabenex.xmediator.mediation.vungle.utils.vungle
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

class VungleFullscreenAdapter(
    private val loadParams: VungleLoadParams
) : RewardedAdapter() {

    companion object {
        /**
         * Lives in the companion, so all adapters in the process see the same claims.
         */
        private val placementsInUse = PlacementsInUse<VungleFullscreenAdapter>()
    }

    override fun onDestroy() {
        // Releases the claim only when this instance holds it, so destroying an old adapter cannot
        // drop a newer adapter's claim on the same placement.
        if (placementsInUse.isSameInstance(loadParams.placementId, this)) {
            placementsInUse.remove(loadParams.placementId)
        }
    }

    override fun onLoad() {
        val placementId = loadParams.placementId
        // This also rejects a repeated load on the same instance, and a placement stays claimed
        // after a load error until onDestroy runs.
        if (placementsInUse.isInUse(placementId)) {
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(errorName = "ALREADY_LOADED")
            )
        } else {
            // The claim is registered before the request, so a second adapter loading the same id
            // meanwhile is already refused.
            placementsInUse.add(placementId, this)
            Vungle.loadAd(placementId, loadParams.adMarkup, null, loadAdCallback)
        }
    }

    override fun isReady(): Boolean {
        // Readiness is asked of the Vungle SDK for the placement and markup, not tracked in this
        // class.
        return Vungle.canPlayAd(loadParams.placementId, loadParams.adMarkup)
    }

    override fun onShowed(activity: Activity) {
        Vungle.playAd(loadParams.placementId, loadParams.adMarkup, null, playAdCallback)
    }

    /**
     * Load failures are logged at warning level and forwarded with the Vungle exception code and
     * localized message.
     */
    private val loadAdCallback = object : LoadAdCallback {
        override fun onAdLoad(placementId: String) {
            loadListener?.onLoaded()
        }

        override fun onError(placementId: String, exception: VungleException) {
            XMediatorLogger.warning(Category.vungle, LoadErrorMessage(exception))

            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    exception.exceptionCode,
                    exception.localizedMessage
                )
            )
        }
    }

    private val playAdCallback = object : PlayAdCallback {
        override fun onAdStart(placementId: String) {
            showListener?.onShowed()
        }

        override fun onAdEnd(placementId: String?) {
            showListener?.onDismissed()
        }

        // Dismissal is reported from the one-argument onAdEnd, and this overload is left empty.
        override fun onAdEnd(placementId: String?, completed: Boolean, isCTAClicked: Boolean) {}

        override fun onAdClick(placementId: String?) {
            showListener?.onClicked()
        }

        override fun onAdRewarded(placementId: String?) {
            rewardListener?.onEarnReward()
        }

        override fun onAdLeftApplication(placementId: String?) {}

        // Show failures are logged at error level, unlike load failures, and reach the show
        // listener as ShowFailed.
        override fun onError(placementId: String?, exception: VungleException) {
            XMediatorLogger.error(Category.vungle, ShowErrorMessage(exception))
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(exception.exceptionCode, exception.localizedMessage))
        }

        override fun onAdViewed(placementId: String?) {
            showListener?.onNetworkImpression()
        }

        override fun creativeId(creativeId: String) {}
    }
}
